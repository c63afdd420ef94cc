/*
 * Loads the mod once, on the dedicated server side, into a temporary game directory, then checks
 * three results of that load: the blocks, items, creative tab and recipe serializer it registered;
 * the common config it registered and wrote to disk; and the mixin classes named by the configs
 * that neoforge.mods.toml lists. The static gameDir and mod fields are shared by every test, so
 * each test reads the state left by the single @BeforeAll load instead of loading again.
 */
package net.aldevik.cannoncompressedarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.aldevik.cannoncompressedarmor.block.ArmoredBlock;
import net.aldevik.cannoncompressedarmor.block.ArmoredGlassBlock;
import net.aldevik.cannoncompressedarmor.item.TemplateItem;
import net.aldevik.cannoncompressedarmor.recipe.ArmorTemplateRecipe;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;

class ModLoadingTest {

    @TempDir
    static Path gameDir;
    static ModContainer mod;

    @BeforeAll
    static void load() throws Exception {
        mod = TestGame.load(Dist.DEDICATED_SERVER, gameDir);
    }

    @Test
    void registersEveryBlockItemTemplateTabAndSerializer() {
        // Only ids in the mod's namespace count: 6 compressed iron blocks, one per tier, plus 1026
        // armored blocks, which must equal 6 tiers times VARIANTS times ALL, since the loop below
        // expects one armored block for each tier, variant and material.
        assertEquals(6 + 1026, BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals(mod.getModId())).count());
        for (int tier = 1; tier <= 6; tier++) {
            Block iron = TestGame.block(ModRegistry.compressedIronName(tier));
            // The exact class is compared, so a subclass of Block would fail here.
            assertSame(Block.class, iron.getClass());
            // The block's item must be a BlockItem that points back at this same block instance.
            assertSame(iron, ((BlockItem) iron.asItem()).getBlock());
            for (String variant : ModMaterials.VARIANTS) {
                Item template = TestGame.item(ModRegistry.templateName(variant, tier));
                assertInstanceOf(TemplateItem.class, template);
                assertEquals(1, template.getDefaultMaxStackSize());
                for (ModMaterials.Mat m : ModMaterials.ALL) {
                    String name = ModRegistry.armorName(m.id(), variant, tier);
                    ArmoredBlock block = (ArmoredBlock) TestGame.block(name);
                    // Only the glass material gets the glass subclass; the block name is the
                    // failure message, so a failing entry names itself.
                    assertSame(m.id().equals("glass") ? ArmoredGlassBlock.class : ArmoredBlock.class, block.getClass(), name);
                    assertEquals(variant, block.variant());
                    assertEquals(tier, block.tier());
                    // HARDNESS is indexed from zero, so tier 1 reads HARDNESS[0] and tier 6 reads
                    // HARDNESS[5].
                    assertEquals(ModMaterials.HARDNESS[tier - 1], block.defaultDestroyTime());
                    assertSame(block, ((BlockItem) TestGame.item(name)).getBlock());
                }
            }
        }
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(TestGame.id("cannon_compressed_armor")));
        assertInstanceOf(ArmorTemplateRecipe.Serializer.class, BuiltInRegistries.RECIPE_SERIALIZER.get(TestGame.id("armor_template")));
    }

    @Test
    void registersAndWritesTheCommonConfig() {
        // Safe to take the first entry because the next line requires exactly one config, of type
        // COMMON.
        ModConfig config = mod.getConfigs().get(0);
        assertEquals(List.of(ModConfig.Type.COMMON), mod.getConfigs().stream().map(ModConfig::type).toList());
        assertSame(net.aldevik.cannoncompressedarmor.Config.SPEC, config.spec());
        assertTrue(net.aldevik.cannoncompressedarmor.Config.SPEC.isLoaded());
        // Loading must also write the file, named after the mod id with a -common.toml suffix,
        // under gameDir/config.
        assertTrue(Files.exists(gameDir.resolve("config/cannoncompressedarmor-common.toml")));
    }

    @Test
    void mixinConfigsNamedByTheModsTomlListMixinsOfTheirPackage() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        Config toml = new TomlParser().parse(new InputStreamReader(
                loader.getResourceAsStream("META-INF/neoforge.mods.toml"), StandardCharsets.UTF_8));
        // Each [[mixins]] table in the toml contributes its config key, in file order, which the
        // next assertion also fixes.
        List<String> names = toml.<List<Config>>get("mixins").stream().map(c -> c.<String>get("config")).toList();
        assertEquals(List.of("cannoncompressedarmor.enhancedshells.mixins.json",
                "cannoncompressedarmor.aeronauticsconnected.mixins.json"), names);
        int mixins = 0;
        for (String name : names) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(loader.getResourceAsStream(name), StandardCharsets.UTF_8)).getAsJsonObject();
            // Every listed config must be optional, so that loading does not depend on the mod it
            // patches being present.
            assertFalse(json.get("required").getAsBoolean(), name);
            String pkg = json.get("package").getAsString();
            // Mixin classes are resolved relative to this package, which must lie under the mod's
            // compat package.
            assertTrue(pkg.startsWith("net.aldevik.cannoncompressedarmor.compat."), pkg);
            for (var mixin : json.getAsJsonArray("mixins")) {
                // @Mixin is kept in the class file only, where Mixin reads it.
                ClassNode node = new ClassNode();
                // The class name becomes a resource path, e.g. package a.b.compat and mixin X give
                // a/b/compat/X.class; SKIP_CODE is used because only the class-level annotations
                // are read.
                new ClassReader(loader.getResourceAsStream((pkg + "." + mixin.getAsString()).replace('.', '/') + ".class"))
                        .accept(node, ClassReader.SKIP_CODE);
                assertTrue(node.invisibleAnnotations.stream().anyMatch(a -> a.desc.equals(Type.getDescriptor(Mixin.class))), node.name);
                mixins++;
            }
        }
        // Six is the total across both configs, not per config.
        assertEquals(6, mixins);
    }
}
