// Stand-in for Minecraft's HolderLookup: the providers hand it on; the mod reads nothing from it.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
