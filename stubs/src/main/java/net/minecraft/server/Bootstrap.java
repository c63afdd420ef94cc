// Stand-in for Minecraft's Bootstrap: registers the vanilla content before any mod loads.
package net.minecraft.server;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    public static void bootStrap() {
        loaded(Blocks.AIR, Items.AIR, ItemStack.EMPTY, RecipeSerializer.SHAPED_RECIPE);
    }

    private static void loaded(Object... vanilla) {
    }
}
