// Stand-in for Minecraft's Items: air and the vanilla items the mod names, by id.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air");
    public static final Item IRON_BLOCK = register("iron_block");
    public static final Item IRON_INGOT = register("iron_ingot");

    static {
        for (String name : ("cobblestone stone stone_bricks mossy_cobblestone mossy_stone_bricks smooth_stone "
                + "chiseled_stone_bricks cracked_stone_bricks deepslate cobbled_deepslate polished_deepslate "
                + "deepslate_bricks deepslate_tiles chiseled_deepslate andesite polished_andesite diorite "
                + "polished_diorite granite polished_granite tuff tuff_bricks polished_tuff chiseled_tuff calcite "
                + "basalt smooth_basalt sandstone smooth_sandstone blackstone polished_blackstone nether_bricks "
                + "red_nether_bricks oak_planks spruce_planks birch_planks jungle_planks acacia_planks "
                + "dark_oak_planks mangrove_planks cherry_planks bamboo_planks crimson_planks warped_planks oak_log "
                + "spruce_log birch_log jungle_log acacia_log dark_oak_log mangrove_log cherry_log crimson_stem "
                + "warped_stem end_stone glass").split(" "))
            register(name);
    }

    private static Item register(String name) {
        // Each item here is a plain Item, so block items such as cobblestone are not BlockItems
        // and add no BY_BLOCK entry, unlike Minecraft.
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
