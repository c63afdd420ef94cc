/*
 * Generates blockstates, block models and item models for all armor and compressed iron blocks. A
 * material with an end texture gets a column model, with its side texture on the sides and its end
 * texture on top and bottom. A material without one gets its texture on all faces. Translucent
 * materials also write their render type into the model. register gives each block one model for
 * every state and an item model that points at that model.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.BlockModelBuilder;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.client.model.generators.ModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.aldevik.cannoncompressedarmor.ModMaterials;
import net.aldevik.cannoncompressedarmor.ModRegistry;

public class ModBlockStateProvider extends BlockStateProvider {

    private final ExistingFileHelper helper;

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper helper) {
        super(output, "cannoncompressedarmor", helper);
        this.helper = helper;
    }

    @Override
    protected void registerStatesAndModels() {
        for (ModMaterials.Mat m : ModMaterials.ALL) {
            ResourceLocation texture = ResourceLocation.parse(m.texture());
            // Marking the texture as generated makes the file helper treat it as present, so model
            // building does not reject it when it is missing from the resources.
            helper.trackGenerated(texture, ModelProvider.TEXTURE);
            String end = m.endTexture();
            // A null end texture selects the all-faces model below.
            ResourceLocation endTexture = end == null ? null : ResourceLocation.parse(end);
            if (endTexture != null) helper.trackGenerated(endTexture, ModelProvider.TEXTURE);
            for (String variant : ModMaterials.VARIANTS) {
                for (int tier = 1; tier <= 6; tier++) {
                    String name = ModRegistry.armorName(m.id(), variant, tier);
                    BlockModelBuilder model = endTexture == null
                            ? models().cubeAll(name, texture)
                            : models().cubeColumn(name, texture, endTexture);
                    // This is the same render-type test ModRegistry uses to pick the glass block
                    // class.
                    if (m.renderType() != null) model.renderType(m.renderType());
                    register(ModRegistry.ARMOR_BLOCKS.get(name).get(), model);
                }
            }
        }
        // All six compressed iron tiers reuse the iron block texture from the minecraft namespace.
        ResourceLocation ironTexture = ResourceLocation.withDefaultNamespace("block/iron_block");
        helper.trackGenerated(ironTexture, ModelProvider.TEXTURE);
        for (int tier = 1; tier <= 6; tier++) {
            String name = ModRegistry.compressedIronName(tier);
            register(ModRegistry.COMPRESSED_IRON[tier - 1].get(), models().cubeAll(name, ironTexture));
        }
    }

    private void register(Block block, ModelFile model) {
        // A partial state with no properties set covers every state of the block.
        getVariantBuilder(block).partialState().setModels(new ConfiguredModel(model));
        simpleBlockItem(block, model);
    }
}
