/*
 * Generates the crafting recipes: armor blocks from a template ringed by a material's base item, a
 * chain of six compressed iron blocks each made from nine of the tier below, and three templates
 * per tier. Every recipe goes through NoAdvancements, which discards the recipe's advancement
 * before passing the recipe on. The builders still get unlockedBy criteria, since vanilla builders
 * refuse to save a recipe without one. The toughness template takes compressed iron by item tag,
 * so it depends on ModItemTagsProvider creating tags with the same names.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.aldevik.cannoncompressedarmor.ModMaterials;
import net.aldevik.cannoncompressedarmor.ModRegistry;
import net.aldevik.cannoncompressedarmor.recipe.ArmorTemplateRecipe;

import org.jetbrains.annotations.Nullable;

public class ModRecipeProvider extends RecipeProvider {

    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider) {
        super(output, provider);
    }

    @Override
    protected void buildRecipes(RecipeOutput out) {
        RecipeOutput noAdv = new NoAdvancements(out);

        // --- armor block recipes: template surrounded by the base material, yields 8 ---
        for (ModMaterials.Mat mat : ModMaterials.ALL) {
            // The base item is looked up from the string id stored in the material, so the lookup
            // is done once per material rather than per variant and tier.
            Item base = BuiltInRegistries.ITEM.get(ResourceLocation.parse(mat.baseItem()));
            for (String v : ModMaterials.VARIANTS) {
                for (int tier = 1; tier <= 6; tier++) {
                    Item template = ModRegistry.TEMPLATE_ITEMS.get(ModRegistry.templateName(v, tier)).get();
                    ItemLike result = ModRegistry.ARMOR_BLOCKS.get(ModRegistry.armorName(mat.id(), v, tier)).get();
                    // Eight base items surround one template. The stack of 8 given below makes the
                    // output equal the material spent.
                    ShapedRecipePattern pattern = ShapedRecipePattern.of(Map.of(
                            'B', Ingredient.of(base),
                            'T', Ingredient.of(template)
                    ), "BBB", "BTB", "BBB");
                    // ArmorTemplateRecipe is built directly, without a builder, so no advancement
                    // exists and null is passed. The recipe id reuses the armor block's name.
                    noAdv.accept(ResourceLocationHelper.mod(ModRegistry.armorName(mat.id(), v, tier)),
                            new ArmorTemplateRecipe("", CraftingBookCategory.BUILDING, pattern,
                                    new ItemStack(result.asItem(), 8), true), null);
                }
            }
        }

        // --- compressed iron: 3x3 of the previous tier ---
        for (int tier = 1; tier <= 6; tier++) {
            // Tier 1 starts from the vanilla iron block, and tier n uses COMPRESSED_IRON[n-2], the
            // block one tier lower. Tier 3, for example, reads index 1, which is tier 2's block.
            // The chain compounds: one tier 1 block costs 9 iron blocks, and one tier 2 block
            // costs 81.
            ItemLike prev = tier == 1 ? Items.IRON_BLOCK
                    : ModRegistry.COMPRESSED_IRON[tier - 2].get();
            // No id is given, so the builder names the recipe after the result item. Each tier's
            // result is a distinct item, which keeps the ids unique.
            ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModRegistry.COMPRESSED_IRON[tier - 1].get())
                    .pattern("III").pattern("III").pattern("III")
                    .define('I', prev)
                    .unlockedBy("has_ingredient", has(prev))
                    .save(noAdv);
        }

        // --- templates: toughness (ingots around compressed iron), blast (from toughness), combined (toughness + blast) ---
        for (int tier = 1; tier <= 6; tier++) {
            Item toughness = ModRegistry.TEMPLATE_ITEMS.get(ModRegistry.templateName("toughness", tier)).get();
            Item blast = ModRegistry.TEMPLATE_ITEMS.get(ModRegistry.templateName("blast", tier)).get();
            Item combined = ModRegistry.TEMPLATE_ITEMS.get(ModRegistry.templateName("combined", tier)).get();
            // The ingredient is the tier's tag rather than the item, so anything placed in that
            // tag, including the optional entry, is accepted.
            TagKey<Item> compressedIron = TagKey.create(Registries.ITEM,
                    ResourceLocationHelper.mod(ModRegistry.compressedIronName(tier)));

            ShapedRecipeBuilder.shaped(RecipeCategory.MISC, toughness)
                    .pattern("III").pattern("ICI").pattern("III")
                    .define('I', Items.IRON_INGOT)
                    .define('C', Ingredient.of(compressedIron))
                    .unlockedBy("has_compressed_iron", has(compressedIron))
                    .save(noAdv);
            // Blast is a one-for-one shapeless conversion of a toughness template. Combined
            // consumes one toughness and one blast template, so one combined template costs two
            // toughness crafts.
            ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, blast).requires(toughness)
                    .unlockedBy("has_template", has(toughness)).save(noAdv);
            ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, combined).requires(toughness).requires(blast)
                    .unlockedBy("has_template", has(toughness)).save(noAdv);
        }
    }

    /** Output wrapper that drops recipe advancements. */
    private record NoAdvancements(RecipeOutput delegate) implements RecipeOutput {
        /**
         * Whatever advancement arrives is replaced with null. The id, recipe and conditions are
         * forwarded unchanged.
         */
        @Override
        public void accept(ResourceLocation id, Recipe<?> recipe, @Nullable AdvancementHolder adv,
                           ICondition... conditions) {
            delegate.accept(id, recipe, null, conditions);
        }

        @Override
        public Advancement.Builder advancement() {
            // Builders still call advancement() to assemble their criteria. Only the finished
            // advancement is dropped, in accept.
            return delegate.advancement();
        }
    }
}
