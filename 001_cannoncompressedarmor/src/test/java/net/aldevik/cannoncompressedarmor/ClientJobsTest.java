/*
 * Loads the mod once on the client side, with "create" added to the load, into one temporary game
 * directory shared by every test. The tests check the creative tab contents, the config file,
 * glass face culling, the config screen factory, and the connected glass models. Most of them post
 * events to the mod's own event bus and inspect what the handlers changed. The config test
 * rewrites the TOML file and reloads it. Its edited tier-3 toughness value then stays in effect
 * for the rest of this class's run.
 */
package net.aldevik.cannoncompressedarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.foundation.block.connected.CTModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client's jobs, with Create present: tab, config file, glass faces, config screen, connected glass. */
class ClientJobsTest {

    @TempDir
    static Path gameDir;
    static ModContainer mod;

    @BeforeAll
    static void load() throws Exception {
        // `CreateAbsentTest` loads without the extra "create" argument and expects no model swap.
        mod = TestGame.load(Dist.CLIENT, gameDir, "create");
    }

    static BlockState state(String name) {
        return TestGame.block(name).defaultBlockState();
    }

    @Test
    void tabListsIronTemplatesThenArmorInOrderAndOtherTabsGetNothing() {
        // Expected order: six compressed iron blocks, then the templates tier by tier, then armor
        // by material, variant and tier. With 57 materials and three variants that is 6 + 18 +
        // 1026 = 1050.
        List<String> expected = new ArrayList<>();
        for (int tier = 1; tier <= 6; tier++) expected.add(ModRegistry.compressedIronName(tier));
        for (int tier = 1; tier <= 6; tier++)
            for (String variant : ModMaterials.VARIANTS) expected.add(ModRegistry.templateName(variant, tier));
        for (ModMaterials.Mat m : ModMaterials.ALL)
            for (String variant : ModMaterials.VARIANTS)
                for (int tier = 1; tier <= 6; tier++) expected.add(ModRegistry.armorName(m.id(), variant, tier));

        // Posting a freshly built event for the mod's tab key shows exactly what the mod's handler
        // adds; items are compared by registry path.
        BuildCreativeModeTabContentsEvent tab = mod.getEventBus().post(new BuildCreativeModeTabContentsEvent(ModRegistry.TAB.getKey()));
        assertEquals(expected, tab.getParentEntries().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList());
        assertEquals(1050, expected.size());
        assertSame(TestGame.item("iron_combined_6"), ModRegistry.TAB.get().getIconItem().getItem());
        assertEquals("itemGroup.cannoncompressedarmor", ModRegistry.TAB.get().getDisplayName().getString());

        // A vanilla tab's event comes back with no entries, so the handler adds only to its own
        // tab.
        BuildCreativeModeTabContentsEvent vanilla = mod.getEventBus().post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.BUILDING_BLOCKS));
        assertEquals(List.<ItemStack>of(), vanilla.getParentEntries());
    }

    @Test
    void configFileIsWrittenAndAnEditedResistanceIsReadOnTheNextLoad() throws Exception {
        Path file = gameDir.resolve("config/cannoncompressedarmor-common.toml");
        String written = Files.readString(file);
        assertTrue(written.contains("[explosion_resistance.toughness]") && written.contains("[block_deletion.shadow]"), written);
        assertTrue(written.contains("Range: 1 ~ 7") && written.contains("Lowest tier that casts a shadow."), written);
        // 22 is the compiled default for toughness tier 3, as `ConfigRulesTest` also expects.
        assertEquals(22f, state("stone_toughness_3").getExplosionResistance(null, BlockPos.ZERO, new Explosion()));

        // The lazy `[^\[]*?` keeps the match inside the toughness section, stopping before the
        // next '['. Only that section's first `mk3 = 22.0` is replaced, and the captured prefix is
        // kept.
        Files.writeString(file, written.replaceFirst("(\\[explosion_resistance\\.toughness][^\\[]*?mk3 = )22\\.0", "$1 99.5"));
        // Reloads the configs from disk, so the edited value is read without restarting the game.
        ModLoader.loadConfigs(mod, gameDir);
        assertEquals(99.5f, state("stone_toughness_3").getExplosionResistance(null, BlockPos.ZERO, new Explosion()));
        // Glass of the same variant and tier reads the same config key. The neighbouring tier and
        // variant below keep their values, so the edit reached only one key.
        assertEquals(99.5f, TestGame.block("glass_toughness_3").getExplosionResistance());
        assertEquals(16f, state("stone_toughness_2").getExplosionResistance(null, BlockPos.ZERO, new Explosion()));
        assertEquals(45f, state("stone_blast_3").getExplosionResistance(null, BlockPos.ZERO, new Explosion()));
    }

    @Test
    void armoredGlassHidesOnlyFacesSharedWithArmoredGlass() {
        // Faces are hidden between armored glass blocks even when variant and tier differ. They
        // stay visible against armored stone and against vanilla glass.
        assertTrue(state("glass_blast_1").skipRendering(state("glass_combined_6"), Direction.UP));
        assertFalse(state("glass_blast_1").skipRendering(state("stone_blast_1"), Direction.UP));
        assertFalse(state("glass_blast_1").skipRendering(Blocks.GLASS.defaultBlockState(), Direction.UP));
    }

    @Test
    void configScreenFactoryMakesTheScreenForTheContainer() {
        // Fails the test if the mod registered no config screen factory extension.
        IConfigScreenFactory factory = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        ConfigurationScreen screen = (ConfigurationScreen) factory.createScreen(mod, null);
        assertSame(mod, screen.getModContainer());
        assertEquals("cannoncompressedarmor.configuration.title", screen.getTitle().getString());
    }

    @Test
    void createSwapsTheEighteenArmoredGlassModelsForConnectedModels() {
        // `before` is a snapshot, because the event changes `models` in place. Comparing by
        // identity then shows which entries were replaced.
        Map<ModelResourceLocation, BakedModel> models = TestGame.oneModelPerBlock();
        Map<ModelResourceLocation, BakedModel> before = Map.copyOf(models);
        mod.getEventBus().post(new ModelEvent.ModifyBakingResult(models));

        int swapped = 0;
        for (ModelResourceLocation location : models.keySet()) {
            if (models.get(location) == before.get(location)) continue;
            swapped++;
            assertTrue(location.id().getPath().startsWith("glass_"), location.toString());
            CTModel model = (CTModel) models.get(location);
            // Each replacement wraps the model it replaced, so the original rendering stays
            // underneath the connected texture.
            assertSame(before.get(location), model.getOriginalModel());
            var behaviour = model.getBehaviour();
            // The other arguments are null, so connection is decided from the two states here:
            // only armored glass connects, whatever its variant and tier.
            assertTrue(behaviour.connectsTo(state("glass_toughness_2"), state("glass_combined_5"), null, null, null, Direction.UP, null, null));
            assertFalse(behaviour.connectsTo(state("glass_toughness_2"), state("stone_toughness_2"), null, null, null, Direction.UP, null, null));
            assertFalse(behaviour.connectsTo(state("glass_toughness_2"), Blocks.GLASS.defaultBlockState(), null, null, null, Direction.UP, null, null));
        }
        // 18 is one glass block for each of three variants across six tiers.
        assertEquals(18, swapped);
    }
}
