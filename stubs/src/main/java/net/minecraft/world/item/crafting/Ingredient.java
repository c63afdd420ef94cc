// Stand-in for Minecraft's Ingredient: accepts stacks of some items, or of a tag's items.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    /** One value as {"item": id} or {"tag": id}, several as an array of them. */
    public static final Codec<Ingredient> CODEC = Codec.of(json -> {
        List<Value> values = new ArrayList<>();
        for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            JsonObject o = e.getAsJsonObject();
            values.add(o.has("tag") ? new Value(null, ResourceLocation.parse(o.get("tag").getAsString()))
                    : new Value(ResourceLocation.parse(o.get("item").getAsString()), null));
        }
        return new Ingredient(values);
    }, ingredient -> {
        JsonArray array = new JsonArray();
        ingredient.values.forEach(v -> array.add(v.toJson()));
        return array.size() == 1 ? array.get(0) : array;
    });

    /**
     * Each value is sent as a tag flag and an id, unlike Minecraft, which resolves tags first and
     * sends the matching item stacks.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> STREAM_CODEC = StreamCodec.of((buf, ingredient) -> {
        buf.writeVarInt(ingredient.values.size());
        ingredient.values.forEach(v -> buf.writeBoolean(v.tag != null).writeUtf((v.tag != null ? v.tag : v.item).toString()));
    }, buf -> {
        List<Value> values = new ArrayList<>();
        for (int i = buf.readVarInt(); i > 0; i--) {
            boolean tag = buf.readBoolean();
            ResourceLocation id = ResourceLocation.parse(buf.readUtf());
            values.add(tag ? new Value(null, id) : new Value(id, null));
        }
        return new Ingredient(values);
    });

    private record Value(ResourceLocation item, ResourceLocation tag) {
        boolean test(ItemStack stack) {
            return tag != null ? stack.is(TagKey.create(Registries.ITEM, tag))
                    : stack.is(BuiltInRegistries.ITEM.get(item));
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty(tag != null ? "tag" : "item", (tag != null ? tag : item).toString());
            return o;
        }
    }

    private final List<Value> values;

    private Ingredient(List<Value> values) {
        this.values = values;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items)
                .map(i -> new Value(BuiltInRegistries.ITEM.getKey(i.asItem()), null)).toList());
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(new Value(null, tag.location())));
    }

    public boolean isEmpty() { return values.isEmpty(); }

    @Override
    public boolean test(ItemStack stack) {
        if (isEmpty()) return stack.isEmpty();
        return !stack.isEmpty() && values.stream().anyMatch(v -> v.test(stack));
    }
}
