/*
 * Base data provider that writes a set of JSON files into one data-pack directory. A subclass
 * fills an id-to-JSON map in collect. run saves each entry through the cache and completes when
 * all of the writes have finished.
 */
package net.aldevik.cannoncompressedarmor.datagen;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

abstract class JsonFileProvider implements DataProvider {

    private final PackOutput.PathProvider path;
    private final String name;

    protected JsonFileProvider(PackOutput output, String directory, String name) {
        // The path provider turns an id into data/<namespace>/<directory>/<path>.json.
        this.path = output.createPathProvider(PackOutput.Target.DATA_PACK, directory);
        this.name = name;
    }

    /** Contribute the generated files (resource location -> serialized JSON root). */
    protected abstract void collect(Map<ResourceLocation, JsonElement> files);

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Insertion order follows collect. A repeated id replaces the earlier entry, so each id
        // yields one file.
        Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
        collect(files);
        List<CompletableFuture<?>> writes = new ArrayList<>(files.size());
        files.forEach((id, json) -> writes.add(DataProvider.saveStable(cache, json, path.json(id))));
        // If collect adds nothing, allOf over zero futures completes immediately.
        return CompletableFuture.allOf(writes.toArray(CompletableFuture<?>[]::new));
    }

    @Override
    public String getName() {
        return name;
    }
}
