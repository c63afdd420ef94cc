// Stand-in for FML's ModConfig: a registered config, its type and its file name.
package net.neoforged.fml.config;

import java.util.Locale;

public record ModConfig(Type type, IConfigSpec spec, String modId) {
    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;

        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }

    public String getFileName() { return modId + "-" + type.extension() + ".toml"; }
}
