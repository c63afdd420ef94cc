// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    /** An id naming a registered item other than air, as {"id": ..., "count": ...}. */
    public static final Codec<ItemStack> STRICT_CODEC = MapCodec.<ItemStack>of(o -> {
        ResourceLocation id = ResourceLocation.parse(o.get("id").getAsString());
        Item item = BuiltInRegistries.ITEM.get(id);
        if (item == Items.AIR) throw new IllegalArgumentException("Unknown item " + id);
        // Any count is accepted here, unlike Minecraft, which requires a count from 1 to 99.
        return new ItemStack(item, o.has("count") ? o.get("count").getAsInt() : 1);
    }, (stack, o) -> {
        o.addProperty("count", stack.count);
        o.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
    }).codec();

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buf, stack) -> {
        buf.writeVarInt(stack.count);
        // The item goes out as its id string with no component changes, unlike Minecraft, which
        // sends a registry number and a component patch.
        if (stack.count > 0) buf.writeUtf(BuiltInRegistries.ITEM.getKey(stack.item).toString());
    }, buf -> {
        int count = buf.readVarInt();
        return count <= 0 ? EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(buf.readUtf())), count);
    });

    private final Item item;
    private final int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }

    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }

    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
