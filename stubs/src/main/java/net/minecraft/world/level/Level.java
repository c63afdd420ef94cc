// Stand-in for Minecraft's Level: a world; the game supplies its blocks.
package net.minecraft.world.level;

public abstract class Level implements BlockAndTintGetter {
    public final boolean isClientSide;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }
}
