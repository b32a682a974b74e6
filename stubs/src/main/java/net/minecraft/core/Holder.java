// Stand-in for Minecraft's Holder: a registry entry with its value, (if registered) its key and the tags given to it.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();
    boolean m_203565_(ResourceKey<T> key);
    boolean m_203656_(TagKey<T> tag);

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }

        public static <T> Reference<T> direct(T value) { return new Reference<>(null, value); }

        @Override public T m_203334_() { return value; }
        @Override public boolean m_203565_(ResourceKey<T> k) { return key != null && key == k; }
        @Override public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }

        public Reference<T> tagged(TagKey<T> tag) { tags.add(tag); return this; }
    }
}
