// Stand-in for Minecraft's Registry: entries by id, and tags of entries.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, Holder<T>> entries = new LinkedHashMap<>();
    private final Map<Identifier, Set<Holder<T>>> tags = new HashMap<>();

    public Holder<T> register(Identifier id, T value) {
        // A duplicate id silently keeps the first entry here; Minecraft's registry throws instead.
        entries.putIfAbsent(id, new Holder<>(id, value));
        return entries.get(id);
    }

    public boolean containsKey(Identifier id) { return entries.containsKey(id); }

    public Holder<T> get(Identifier id) { return entries.get(id); }

    public T getValue(Identifier id) { return entries.get(id).value(); }

    public Set<Holder<T>> tag(Identifier id) { return tags.computeIfAbsent(id, key -> new HashSet<>()); }
}
