/*
 * Defines a shaped crafting recipe that hands template items back after a craft, together with its
 * serializer. The recipe keeps its own references to the pattern and result it was built with,
 * because the JSON codec getters and the network writer read them from there. The serializer
 * offers two formats: a map codec for data pack JSON and a stream codec for the network. In the
 * stream codec, `toNetwork` and `fromNetwork` must handle the same five fields in the same order.
 * `getSerializer` returns the registered instance, so a recipe is always written back with the
 * serializer that read it.
 */
package net.aldevik.cannoncompressedarmor.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.aldevik.cannoncompressedarmor.item.TemplateItem;

/**
 * A shaped recipe whose template stays in the grid: every TemplateItem stack leaves one template
 * behind for the next craft, and every other slot is left as a shaped recipe leaves it.
 */
public class ArmorTemplateRecipe extends ShapedRecipe {

    /**
     * Read by the codec's pattern getter and by `toNetwork`, which have no other route to the
     * pattern through this class.
     */
    private final ShapedRecipePattern pattern;
    /**
     * The stack given at construction, read back by the codec's `result` getter and by
     * `toNetwork`.
     */
    private final ItemStack result;

    public ArmorTemplateRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern,
                               ItemStack result, boolean showNotification) {
        super(group, category, pattern, result, showNotification);
        this.pattern = pattern;
        this.result = result;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        // The registered serializer that data pack JSON with this recipe's type id is parsed by.
        return ModRecipeSerializers.ARMOR_TEMPLATE.get();
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // Starting from the superclass list keeps every non-template slot's remainder unchanged;
        // indexes line up with the input slots.
        NonNullList<ItemStack> remaining = super.getRemainingItems(input);
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            // Matches by item class, so a `TemplateItem` in any slot counts, not only at the
            // pattern's template position. Whatever the stack's count, exactly one copy is left,
            // e.g. a center template in a 3x3 grid leaves one template at index 4.
            if (stack.getItem() instanceof TemplateItem) remaining.set(i, stack.copyWithCount(1));
        }
        return remaining;
    }

    public static class Serializer implements RecipeSerializer<ArmorTemplateRecipe> {

        /** The shaped recipe's fields: group, category, key and pattern, result, show_notification. */
        private static final MapCodec<ArmorTemplateRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter(ShapedRecipe::getGroup),
                CraftingBookCategory.CODEC.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter(ShapedRecipe::category),
                ShapedRecipePattern.MAP_CODEC.forGetter(recipe -> recipe.pattern),
                ItemStack.STRICT_CODEC.fieldOf("result").forGetter(recipe -> recipe.result),
                Codec.BOOL.optionalFieldOf("show_notification", true).forGetter(ShapedRecipe::showNotification)
        ).apply(instance, ArmorTemplateRecipe::new));

        /**
         * Built from the two private methods below, so any change to the field order must be made
         * in both.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, ArmorTemplateRecipe> STREAM_CODEC =
                StreamCodec.of(Serializer::toNetwork, Serializer::fromNetwork);

        public Serializer() {
        }

        @Override
        public MapCodec<ArmorTemplateRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ArmorTemplateRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        /**
         * Writes group, category, pattern, result and then the notification flag; `fromNetwork`
         * reads them back in exactly this order.
         */
        private static void toNetwork(RegistryFriendlyByteBuf buffer, ArmorTemplateRecipe recipe) {
            buffer.writeUtf(recipe.getGroup());
            buffer.writeEnum(recipe.category());
            ShapedRecipePattern.STREAM_CODEC.encode(buffer, recipe.pattern);
            ItemStack.STREAM_CODEC.encode(buffer, recipe.result);
            buffer.writeBoolean(recipe.showNotification());
        }

        /**
         * Rebuilds the recipe through the public constructor, so a decoded recipe is again an
         * `ArmorTemplateRecipe` and keeps the template-returning leftovers.
         */
        private static ArmorTemplateRecipe fromNetwork(RegistryFriendlyByteBuf buffer) {
            String group = buffer.readUtf();
            CraftingBookCategory category = buffer.readEnum(CraftingBookCategory.class);
            ShapedRecipePattern pattern = ShapedRecipePattern.STREAM_CODEC.decode(buffer);
            ItemStack result = ItemStack.STREAM_CODEC.decode(buffer);
            boolean showNotification = buffer.readBoolean();
            return new ArmorTemplateRecipe(group, category, pattern, result, showNotification);
        }
    }
}
