// Stand-in for Minecraft's ShapedRecipe: a crafting recipe whose ingredients keep their places.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    final ShapedRecipePattern pattern;
    final ItemStack result;
    final String group;
    final CraftingBookCategory category;
    final boolean showNotification;

    public ShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result, boolean showNotification) {
        this.group = group;
        this.category = category;
        this.pattern = pattern;
        this.result = result;
        this.showNotification = showNotification;
    }

    @Override public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }
    @Override public CraftingBookCategory category() { return category; }
    public String getGroup() { return group; }
    public boolean showNotification() { return showNotification; }

    @Override public boolean matches(CraftingInput input, Level level) { return pattern.matches(input); }
    @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
    @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        private static final MapCodec<ShapedRecipe> CODEC = MapCodec.of(o -> new ShapedRecipe(
                o.has("group") ? o.get("group").getAsString() : "",
                o.has("category") ? CraftingBookCategory.CODEC.read(o.get("category")) : CraftingBookCategory.MISC,
                ShapedRecipePattern.MAP_CODEC.read(o),
                ItemStack.STRICT_CODEC.read(o.get("result")),
                !o.has("show_notification") || o.get("show_notification").getAsBoolean()), (r, o) -> {
            if (!r.group.isEmpty()) o.addProperty("group", r.group);
            o.addProperty("category", r.category.getSerializedName());
            ShapedRecipePattern.MAP_CODEC.write(r.pattern, o);
            o.add("result", ItemStack.STRICT_CODEC.write(r.result));
            if (!r.showNotification) o.addProperty("show_notification", false);
        });
        private static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> STREAM_CODEC = StreamCodec.of((buf, r) -> {
            buf.writeUtf(r.group).writeEnum(r.category);
            ShapedRecipePattern.STREAM_CODEC.encode(buf, r.pattern);
            ItemStack.STREAM_CODEC.encode(buf, r.result);
            buf.writeBoolean(r.showNotification);
        }, buf -> new ShapedRecipe(buf.readUtf(), buf.readEnum(CraftingBookCategory.class),
                ShapedRecipePattern.STREAM_CODEC.decode(buf), ItemStack.STREAM_CODEC.decode(buf), buf.readBoolean()));

        @Override public MapCodec<ShapedRecipe> codec() { return CODEC; }
        @Override public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
