/*
 * Runs one data generation into a shared temporary folder, then checks the written JSON without
 * changing it. The tests cover lang, models and block states, tags, recipes, loot tables, and the
 * CBC block armor and Sable physics files. Both assets and data output are read from the same run.
 * The `json` and `values` helpers resolve paths against that folder's root.
 */
package net.aldevik.cannoncompressedarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One data run into a temporary folder, and what the nine providers wrote there. */
class DataGenTest {

    @TempDir
    static Path out;

    @BeforeAll
    static void runData(@TempDir Path gameDir) throws Exception {
        // The load returns the mod container, which `runData` then uses to write into `out`.
        ModLoader.runData(TestGame.load(Dist.CLIENT, gameDir), out);
    }

    static JsonObject json(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
    }

    /**
     * `toString` on a `JsonElement` keeps the quotes around strings and prints objects as compact
     * JSON. That is why the assertions compare against quoted ids and raw object text.
     */
    static List<String> values(String tag) throws IOException {
        List<String> values = new ArrayList<>();
        // The argument is a path under "data/" without the extension, e.g.
        // "minecraft/tags/block/mineable/axe".
        json("data/" + tag + ".json").getAsJsonArray("values").forEach(v -> values.add(v.toString()));
        return values;
    }

    @Test
    void langNamesBlocksTemplatesIronTheTabAndTheScreen() throws IOException {
        JsonObject lang = json("assets/cannoncompressedarmor/lang/en_us.json");
        // Combined blocks get the "Armored" prefix and blast blocks "Blast-Resistant", with a
        // Roman numeral for the tier. Compressed iron tier 3 is named "Triple Compressed".
        assertEquals("Armored Iron Block VI", lang.get("block.cannoncompressedarmor.iron_combined_6").getAsString());
        assertEquals("Blast-Resistant Oak Log II", lang.get("block.cannoncompressedarmor.oak_log_blast_2").getAsString());
        assertEquals("Toughness Template III", lang.get("item.cannoncompressedarmor.toughness_template_3").getAsString());
        assertEquals("Triple Compressed Iron Block", lang.get("block.cannoncompressedarmor.compressed_iron_3").getAsString());
        assertEquals("Cannon Compressed Armor", lang.get("itemGroup.cannoncompressedarmor").getAsString());
        assertEquals("CannonCompressedArmor Configs", lang.get("cannoncompressedarmor.configuration.title").getAsString());
    }

    @Test
    void modelsAndStates() throws IOException {
        String models = "assets/cannoncompressedarmor/models/";
        JsonObject glass = json(models + "block/glass_blast_4.json");
        // Armored glass uses the cutout render type and a texture from Create's namespace. The
        // stone model below writes no render type at all.
        assertEquals("minecraft:cutout", glass.get("render_type").getAsString());
        assertEquals("create:block/palettes/framed_glass", glass.getAsJsonObject("textures").get("all").getAsString());
        JsonObject log = json(models + "block/oak_log_toughness_1.json");
        // Logs use the column model with the log's top texture as `end`; basalt takes its side and
        // top textures the same way.
        assertEquals("minecraft:block/cube_column", log.get("parent").getAsString());
        assertEquals("minecraft:block/oak_log_top", log.getAsJsonObject("textures").get("end").getAsString());
        JsonObject basalt = json(models + "block/basalt_combined_2.json").getAsJsonObject("textures");
        assertEquals("minecraft:block/basalt_side", basalt.get("side").getAsString());
        assertEquals("minecraft:block/basalt_top", basalt.get("end").getAsString());
        JsonObject stone = json(models + "block/stone_blast_1.json");
        assertEquals("minecraft:block/cube_all", stone.get("parent").getAsString());
        assertFalse(stone.has("render_type"));
        // Compressed iron reuses the vanilla iron block texture.
        assertEquals("minecraft:block/iron_block", json(models + "block/compressed_iron_5.json").getAsJsonObject("textures").get("all").getAsString());
        // A block item's model points at the block model. Templates use the flat generated item
        // model with their own texture.
        assertEquals("cannoncompressedarmor:block/stone_blast_1", json(models + "item/stone_blast_1.json").get("parent").getAsString());
        JsonObject template = json(models + "item/blast_template_6.json");
        assertEquals("minecraft:item/generated", template.get("parent").getAsString());
        assertEquals("cannoncompressedarmor:item/blast_template_6", template.getAsJsonObject("textures").get("layer0").getAsString());
        // Each block state file has a single variant with the empty key, pointing at the block's
        // model.
        assertEquals("cannoncompressedarmor:block/stone_blast_1",
                json("assets/cannoncompressedarmor/blockstates/stone_blast_1.json").getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString());
    }

