// Stand-in for Minecraft's BlockAndTintGetter: the world as the renderer sees it.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
