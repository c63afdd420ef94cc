// Stand-in for DFU's Codec: reads and writes values as JSON (JsonOps is the only format).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Objects;
import java.util.function.Function;

public interface Codec<A> {
    A read(JsonElement json);

    JsonElement write(A value);

    Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);
    Codec<Boolean> BOOL = of(JsonElement::getAsBoolean, JsonPrimitive::new);

    static <A> Codec<A> of(Function<JsonElement, A> reader, Function<A, JsonElement> writer) {
        return new Codec<>() {
            @Override public A read(JsonElement json) { return reader.apply(json); }
            @Override public JsonElement write(A value) { return writer.apply(value); }
        };
    }

    /**
     * Both encodeStart and parse here ignore ops and work on JSON only, casting the input to
     * JsonElement; DFU's Codec encodes and decodes through whatever format the DynamicOps
     * describes.
     */
    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        try {
            return DataResult.success((T) write(value));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Cannot encode " + value + ": " + e.getMessage());
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(Objects.requireNonNull(read((JsonElement) input), "no value"));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Cannot parse " + input + ": " + e.getMessage());
        }
    }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of(json -> to.apply(read(json)), value -> write(from.apply(value)));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(o -> {
            if (!o.has(name)) throw new IllegalArgumentException("No key " + name);
            return read(o.get(name));
        }, (value, o) -> o.add(name, write(value)));
    }

    /** A missing field reads as the default, and the default is left out when written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of(o -> o.has(name) ? read(o.get(name)) : defaultValue,
                (value, o) -> { if (!Objects.equals(value, defaultValue)) o.add(name, write(value)); });
    }
}
