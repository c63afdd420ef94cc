// Stand-in for NeoForge's ExistingFileHelper: a file exists when a provider generates it or the mod ships it.
package net.neoforged.neoforge.common.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class ExistingFileHelper {
    private final Set<String> generated = new HashSet<>();

    public void trackGenerated(ResourceLocation location, IResourceType type) {
        generated.add(path(location, type));
    }

    public boolean exists(ResourceLocation location, IResourceType type) {
        String path = path(location, type);
        // Looks the file up on this class's class loader rather than in the resource packs
        // NeoForge's helper loads, and has no switch that turns checking off.
        return generated.contains(path) || ExistingFileHelper.class.getClassLoader().getResource(path) != null;
    }

    private static String path(ResourceLocation location, IResourceType type) {
        return type.getPackType().getDirectory() + "/" + location.getNamespace() + "/" + type.getPrefix() + "/"
                + location.getPath() + type.getSuffix();
    }

    public interface IResourceType {
        PackType getPackType();

        String getSuffix();

        String getPrefix();
    }

    public record ResourceType(PackType type, String suffix, String prefix) implements IResourceType {
        @Override public PackType getPackType() { return type; }
        @Override public String getSuffix() { return suffix; }
        @Override public String getPrefix() { return prefix; }
    }
}
