// Stand-in for Fabric API's EntityRendererRegistry, for running the mod without the game.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/** Which renderer factory draws each entity type (a later one replaces an earlier one). */
public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() {
    }

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        FACTORIES.put(type, factory);
    }

    /** The factory registered for the type, or null. */
    @SuppressWarnings("unchecked")
    public static <E extends class_1297> class_5617<? super E> get(class_1299<E> type) {
        return (class_5617<? super E>) FACTORIES.get(type);
    }

    /** Makes the type's renderer with the registered factory; throws if none is registered. */
    public static <E extends class_1297> class_897<? super E> createRenderer(class_1299<E> type, class_5617.class_5618 context) {
        class_5617<? super E> factory = get(type);
        if (factory == null) throw new IllegalStateException("No renderer registered for " + type);
        return factory.create(context);
    }
}
