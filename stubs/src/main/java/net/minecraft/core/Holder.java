// Stand-in for Minecraft's Holder: a registered value with its key and the tags bound to it.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    final class Reference<T> implements Holder<T> {
        private final T value;
        ResourceKey<T> key;
        final Set<TagKey<T>> tags = new HashSet<>();

        Reference(T value) { this.value = value; }

        void bindKey(ResourceKey<T> key) { this.key = key; }

        public ResourceKey<T> key() {
            if (key == null) throw new IllegalStateException("Trying to access unbound value " + value);
            return key;
        }

        @Override public T value() { return value; }
        @Override public boolean is(TagKey<T> tag) { return tags.contains(tag); }
    }
}
