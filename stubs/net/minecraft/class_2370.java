// Stand-in for Minecraft's SimpleRegistry (class_2370), for running the mod without the game.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2370<T> implements class_2378<T> {
    private final class_2960 registryId;
    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2370(class_2960 registryId) { this.registryId = registryId; }

    @Override
    public void add(class_2960 id, T value) {
        if (entries.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in registry " + registryId);
        if (ids.containsKey(value)) throw new IllegalStateException("Value " + value + " already registered as " + ids.get(value));
        entries.put(id, class_6880.of(class_5321.of(registryId, id), value));
        ids.put(value, id);
    }

    @Override
    public T get(class_2960 id) {
        class_6880<T> entry = entries.get(id);
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public class_2960 getId(T value) { return ids.get(value); }

    @Override
    public boolean containsId(class_2960 id) { return entries.containsKey(id); }

    @Override
    public Set<class_2960> getIds() { return Collections.unmodifiableSet(entries.keySet()); }

    @Override
    public Optional<class_6880<T>> getEntry(class_2960 id) { return Optional.ofNullable(entries.get(id)); }

    @Override
    public class_2960 getRegistryId() { return registryId; }

    @Override
    public Iterator<T> iterator() { return entries.values().stream().map(class_6880::comp_349).iterator(); }

    @Override
    public String toString() { return "Registry[" + registryId + "]"; }
}
