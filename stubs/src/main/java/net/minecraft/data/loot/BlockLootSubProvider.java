// Stand-in for Minecraft's BlockLootSubProvider: block loot tables, one for every known block.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Set<Item> explosionResistant;
    private final Map<ResourceKey<LootTable>, LootTable.Builder> map = new HashMap<>();

    /**
     * Ignores the feature flags and the registry lookup, which Minecraft's version keeps for
     * choosing blocks and building tables.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
    }

    protected abstract void generate();

    protected Iterable<Block> getKnownBlocks() { return BuiltInRegistries.BLOCK; }

    /** One pool of one roll dropping the block's item, which must survive the explosion unless it resists explosions. */
    public void dropSelf(Block block) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", String.valueOf(BuiltInRegistries.ITEM.getKey(block.asItem())));
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0);
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("entries", new JsonArray());
        pool.getAsJsonArray("entries").add(entry);
        if (!explosionResistant.contains(block.asItem())) {
            JsonObject survives = new JsonObject();
            survives.addProperty("condition", "minecraft:survives_explosion");
            pool.add("conditions", new JsonArray());
            pool.getAsJsonArray("conditions").add(survives);
        }
        JsonObject table = new JsonObject();
        table.addProperty("type", "minecraft:block");
        table.add("pools", new JsonArray());
        table.getAsJsonArray("pools").add(pool);
        map.put(block.getLootTable(), new LootTable.Builder(table));
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        // Every known block must have a table here, while Minecraft's version skips blocks that
        // are disabled by the feature flags or that have no loot table.
        for (Block block : getKnownBlocks()) {
            ResourceKey<LootTable> key = block.getLootTable();
            LootTable.Builder table = map.remove(key);
            if (table == null) throw new IllegalStateException("Missing loottable '" + key.location() + "' for '" + block + "'");
            output.accept(key, table);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }
}
