// Stand-in for Minecraft's ChunkCache (class_1950), for running the mod without the game.
package net.minecraft;

/** A bounded view of a world's blocks for pathfinding; outside the bounds is air. */
public class class_1950 implements class_1922 {
    private final class_1937 world;
    private final class_2338 min;
    private final class_2338 max;

    public class_1950(class_1937 world, class_2338 min, class_2338 max) {
        this.world = world;
        this.min = min;
        this.max = max;
    }

    private boolean contains(class_2338 pos) {
        return pos.method_10263() >= min.method_10263() && pos.method_10263() <= max.method_10263()
                && pos.method_10264() >= min.method_10264() && pos.method_10264() <= max.method_10264()
                && pos.method_10260() >= min.method_10260() && pos.method_10260() <= max.method_10260();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return contains(pos) ? world.method_8320(pos) : class_2246.field_10124.method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return contains(pos) ? world.method_8316(pos) : class_2246.field_10124.method_9564().method_26227();
    }
}
