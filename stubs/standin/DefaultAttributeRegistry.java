// Stand-in for Minecraft's default attribute registry, for running the mod without the game.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_1646;
import net.minecraft.class_5132;

// Default attributes by entity type: the vanilla ones, plus those added through Fabric's registry.
public final class DefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>(Map.of(
            class_1299.field_6077, class_1646.method_26955().build(),
            class_1299.field_6147, class_1439.method_26886().build()));

    private DefaultAttributeRegistry() {
    }

    public static class_5132 get(class_1299<?> type) { return DEFAULTS.get(type); }
    public static void put(class_1299<?> type, class_5132 container) { DEFAULTS.put(type, container); }
}
