// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

/**
 * The game's MapColor also carries an id and is not a record.
 */
public record MapColor(int col) {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor METAL = new MapColor(0xA7A7A7);
}
