/*
 * Builds resource locations in the mod's own namespace for the datagen classes in this package.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import net.minecraft.resources.ResourceLocation;

final class ResourceLocationHelper {

    private ResourceLocationHelper() {
    }

    static ResourceLocation mod(String path) {
        return ResourceLocation.fromNamespaceAndPath("cannoncompressedarmor", path);
    }
}