    @Test
    void tags() throws IOException {
        List<String> axe = values("minecraft/tags/block/mineable/axe"), pickaxe = values("minecraft/tags/block/mineable/pickaxe");
        // Wood-based blocks go to the axe tag and stone-based ones to the pickaxe tag; compressed
        // iron goes to the pickaxe tag too.
        assertTrue(axe.contains("\"cannoncompressedarmor:oak_plank_blast_3\"") && axe.contains("\"cannoncompressedarmor:warped_stem_combined_6\""));
        assertFalse(pickaxe.contains("\"cannoncompressedarmor:oak_plank_blast_3\""));
        assertTrue(pickaxe.contains("\"cannoncompressedarmor:stone_blast_3\"") && pickaxe.contains("\"cannoncompressedarmor:compressed_iron_6\""));
        assertFalse(axe.contains("\"cannoncompressedarmor:stone_blast_3\""));
        // 57 materials × 3 variants × 6 tiers = 1026 armor blocks. The two tags together hold 1032
        // entries, and taking away the six compressed iron blocks leaves 1026.
        assertEquals(57 * 3 * 6, axe.size() + pickaxe.size() - 6);

        List<String> combined = values("cannoncompressedarmor/tags/block/combined_3");
        // One combined tier-3 block for each of the 57 materials. No such tag file is written for
        // blast tier 3.
        assertEquals(57, combined.size());
        assertTrue(combined.contains("\"cannoncompressedarmor:endstone_combined_3\""));
        assertFalse(Files.exists(out.resolve("data/cannoncompressedarmor/tags/block/blast_3.json")));
        // An entry with `required` false lets the tag load even when that block is absent. The
        // item tag matches the block tag, entry for entry.
        String optional = "{\"id\":\"allthecompressed:iron_block_4x\",\"required\":false}";
        assertEquals(List.of("\"cannoncompressedarmor:compressed_iron_4\"", optional), values("cannoncompressedarmor/tags/block/compressed_iron_4"));
        assertEquals(List.of("\"cannoncompressedarmor:compressed_iron_4\"", optional), values("cannoncompressedarmor/tags/item/compressed_iron_4"));
    }

    @Test
    void recipes() throws IOException {
        String recipes = "data/cannoncompressedarmor/recipe/";
        JsonObject armor = json(recipes + "granite_toughness_2.json");
        assertEquals("cannoncompressedarmor:armor_template", armor.get("type").getAsString());
        // Eight base blocks surround one template, under the mod's own recipe type, so crafting
        // hands the template back as `CraftingTest` shows.
        assertEquals("[\"BBB\",\"BTB\",\"BBB\"]", armor.getAsJsonArray("pattern").toString());
        assertEquals("minecraft:granite", armor.getAsJsonObject("key").getAsJsonObject("B").get("item").getAsString());
        assertEquals("cannoncompressedarmor:toughness_template_2", armor.getAsJsonObject("key").getAsJsonObject("T").get("item").getAsString());
        assertEquals(8, armor.getAsJsonObject("result").get("count").getAsInt());
        assertEquals("cannoncompressedarmor:granite_toughness_2", armor.getAsJsonObject("result").get("id").getAsString());

        // Compressed iron tier 1 is made from vanilla iron blocks, and each later tier from the
        // one before, e.g. tier 5 from tier 4, with a vanilla shaped recipe.
        assertEquals("minecraft:iron_block", json(recipes + "compressed_iron_1.json").getAsJsonObject("key").getAsJsonObject("I").get("item").getAsString());
        JsonObject iron5 = json(recipes + "compressed_iron_5.json");
        assertEquals("minecraft:crafting_shaped", iron5.get("type").getAsString());
        assertEquals("cannoncompressedarmor:compressed_iron_4", iron5.getAsJsonObject("key").getAsJsonObject("I").get("item").getAsString());

        JsonObject toughness = json(recipes + "toughness_template_5.json");
        // The C key names the `compressed_iron_5` tag rather than an item, so any item in that
        // tag, including its optional entry, fits.
        assertEquals("cannoncompressedarmor:compressed_iron_5", toughness.getAsJsonObject("key").getAsJsonObject("C").get("tag").getAsString());
        assertEquals("minecraft:iron_ingot", toughness.getAsJsonObject("key").getAsJsonObject("I").get("item").getAsString());
        JsonObject blast = json(recipes + "blast_template_5.json");
        // A blast template is made shapeless from one toughness template of the same tier; a
        // combined template takes one of each.
        assertEquals("minecraft:crafting_shapeless", blast.get("type").getAsString());
        assertEquals("[{\"item\":\"cannoncompressedarmor:toughness_template_5\"}]", blast.getAsJsonArray("ingredients").toString());
        assertEquals("[{\"item\":\"cannoncompressedarmor:toughness_template_5\"},{\"item\":\"cannoncompressedarmor:blast_template_5\"}]",
                json(recipes + "combined_template_5.json").getAsJsonArray("ingredients").toString());
    }

