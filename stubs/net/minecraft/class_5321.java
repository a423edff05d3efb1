// Stand-in for Minecraft's RegistryKey (class_5321), for running the mod without the game.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    /**
     * A new key per call, where the game interns keys by value.
     */
    public static <T> class_5321<T> of(class_2960 registry, class_2960 value) { return new class_5321<>(registry, value); }

    public class_2960 getValue() { return value; }

    @Override
    public boolean equals(Object o) { return o instanceof class_5321<?> k && k.registry.equals(registry) && k.value.equals(value); }

    @Override
    public int hashCode() { return 31 * registry.hashCode() + value.hashCode(); }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
