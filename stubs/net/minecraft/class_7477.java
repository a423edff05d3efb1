// Stand-in for Minecraft's PointOfInterestTypes (class_7477), for running the mod without the game.
package net.minecraft;

import java.util.Map;

public final class class_7477 {
    private static final class_2960 REGISTRY = class_2960.method_60656("point_of_interest_type");
    /** HOME: beds. */
    public static final class_5321<class_4158> field_39291 = class_5321.of(REGISTRY, class_2960.method_60656("home"));
    private static final Map<class_5321<class_4158>, class_6880<class_4158>> ENTRIES =
            Map.of(field_39291, class_6880.of(field_39291, new class_4158(1)));

    private class_7477() { }

    /** The registered entry for a key (what a point of interest storage holds), or null. */
    public static class_6880<class_4158> getEntry(class_5321<class_4158> key) { return ENTRIES.get(key); }
}
