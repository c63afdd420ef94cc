// Stand-in for Minecraft's ShapedRecipeBuilder: builds a shaped recipe named after its result.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result) {
        this.category = category;
        this.result = result.asItem();
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result);
    }

    public ShapedRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) { return define(symbol, Ingredient.of(item)); }

    public ShapedRecipeBuilder define(Character symbol, Ingredient ingredient) {
        key.put(symbol, ingredient);
        return this;
    }

    /**
     * Ignores the criterion, while Minecraft's builder keeps it for the unlock advancement and its
     * save throws when none was given.
     */
    public ShapedRecipeBuilder unlockedBy(String name, Criterion<?> criterion) { return this; }

    public void save(RecipeOutput output) {
        ShapedRecipePattern pattern = ShapedRecipePattern.of(key, rows.toArray(String[]::new));
        output.accept(BuiltInRegistries.ITEM.getKey(result),
                new ShapedRecipe("", category.bookCategory(), pattern, new ItemStack(result), true), null);
    }
}
