// Stand-in for Minecraft's Registries (class_7923), for running the mod without the game.
package net.minecraft;

/** The static registries the mod registers into; each holds its entries by id. */
public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 =
            new class_2370<>(class_2960.method_60656("entity_type"));
    public static final class_2378<class_3828<?>> field_41161 =
            new class_2370<>(class_2960.method_60656("worldgen/structure_processor"));
    public static final class_2378<class_7151<?>> field_41147 =
            new class_2370<>(class_2960.method_60656("worldgen/structure_type"));

    private class_7923() {
    }
}
