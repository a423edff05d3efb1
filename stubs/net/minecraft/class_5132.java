// Stand-in for Minecraft's DefaultAttributeContainer (class_5132), for running the mod without the game.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// The attributes, with their base values, a living entity of some type starts with.
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> baseValues;

    private class_5132(Map<class_6880<class_1320>, Double> baseValues) { this.baseValues = baseValues; }

    public Set<class_6880<class_1320>> getAttributes() { return Collections.unmodifiableSet(baseValues.keySet()); }

    public double getBaseValue(class_6880<class_1320> attribute) {
        Double value = baseValues.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return value;
    }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new LinkedHashMap<>();

        public class_5133 add(class_6880<class_1320> attribute) { return add(attribute, attribute.comp_349().getDefaultValue()); }

        public class_5133 add(class_6880<class_1320> attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public class_5132 build() { return new class_5132(new LinkedHashMap<>(baseValues)); }
    }
}
