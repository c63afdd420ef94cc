// Stand-in for Minecraft's FeatureFlagSet: which experimental features are on.
package net.minecraft.world.flag;

public record FeatureFlagSet(boolean all) {
}
