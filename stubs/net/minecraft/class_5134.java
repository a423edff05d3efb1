// Stand-in for Minecraft's EntityAttributes (class_5134), for running the mod without the game.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> GENERIC_MAX_HEALTH = register("generic.max_health", 20.0, 1.0, 1024.0);
    public static final class_6880<class_1320> GENERIC_FOLLOW_RANGE = register("generic.follow_range", 32.0, 0.0, 2048.0);
    public static final class_6880<class_1320> GENERIC_KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7, 0.0, 1024.0); // movement speed
    public static final class_6880<class_1320> GENERIC_ATTACK_DAMAGE = register("generic.attack_damage", 2.0, 0.0, 2048.0);

    private class_5134() {
    }

    /**
     * Entries are made directly here, not added to an attribute registry as in the game.
     */
    private static class_6880<class_1320> register(String id, double fallback, double min, double max) {
        return class_6880.of(class_5321.of(class_2960.method_60656("attribute"), class_2960.method_60656(id)),
                new class_1320(id, fallback, min, max));
    }
}
