// Stand-in for Minecraft's RecipeProvider: writes each recipe through its serializer's codec, with its type.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.serialization.JsonOps;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.conditions.ICondition;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.registries = registries;
    }

    protected abstract void buildRecipes(RecipeOutput output);

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            buildRecipes(new RecipeOutput() {
                @Override
                public void accept(ResourceLocation id, Recipe<?> recipe, AdvancementHolder advancement, ICondition... conditions) {
                    // Writes only the recipe and drops the advancement and conditions, while
                    // NeoForge's provider also writes the advancement file and the recipe's
                    // conditions.
                    writes.add(DataProvider.saveStable(output, toJson(recipe), recipePathProvider.json(id)));
                }

                @Override
                public Advancement.Builder advancement() { return Advancement.Builder.recipeAdvancement(); }
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    /** The recipe's fields as its serializer writes them, and its serializer's id as "type". */
    @SuppressWarnings("unchecked")
    public static JsonObject toJson(Recipe<?> recipe) {
        RecipeSerializer<Recipe<?>> serializer = (RecipeSerializer<Recipe<?>>) recipe.getSerializer();
        JsonObject json = serializer.codec().codec().encodeStart(JsonOps.INSTANCE, recipe).getOrThrow().getAsJsonObject();
        json.addProperty("type", BuiltInRegistries.RECIPE_SERIALIZER.getKey(serializer).toString());
        return json;
    }

    @Override
    public String getName() { return "Recipes"; }

    protected static Criterion<ItemLike> has(ItemLike item) { return new Criterion<>(item); }

    protected static Criterion<TagKey<Item>> has(TagKey<Item> tag) { return new Criterion<>(tag); }
}
