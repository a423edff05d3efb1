// Stand-in for Minecraft's TagKey (class_6862), for running the mod without the game.
package net.minecraft;

public final class class_6862<T> {
    private final class_2960 registry;
    private final class_2960 id;

    private class_6862(class_2960 registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    /**
     * A new key per call, where the game interns tag keys.
     */
    public static <T> class_6862<T> of(class_2960 registry, class_2960 id) { return new class_6862<>(registry, id); }

    @Override
    public boolean equals(Object o) { return o instanceof class_6862<?> t && t.registry.equals(registry) && t.id.equals(id); }

    @Override
    public int hashCode() { return 31 * registry.hashCode() + id.hashCode(); }

    @Override
    public String toString() { return "TagKey[" + registry + " / " + id + "]"; }
}
