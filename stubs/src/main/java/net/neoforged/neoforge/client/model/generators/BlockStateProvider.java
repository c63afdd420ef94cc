// Stand-in for NeoForge's BlockStateProvider: block states with their block and item models.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private final Map<Block, VariantBlockStateBuilder> registeredBlocks = new LinkedHashMap<>();
    private final PackOutput.PathProvider blockStatePath;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.modid = modid;
        this.blockStatePath = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.blockModels = new BlockModelProvider(output, modid, existingFileHelper) {
            @Override protected void registerModels() { }
        };
        this.itemModels = new ItemModelProvider(output, modid, existingFileHelper) {
            @Override protected void registerModels() { }
        };
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() { return blockModels; }

    public ItemModelProvider itemModels() { return itemModels; }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        return registeredBlocks.computeIfAbsent(block, b -> new VariantBlockStateBuilder());
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        itemModels().getBuilder(BuiltInRegistries.BLOCK.getKey(block).getPath()).parent(model);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.generatedModels.clear();
        itemModels.generatedModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        writes.add(blockModels.generateAll(cache));
        writes.add(itemModels.generateAll(cache));
        registeredBlocks.forEach((block, states) -> {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            writes.add(DataProvider.saveStable(cache, states.toJson(), blockStatePath.json(id)));
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Block States: " + modid; }

    /** Block states by variant; the mod's blocks have no properties, so the one variant is "". */
    public static class VariantBlockStateBuilder {
        private final Map<String, ConfiguredModel[]> models = new LinkedHashMap<>();

        public PartialBlockstate partialState() { return new PartialBlockstate(this, ""); }

        JsonObject toJson() {
            JsonObject variants = new JsonObject();
            models.forEach((variant, configured) -> {
                JsonArray array = new JsonArray();
                for (ConfiguredModel c : configured) {
                    JsonObject o = new JsonObject();
                    // Only the model is written; the game's builder also writes a configured
                    // model's x and y rotation, uvlock and weight when they differ from their
                    // defaults.
                    o.addProperty("model", c.model.getLocation().toString());
                    array.add(o);
                }
                variants.add(variant, array.size() == 1 ? array.get(0) : array);
            });
            JsonObject json = new JsonObject();
            json.add("variants", variants);
            return json;
        }

        public record PartialBlockstate(VariantBlockStateBuilder owner, String variant) {
            public VariantBlockStateBuilder setModels(ConfiguredModel... models) {
                owner.models.put(variant, models);
                return owner;
            }
        }
    }
}
