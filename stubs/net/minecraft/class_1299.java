// Stand-in for Minecraft's EntityType (class_1299), for running the mod without the game.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1646> field_6077 = register("villager",
            class_1300.method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6F, 1.95F).method_27299(10));
    public static final class_1299<class_1439> field_6147 = register("iron_golem",
            class_1300.method_5903(class_1439::new, class_1311.field_17715).method_17687(1.4F, 2.7F).method_27299(10));

    private final class_4049<T> factory;
    private final float width, height;
    private final String name;

    private class_1299(class_4049<T> factory, float width, float height, String name) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), builder.method_5905(id));
    }

    // A new entity of this type in the world, made by the type's factory (not yet spawned).
    public T method_5883(class_1937 world) { return factory.create(this, world); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41177.getId(this);
        return id != null ? id.toString() : name;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6F, height = 1.8F;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is dropped, and method_27299 ignores its range, where Minecraft keeps
         * both on the built type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, width, height, id);
        }
    }
}
