// Stand-in for Minecraft's ShapedRecipePattern: rows of symbols, each symbol an ingredient.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ShapedRecipePattern {
    /** The "key" object of symbol to ingredient and the "pattern" rows. */
    public static final MapCodec<ShapedRecipePattern> MAP_CODEC = MapCodec.of(o -> {
        Map<Character, Ingredient> key = new LinkedHashMap<>();
        // The game rejects a key symbol that is not one character or is ' '; here only the first
        // character is kept.
        o.getAsJsonObject("key").entrySet().forEach(e -> key.put(e.getKey().charAt(0), Ingredient.CODEC.read(e.getValue())));
        List<String> rows = new ArrayList<>();
        o.getAsJsonArray("pattern").forEach(row -> rows.add(row.getAsString()));
        return of(key, rows.toArray(String[]::new));
    }, (pattern, o) -> {
        JsonObject key = new JsonObject();
        pattern.key.forEach((symbol, ingredient) -> key.add(String.valueOf(symbol), Ingredient.CODEC.write(ingredient)));
        JsonArray rows = new JsonArray();
        pattern.rows.forEach(rows::add);
        o.add("key", key);
        o.add("pattern", rows);
    });

    public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = StreamCodec.of((buf, pattern) -> {
        buf.writeVarInt(pattern.key.size());
        pattern.key.forEach((symbol, ingredient) -> {
            buf.writeUtf(String.valueOf(symbol));
            Ingredient.STREAM_CODEC.encode(buf, ingredient);
        });
        buf.writeVarInt(pattern.rows.size());
        pattern.rows.forEach(buf::writeUtf);
    }, buf -> {
        Map<Character, Ingredient> key = new LinkedHashMap<>();
        for (int i = buf.readVarInt(); i > 0; i--) key.put(buf.readUtf().charAt(0), Ingredient.STREAM_CODEC.decode(buf));
        String[] rows = new String[buf.readVarInt()];
        for (int i = 0; i < rows.length; i++) rows[i] = buf.readUtf();
        return of(key, rows);
    });

    private final Map<Character, Ingredient> key;
    private final List<String> rows;
    private final int width, height;
    private final List<Ingredient> ingredients = new ArrayList<>();

    private ShapedRecipePattern(Map<Character, Ingredient> key, List<String> rows) {
        this.key = key;
        this.rows = rows;
        this.width = rows.get(0).length();
        this.height = rows.size();
        for (String row : rows) {
            if (row.length() != width) throw new IllegalArgumentException("Pattern must be rectangular");
            for (char symbol : row.toCharArray()) {
                Ingredient ingredient = symbol == ' ' ? Ingredient.EMPTY : key.get(symbol);
                if (ingredient == null) throw new IllegalArgumentException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
                ingredients.add(ingredient);
            }
        }
    }

    /**
     * The game trims blank outer rows and columns and rejects key symbols the pattern never uses;
     * here every row counts toward height and unused entries stay.
     */
    public static ShapedRecipePattern of(Map<Character, Ingredient> key, String... rows) {
        return new ShapedRecipePattern(new LinkedHashMap<>(key), List.of(rows));
    }

    public int width() { return width; }
    public int height() { return height; }

    /** A grid of the pattern's size whose every slot passes its ingredient, as laid out or mirrored. */
    public boolean matches(CraftingInput input) {
        if (input.width() != width || input.height() != height) return false;
        return matches(input, false) || matches(input, true);
    }

    private boolean matches(CraftingInput input, boolean mirrored) {
        for (int row = 0; row < height; row++)
            for (int column = 0; column < width; column++) {
                Ingredient ingredient = ingredients.get((mirrored ? width - 1 - column : column) + row * width);
                if (!ingredient.test(input.getItem(column, row))) return false;
            }
        return true;
    }
}
