// Stand-in for Minecraft's RecipeCategory: a generated recipe's folder, which picks its book category.
package net.minecraft.data.recipes;

import net.minecraft.world.item.crafting.CraftingBookCategory;

public enum RecipeCategory {
    /**
     * Fewer constants than Minecraft's enum.
     */
    BUILDING_BLOCKS, REDSTONE, TOOLS, COMBAT, MISC;

    CraftingBookCategory bookCategory() {
        return switch (this) {
            case BUILDING_BLOCKS -> CraftingBookCategory.BUILDING;
            case TOOLS, COMBAT -> CraftingBookCategory.EQUIPMENT;
            case REDSTONE -> CraftingBookCategory.REDSTONE;
            default -> CraftingBookCategory.MISC;
        };
    }
}
