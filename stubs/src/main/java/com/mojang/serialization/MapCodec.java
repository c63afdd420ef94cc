// Stand-in for DFU's MapCodec: reads and writes some fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public abstract A read(JsonObject object);

    public abstract void write(A value, JsonObject object);

    public static <A> MapCodec<A> of(Function<JsonObject, A> reader, BiConsumer<A, JsonObject> writer) {
        return new MapCodec<>() {
            @Override public A read(JsonObject object) { return reader.apply(object); }
            @Override public void write(A value, JsonObject object) { writer.accept(value, object); }
        };
    }

    public Codec<A> codec() {
        return Codec.of(json -> read(json.getAsJsonObject()), value -> {
            JsonObject o = new JsonObject();
            write(value, o);
            return o;
        });
    }

    /**
     * Here any RuntimeException thrown while reading yields the fallback; DFU codecs report
     * failure as a DataResult rather than by throwing.
     */
    public MapCodec<A> orElse(A fallback) {
        return of(o -> {
            try {
                return read(o);
            } catch (RuntimeException e) {
                return fallback;
            }
        }, this::write);
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
