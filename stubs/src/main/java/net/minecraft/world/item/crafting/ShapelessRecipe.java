// Stand-in for Minecraft's ShapelessRecipe: a crafting recipe whose ingredients go anywhere in the grid.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    final String group;
    final CraftingBookCategory category;
    final ItemStack result;
    final List<Ingredient> ingredients;

    public ShapelessRecipe(String group, CraftingBookCategory category, ItemStack result, List<Ingredient> ingredients) {
        this.group = group;
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPELESS_RECIPE; }
    @Override public CraftingBookCategory category() { return category; }

    /** Every stack in the grid is taken by a different ingredient, and every ingredient takes one. */
    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<Ingredient> left = new ArrayList<>(ingredients);
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            int taken = 0;
            while (taken < left.size() && !left.get(taken).test(stack)) taken++;
            if (taken == left.size()) return false;
            left.remove(taken);
        }
        return left.isEmpty();
    }

    @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
    @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        private static final MapCodec<ShapelessRecipe> CODEC = MapCodec.of(o -> {
            List<Ingredient> ingredients = new ArrayList<>();
            // The game's codec also rejects an empty ingredient list or one with more than nine
            // entries; neither is checked here.
            o.getAsJsonArray("ingredients").forEach(e -> ingredients.add(Ingredient.CODEC.read(e)));
            return new ShapelessRecipe(o.has("group") ? o.get("group").getAsString() : "",
                    o.has("category") ? CraftingBookCategory.CODEC.read(o.get("category")) : CraftingBookCategory.MISC,
                    ItemStack.STRICT_CODEC.read(o.get("result")), ingredients);
        }, (r, o) -> {
            if (!r.group.isEmpty()) o.addProperty("group", r.group);
            o.addProperty("category", r.category.getSerializedName());
            JsonArray ingredients = new JsonArray();
            r.ingredients.forEach(i -> ingredients.add(Ingredient.CODEC.write(i)));
            o.add("ingredients", ingredients);
            o.add("result", ItemStack.STRICT_CODEC.write(r.result));
        });
        private static final StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> STREAM_CODEC = StreamCodec.of((buf, r) -> {
            buf.writeUtf(r.group).writeEnum(r.category);
            ItemStack.STREAM_CODEC.encode(buf, r.result);
            buf.writeVarInt(r.ingredients.size());
            r.ingredients.forEach(i -> Ingredient.STREAM_CODEC.encode(buf, i));
        }, buf -> {
            String group = buf.readUtf();
            CraftingBookCategory category = buf.readEnum(CraftingBookCategory.class);
            ItemStack result = ItemStack.STREAM_CODEC.decode(buf);
            List<Ingredient> ingredients = new ArrayList<>();
            for (int i = buf.readVarInt(); i > 0; i--) ingredients.add(Ingredient.STREAM_CODEC.decode(buf));
            return new ShapelessRecipe(group, category, result, ingredients);
        });

        @Override public MapCodec<ShapelessRecipe> codec() { return CODEC; }
        @Override public StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
