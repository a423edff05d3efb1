// Stand-in for Minecraft's RegistryEntry (class_6880), for running the mod without the game.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349();

    Optional<class_5321<T>> getKey();

    default boolean method_40225(class_5321<T> key) { return getKey().map(key::equals).orElse(false); }

    /**
     * Unlike the game's direct entries, this one keeps a key.
     */
    static <T> class_6880<T> of(class_5321<T> key, T value) {
        return new class_6880<>() {
            public T comp_349() { return value; }
            public Optional<class_5321<T>> getKey() { return Optional.ofNullable(key); }
            public String toString() { return "Entry{" + (key == null ? "" : key.getValue() + "=") + value + "}"; }
        };
    }
}
