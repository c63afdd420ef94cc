// Stand-in for FML's mod loading: the game's part in loading one mod, its configs and a data run.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.Bootstrap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    /**
     * Loads the mod as the game does for a side: builds its event bus, constructs its @Mod classes for that side,
     * fires the registry events (blocks, then items, then the rest) and loads its configs from gameDir/config.
     * otherMods are the other mods present besides the game, NeoForge and this mod.
     */
    public static ModContainer load(String modId, Dist dist, Path gameDir, Collection<String> otherMods) throws Exception {
        Bootstrap.bootStrap();
        Set<String> present = new HashSet<>(otherMods);
        present.addAll(List.of("minecraft", "neoforge", modId));
        ModList.set(present);

        IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId, bus);
        for (Class<?> modClass : modClasses(modId, dist)) construct(modClass, Map.of(IEventBus.class, bus, ModContainer.class, container, Dist.class, dist));
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) bus.post(new RegisterEvent(registry));
        loadConfigs(container, gameDir);
        return container;
    }

    /** Reads each registered config from gameDir/config/<modid>-<type>.toml, writing defaults and comments into a missing or invalid file. */
    public static void loadConfigs(ModContainer container, Path gameDir) throws IOException {
        Path folder = Files.createDirectories(gameDir.resolve("config"));
        // Every config type, SERVER too, is read from gameDir/config here. NeoForge reads SERVER
        // configs from each world's serverconfig folder when that world starts.
        for (ModConfig config : container.getConfigs()) {
            CommentedFileConfig file = CommentedFileConfig.builder(folder.resolve(config.getFileName()), TomlFormat.instance())
                    .sync().preserveInsertionOrder().build();
            file.load();
            if (!config.spec().isCorrect(file)) {
                config.spec().correct(file);
                file.save();
            }
            config.spec().acceptConfig(file);
        }
    }

    /** A data run: fires GatherDataEvent on the mod's bus, then runs every provider the mod added into outputFolder. */
    public static void runData(ModContainer container, Path outputFolder) {
        DataGenerator generator = new DataGenerator(outputFolder);
        container.getEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper(),
                CompletableFuture.completedFuture(new HolderLookup.Provider() { }), true, true));
        generator.run();
    }

    private static void construct(Class<?> modClass, Map<Class<?>, Object> arguments) throws Exception {
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] values = Stream.of(constructor.getParameterTypes()).map(type -> {
            if (!arguments.containsKey(type)) throw new IllegalArgumentException(modClass + " asks for an unknown " + type);
            return arguments.get(type);
        }).toArray();
        constructor.newInstance(values);
    }

    /** The classes of the mod file holding the mod's metadata whose @Mod names the mod and the side. */
    private static List<Class<?>> modClasses(String modId, Dist dist) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Class<?>> found = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(MODS_TOML))) {
            URI uri = url.toURI();
            FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null;
            Path root = Path.of(uri).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> c = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(dist)) found.add(c);
                }
            } finally {
                if (jar != null) jar.close();
            }
        }
        found.sort(Comparator.comparing(Class::getName));
        return found;
    }
}
