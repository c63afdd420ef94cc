package net.aldevik.cannoncompressedarmor.datagen;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Adds the mod's nine data providers on a data run: models, block states and lang as client
 * resources; tags, recipes, loot tables and the CBC and Sable files as server data.
 */
public class ModDataGenerators {

    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();
        ExistingFileHelper helper = event.getExistingFileHelper();

        // The boolean decides whether each provider runs on this data run. Client providers run
        // only for client output, server providers only for server output.
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(output, helper));
        generator.addProvider(event.includeClient(), new ModItemModelProvider(output, helper));
        generator.addProvider(event.includeClient(), new ModLanguageProvider(output));

        // The item tags are handed the block tags' contents, as item tag providers expect.
        ModBlockTagsProvider blockTags = generator.addProvider(event.includeServer(),
                new ModBlockTagsProvider(output, lookup, helper));
        // addProvider returns the block tags provider, so its contents getter can be passed to the
        // item tags.
        generator.addProvider(event.includeServer(),
                new ModItemTagsProvider(output, lookup, blockTags.contentsGetter(), helper));
        generator.addProvider(event.includeServer(), new ModRecipeProvider(output, lookup));
        // The empty set lists no loot tables that must exist. Only the block loot sub-provider
        // fills this provider, using the block parameter set.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootProvider::new, LootContextParamSets.BLOCK)),
                lookup));
        generator.addProvider(event.includeServer(), new ArmorPropertiesProvider(output));
        generator.addProvider(event.includeServer(), new SablePhysicsProvider(output));
    }
}
