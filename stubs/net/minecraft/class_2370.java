// Stand-in for Minecraft's SimpleRegistry (class_2370), for running the mod without the game.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_2378<T> {
    private final class_2960 registryId;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2370(class_2960 registryId) { this.registryId = registryId; }

    /**
     * This stub has no frozen state, so adding works at any time until a duplicate; the game's
     * registry throws once frozen.
     */
    @Override
    public void add(class_2960 id, T value) {
        if (entries.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in registry " + registryId);
        if (ids.containsKey(value)) throw new IllegalStateException("Value " + value + " already registered as " + ids.get(value));
        entries.put(id, value);
        ids.put(value, id);
    }

    @Override
    public T get(class_2960 id) { return entries.get(id); }

    @Override
    public class_2960 getId(T value) { return ids.get(value); }

    @Override
    public String toString() { return "Registry[" + registryId + "]"; }
}