    @Test
    void everyBlockDropsItself() throws IOException {
        // The same material × variant × tier names as the tab, plus the six compressed iron
        // blocks.
        List<String> blocks = new ArrayList<>();
        for (ModMaterials.Mat m : ModMaterials.ALL)
            for (String variant : ModMaterials.VARIANTS)
                for (int tier = 1; tier <= 6; tier++) blocks.add(ModRegistry.armorName(m.id(), variant, tier));
        for (int tier = 1; tier <= 6; tier++) blocks.add(ModRegistry.compressedIronName(tier));
        for (String name : blocks) {
            JsonArray pools = json("data/cannoncompressedarmor/loot_table/blocks/" + name + ".json").getAsJsonArray("pools");
            assertEquals(1, pools.size());
            // Each table has one pool, and its first entry names the block itself.
            assertEquals("cannoncompressedarmor:" + name, pools.get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        }
        try (var files = Files.list(out.resolve("data/cannoncompressedarmor/loot_table/blocks"))) {
            // 1026 armor blocks plus 6 compressed iron blocks make 1032 files, so no extra tables
            // are written.
            assertEquals(1032, files.count());
        }
    }

    @Test
    void cbcArmorAndSablePhysics() throws IOException {
        // Tier 4 toughness gets toughness 350 and hardness 24, and tier 6 combined gets 800. No
        // file is written for blast tier 1.
        JsonObject armor = json("data/cannoncompressedarmor/block_armor/tags/toughness_4.json");
        assertEquals(350, armor.get("toughness").getAsInt());
        assertEquals(24.0, armor.get("hardness").getAsDouble());
        assertEquals(800, json("data/cannoncompressedarmor/block_armor/tags/combined_6.json").get("toughness").getAsInt());
        assertFalse(Files.exists(out.resolve("data/cannoncompressedarmor/block_armor/tags/blast_1.json")));

        String sable = "data/sable/physics_block_properties/";
        JsonObject granite = json(sable + "granite_blast_4.json");
        // The selector names the single block, and priority 1000 is written with it.
        assertEquals("cannoncompressedarmor:granite_blast_4", granite.get("selector").getAsString());
        assertEquals(1000, granite.get("priority").getAsInt());
        assertEquals(2.7 * 3.0, granite.getAsJsonObject("properties").get("sable:mass").getAsDouble(), 1e-6);
        // For the same material and tier, the combined block's mass is four times the blast
        // block's mass (2.7 * 3.0).
        assertEquals(2.7 * 3.0 * 4, json(sable + "granite_combined_4.json").getAsJsonObject("properties").get("sable:mass").getAsDouble(), 1e-6);
        JsonObject endStone = json(sable + "endstone_toughness_5.json").getAsJsonObject("properties");
        assertEquals("sable:end_stone", endStone.get("sable:floating_material").getAsString());
        assertEquals(5.0, endStone.get("sable:floating_scale").getAsDouble());
        // End stone blocks get a floating material and scale, 5.0 at tier 5, instead of a mass.
        assertFalse(endStone.has("sable:mass"));
        assertEquals(9 * 3 * 7.874, json(sable + "compressed_iron_3.json").getAsJsonObject("properties").get("sable:mass").getAsDouble(), 1e-6);
    }
}
