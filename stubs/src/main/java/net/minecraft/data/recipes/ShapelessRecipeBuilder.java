// Stand-in for Minecraft's ShapelessRecipeBuilder: builds a shapeless recipe named after its result.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final List<Ingredient> ingredients = new ArrayList<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result) {
        this.category = category;
        this.result = result.asItem();
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(category, result);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        ingredients.add(Ingredient.of(item));
        return this;
    }

    /**
     * Ignores the criterion, while Minecraft's builder needs at least one before it saves.
     */
    public ShapelessRecipeBuilder unlockedBy(String name, Criterion<?> criterion) { return this; }

    public void save(RecipeOutput output) {
        output.accept(BuiltInRegistries.ITEM.getKey(result),
                new ShapelessRecipe("", category.bookCategory(), new ItemStack(result), ingredients), null);
    }
}
