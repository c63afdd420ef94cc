// Stand-in for Minecraft's Block, with NeoForge's positional explosion resistance.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

public class Block extends BlockBehaviour implements ItemLike {
    private final Holder.Reference<Block> builtInRegistryHolder = BuiltInRegistries.BLOCK.createIntrusiveHolder(this);
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlockState defaultBlockState() { return defaultState; }

    public float getExplosionResistance() { return properties.explosionResistance(); }

    /** NeoForge's hook: what an explosion at pos asks; by default the block's own resistance. */
    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        return getExplosionResistance();
    }

    @Override
    public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

    public Holder.Reference<Block> builtInRegistryHolder() { return builtInRegistryHolder; }

    public String getDescriptionId() {
        ResourceLocation id = builtInRegistryHolder.key().location();
        return "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    /** The id of the block's loot table, blocks/<name> in the block's namespace. */
    public ResourceKey<LootTable> getLootTable() {
        ResourceLocation id = builtInRegistryHolder.key().location();
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
    }

    /**
     * The game's Block prints as Block{id}; here only the id prints, and BlockState adds the
     * Block{...} around it.
     */
    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }
}
