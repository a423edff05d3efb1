// Stand-in for Minecraft's StateManager (class_2689), for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689 {
    private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();
    // One shared state per combination of property values.
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new LinkedHashMap<>();

    /**
     * Checks nothing here: the game's builder throws on a repeated property name or a property
     * with fewer than two values, while a value-less property leaves this stub with no states.
     */
    public class_2689(class_2248 owner, class_2769<?>... props) {
        List<Map<class_2769<?>, Comparable<?>>> combos = List.of(Map.of());
        for (class_2769<?> property : props) {
            properties.put(property.method_11899(), property);
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>(combo);
                    values.put(property, value);
                    next.add(values);
                }
            }
            combos = next;
        }
        for (Map<class_2769<?>, Comparable<?>> values : combos) {
            Map<class_2769<?>, Comparable<?>> fixed = Collections.unmodifiableMap(values);
            states.put(fixed, new class_2680(owner, fixed));
        }
    }

    public class_2769<?> method_11663(String name) { return properties.get(name); }

    // Every property at its first value.
    public class_2680 getDefaultState() { return states.values().iterator().next(); }

    class_2680 stateFor(Map<class_2769<?>, Comparable<?>> values) { return states.get(values); }
}
