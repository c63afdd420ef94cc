// Stand-in for Minecraft's DataProvider: one kind of generated file, and the stable JSON writer.
package net.minecraft.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    /** "type" first, then "parent", then the other keys in alphabetical order. */
    Comparator<String> KEY_COMPARATOR = Comparator.comparingInt((String key) -> List.of("type", "parent").indexOf(key) & Integer.MAX_VALUE)
            .thenComparing(Comparator.naturalOrder());

    CompletableFuture<?> run(CachedOutput output);

    String getName();

    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        return CompletableFuture.runAsync(() -> {
            try {
                String text = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(sorted(json));
                output.writeIfNeeded(path, (text + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static JsonElement sorted(JsonElement json) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().asList().replaceAll(DataProvider::sorted);
        } else if (json.isJsonObject()) {
            List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(json.getAsJsonObject().entrySet());
            entries.sort(Map.Entry.comparingByKey(KEY_COMPARATOR));
            JsonObject copy = new JsonObject();
            entries.forEach(e -> copy.add(e.getKey(), sorted(e.getValue())));
            return copy;
        }
        return json;
    }
}
