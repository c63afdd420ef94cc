/*
 * Loot tables that make every armor block and all six compressed iron blocks drop themselves.
 * getKnownBlocks returns the same list that generate fills, which lets the base class match each
 * known block to a table.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.aldevik.cannoncompressedarmor.ModMaterials;
import net.aldevik.cannoncompressedarmor.ModRegistry;

public class ModBlockLootProvider extends BlockLootSubProvider {

    public ModBlockLootProvider(HolderLookup.Provider registries) {
        // No items are treated as explosion-resistant, and all feature flags are enabled.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {
        knownBlocks().forEach(this::dropSelf);
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        return knownBlocks();
    }

    /**
     * The list is rebuilt on every call from the same registry lookups.
     */
    private List<Block> knownBlocks() {
        List<Block> blocks = new ArrayList<>();
        for (ModMaterials.Mat m : ModMaterials.ALL)
            for (String variant : ModMaterials.VARIANTS)
                for (int tier = 1; tier <= 6; tier++)
                    blocks.add(ModRegistry.ARMOR_BLOCKS.get(ModRegistry.armorName(m.id(), variant, tier)).get());
        for (int tier = 1; tier <= 6; tier++)
            blocks.add(ModRegistry.COMPRESSED_IRON[tier - 1].get());
        return blocks;
    }
}
