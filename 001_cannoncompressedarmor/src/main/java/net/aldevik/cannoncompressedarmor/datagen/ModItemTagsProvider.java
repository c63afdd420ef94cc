/*
 * Generates item tags: for each compressed-iron tier from 1 to 6 it creates one tag named after
 * that tier's compressed iron block. Each tag holds the mod's own item for that tier plus an
 * optional entry from ModBlockTagsProvider.allTheCompressed. ModRecipeProvider builds the same tag
 * names to use as a template ingredient, so both must keep using compressedIronName.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.aldevik.cannoncompressedarmor.ModRegistry;

public class ModItemTagsProvider extends ItemTagsProvider {

    public ModItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                               CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, ExistingFileHelper helper) {
        // The namespace passed here decides where the tag files are written, and it matches the
        // one in ResourceLocationHelper.mod.
        super(output, registries, blockTags, "cannoncompressedarmor", helper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        for (int tier = 1; tier <= 6; tier++) {
            // The tag id is built in the mod's namespace from the tier's block name, the same way
            // ModRecipeProvider builds it.
            TagKey<Item> tag = TagKey.create(Registries.ITEM,
                    ResourceLocationHelper.mod(ModRegistry.compressedIronName(tier)));
            // Arrays are zero-based while tiers run 1 to 6, so tier 1 reads index 0. The optional
            // entry lets the tag load even when that other mod's item is absent.
            tag(tag).add(ModRegistry.COMPRESSED_IRON_ITEMS[tier - 1].get().builtInRegistryHolder().key())
                    .addOptional(ModBlockTagsProvider.allTheCompressed(tier));
        }
    }
}
