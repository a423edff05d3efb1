// Stand-in for Minecraft's Registry (class_2378), for running the mod without the game.
package net.minecraft;

public interface class_2378<T> {
    // Registers entry under id and returns it; a second entry under one id throws.
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    void add(class_2960 id, T value);

    T get(class_2960 id);

    class_2960 getId(T value);
}
