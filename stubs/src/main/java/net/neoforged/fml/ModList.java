// Stand-in for FML's ModList: which mods are in the game.
package net.neoforged.fml;

import java.util.Set;

public class ModList {
    private static ModList instance = new ModList(Set.of());

    private final Set<String> loaded;

    private ModList(Set<String> loaded) {
        this.loaded = loaded;
    }

    public static ModList get() { return instance; }

    /** Set by the loader before any mod is constructed. */
    static void set(Set<String> loaded) { instance = new ModList(Set.copyOf(loaded)); }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
