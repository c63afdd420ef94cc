// Stand-in for Minecraft's registries: maps ids to objects both ways, in registration order.
package net.minecraft.core;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    /** defaultId names the entry that get answers for an unknown id, as for items (air); null for none. */
    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public Holder.Reference<T> createIntrusiveHolder(T value) {
        return byValue.computeIfAbsent(value, Holder.Reference::new);
    }

    /**
     * Registration is never closed in this stub, while Minecraft's registries freeze after loading
     * and then reject new entries.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.byId.containsKey(id))
            throw new IllegalStateException("Attempted duplicate registration of " + id + " in " + registry.key.location());
        Holder.Reference<V> holder = registry.createIntrusiveHolder(value);
        holder.bindKey(ResourceKey.create(registry.key, id));
        registry.byId.put(id, holder);
        return value;
    }

    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byId.get(id);
        if (holder == null) holder = defaultId == null ? null : byId.get(defaultId);
        return holder == null ? null : holder.value();
    }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null || holder.key == null ? null : holder.key.location();
    }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    public Set<ResourceLocation> keySet() { return byId.keySet(); }

    /** Binds a tag to the values it holds, as a reloaded data pack does. */
    public void bindTag(TagKey<T> tag, Collection<T> values) {
        byValue.values().forEach(holder -> holder.tags.remove(tag));
        values.forEach(value -> createIntrusiveHolder(value).tags.add(tag));
    }

    public Stream<T> stream() { return byId.values().stream().map(Holder.Reference::value); }

    @Override
    public Iterator<T> iterator() { return stream().iterator(); }
}
