/*
 * Builds the mod's block tags. Each armor block joins the axe or pickaxe mineable tag depending on
 * whether its material is wood. Each armor variant and tier gets a tag listing that variant and
 * tier for every material. Each compressed iron tier joins the pickaxe tag and gets its own tag,
 * which can also optionally hold the matching compressed iron block from an external namespace.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.aldevik.cannoncompressedarmor.ModMaterials;
import net.aldevik.cannoncompressedarmor.ModRegistry;

public class ModBlockTagsProvider extends BlockTagsProvider {

    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                ExistingFileHelper helper) {
        super(output, registries, "cannoncompressedarmor", helper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        for (ModMaterials.Mat m : ModMaterials.ALL) {
            // Wood materials are mined with an axe, and every other material with a pickaxe.
            TagKey<Block> mineable = m.wood() ? BlockTags.MINEABLE_WITH_AXE : BlockTags.MINEABLE_WITH_PICKAXE;
            for (String variant : ModMaterials.VARIANTS)
                for (int tier = 1; tier <= 6; tier++) {
                    Block b = ModRegistry.ARMOR_BLOCKS.get(ModRegistry.armorName(m.id(), variant, tier)).get();
                    tag(mineable).add(b);
                }
        }

        // Only ARMOR_VARIANTS get per-tier tags, which match the files ArmorPropertiesProvider
        // writes.
        for (String variant : ModMaterials.ARMOR_VARIANTS) {
            for (int tier = 1; tier <= 6; tier++) {
                // For example, the tag for a variant and tier 2 lists that variant's tier-2 block
                // of every material.
                IntrinsicHolderTagsProvider.IntrinsicTagAppender<Block> builder = tag(armorTag(variant, tier));
                for (ModMaterials.Mat m : ModMaterials.ALL) {
                    builder.add(ModRegistry.ARMOR_BLOCKS.get(ModRegistry.armorName(m.id(), variant, tier)).get());
                }
            }
        }

        for (int tier = 1; tier <= 6; tier++) {
            tag(BlockTags.MINEABLE_WITH_PICKAXE).add(ModRegistry.COMPRESSED_IRON[tier - 1].get());
            tag(TagKey.create(Registries.BLOCK, ResourceLocationHelper.mod(ModRegistry.compressedIronName(tier))))
                    .add(ModRegistry.COMPRESSED_IRON[tier - 1].get())
                    .addOptional(allTheCompressed(tier));
        }
    }

    static TagKey<Block> armorTag(String variant, int tier) {
        return TagKey.create(Registries.BLOCK, ResourceLocationHelper.mod(variant + "_" + tier));
    }

    static ResourceLocation allTheCompressed(int tier) {
        // For example, tier 3 gives path iron_block_3x in that namespace.
        return ResourceLocation.fromNamespaceAndPath("allthecompressed", "iron_block_" + tier + "x");
    }
}
