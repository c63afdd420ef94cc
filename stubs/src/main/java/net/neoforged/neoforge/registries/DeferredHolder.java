// Stand-in for NeoForge's DeferredHolder: a registry entry named now, bound when its registry event fires.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registry, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registry, id));
    }

    @SuppressWarnings("unchecked")
    void bind(Object registered) { value = (T) registered; }

    @Override
    public T get() {
        // Only a value handed to bind is seen, whereas NeoForge's holder looks its key up in the
        // registry itself, so it also resolves entries registered elsewhere.
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return value;
    }

    public ResourceKey<R> getKey() { return key; }

    public ResourceLocation getId() { return key.location(); }
}
