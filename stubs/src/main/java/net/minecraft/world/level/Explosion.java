// Stand-in for Minecraft's Explosion: the blast that asks a block for its resistance.
package net.minecraft.world.level;

public class Explosion {
}
