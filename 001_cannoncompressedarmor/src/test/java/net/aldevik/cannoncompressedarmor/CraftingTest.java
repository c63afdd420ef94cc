/*
 * Runs data generation once on the dedicated server side, then reads the generated
 * `granite_blast_3` recipe back. It looks up the serializer by the JSON's `type` field and parses
 * the file with that serializer's codec. The decoded recipe sits in a static field shared by all
 * the tests. The tests craft with 3x3 grids and round-trip recipes through both codecs.
 */
package net.aldevik.cannoncompressedarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.aldevik.cannoncompressedarmor.recipe.ArmorTemplateRecipe;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The armor template recipe of a data run, read back through the mod's serializer and crafted. */
class CraftingTest {

    @TempDir
    static Path out;
    static ArmorTemplateRecipe recipe;

    @BeforeAll
    static void readRecipe(@TempDir Path gameDir) throws Exception {
        ModLoader.runData(TestGame.load(Dist.DEDICATED_SERVER, gameDir), out);
        var json = JsonParser.parseString(Files.readString(out.resolve("data/cannoncompressedarmor/recipe/granite_blast_3.json")));
        // Following the `type` field means the test uses whatever serializer the generated JSON
        // names. The cast fails unless it produced an `ArmorTemplateRecipe`.
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.getAsJsonObject().get("type").getAsString()));
        // `codec().codec()` turns the `MapCodec` into a `Codec` that can parse the whole JSON
        // object.
        recipe = (ArmorTemplateRecipe) serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow();
    }

    /**
     * Fills all nine slots with the base block, then puts the template at index 4, the center of a
     * row-major 3x3 grid.
     */
    static CraftingInput grid(Item base, Item template) {
        List<ItemStack> slots = new ArrayList<>(Collections.nCopies(9, new ItemStack(base)));
        slots.set(4, new ItemStack(template));
        return CraftingInput.of(3, 3, slots);
    }

    @Test
    void eightBaseBlocksAroundTheTemplateMakeEightArmorBlocksAndTheTemplateStays() {
        Item template = TestGame.item("blast_template_3");
        CraftingInput input = grid(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:granite")), template);
        assertTrue(recipe.matches(input, null));
        ItemStack result = recipe.assemble(input, null);
        assertSame(TestGame.item("granite_blast_3"), result.getItem());
        // Eight results, one for each base block around the template, as the recipe JSON's `count`
        // of 8 gives.
        assertEquals(8, result.getCount());

        // Only the center slot keeps an item, a single template; every base block slot comes back
        // empty.
        NonNullList<ItemStack> left = recipe.getRemainingItems(input);
        for (int i = 0; i < 9; i++) {
            if (i == 4) {
                assertSame(template, left.get(i).getItem());
                assertEquals(1, left.get(i).getCount());
            } else {
                assertTrue(left.get(i).isEmpty(), "slot " + i);
            }
        }
    }

    @Test
    void anotherTemplateOrAMissingBaseBlockDoesNotMatch() {
        Item granite = BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:granite"));
        // A template of another tier or another variant does not match the pattern's template key.
        assertFalse(recipe.matches(grid(granite, TestGame.item("blast_template_4")), null));
        assertFalse(recipe.matches(grid(granite, TestGame.item("combined_template_3")), null));
        CraftingInput input = grid(granite, TestGame.item("blast_template_3"));
        List<ItemStack> slots = new ArrayList<>();
        // Copies the matching grid with slot 0 emptied, so the only difference is one missing base
        // block.
        for (int i = 0; i < 9; i++) slots.add(i == 0 ? ItemStack.EMPTY : input.getItem(i));
        assertFalse(recipe.matches(CraftingInput.of(3, 3, slots), null));
    }

    @Test
    void recipeSurvivesTheStreamCodecAndTheJsonCodec() {
        ArmorTemplateRecipe.Serializer serializer = (ArmorTemplateRecipe.Serializer) recipe.getSerializer();
        // Uses a non-empty group, show_notification false, a result count of 3 and a 3x2 pattern
        // with spaces. The round trip then covers values that differ from the defaults and from
        // the generated recipe.
        ArmorTemplateRecipe custom = new ArmorTemplateRecipe("armor", CraftingBookCategory.MISC,
                ShapedRecipePattern.of(Map.of('I', Ingredient.of(Items.IRON_INGOT)), "I I", " I "),
                new ItemStack(Items.IRON_BLOCK, 3), false);
        for (ArmorTemplateRecipe original : List.of(recipe, custom)) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
            serializer.streamCodec().encode(buffer, original);
            ArmorTemplateRecipe sent = serializer.streamCodec().decode(buffer);
            assertInstanceOf(ArmorTemplateRecipe.class, sent);
            assertEquals(original.getGroup(), sent.getGroup());
            assertEquals(original.category(), sent.category());
            assertEquals(original.showNotification(), sent.showNotification());
            // Comparing the JSON forms checks pattern, key and result together, beyond the three
            // fields checked above.
            assertEquals(RecipeProvider.toJson(original), RecipeProvider.toJson(sent));

            // The same recipe also goes through the JSON codec: encoded, parsed back, and compared
            // again in JSON form.
            var json = serializer.codec().codec().encodeStart(JsonOps.INSTANCE, original).getOrThrow();
            assertEquals(RecipeProvider.toJson(original), RecipeProvider.toJson(serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow()));
        }
        // The non-default group and notification flag must reach the JSON, not fall back to their
        // defaults.
        assertEquals("armor", RecipeProvider.toJson(custom).get("group").getAsString());
        assertFalse(RecipeProvider.toJson(custom).get("show_notification").getAsBoolean());
    }
}
