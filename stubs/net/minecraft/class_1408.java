// Stand-in for Minecraft's EntityNavigation (class_1408), for running the mod without the game.
package net.minecraft;

import java.util.Set;

/**
 * Keeps a movement target and steers the mob to it through its move control each tick; the
 * target is reached (and the navigation idle) within 1 block. findPathTo searches a path.
 */
public class class_1408 {
    private static final float FOLLOW_RANGE = 48.0F;
    protected final class_1308 entity;
    protected final class_1937 field_6677;
    protected class_8 field_6678; // no initializer: method_6336 sets it from the constructor
    private final class_13 pathNodeNavigator;
    private class_2338 target;
    private double targetX, targetY, targetZ, speed;
    private float rangeMultiplier = 1.0F;
    private int ticksSinceCheck;
    private double lastCheckDistance;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.field_6677 = world;
        this.pathNodeNavigator = this.method_6336((int) (FOLLOW_RANGE * 16.0F));
    }

    protected class_13 method_6336(int range) {
        this.field_6678 = new class_8();
        return new class_13(this.field_6678, range);
    }

    /** A position to stand at: the block below is solid. */
    public boolean method_6333(class_2338 pos) {
        class_2338 below = pos.method_10074();
        return !field_6677.method_8320(below).method_26220(field_6677, below).method_1110();
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = class_2338.method_49637(x, y, z);
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.ticksSinceCheck = 0;
        this.lastCheckDistance = squaredDistanceToTarget();
        return true;
    }

    public boolean method_6357() { return target == null; }

    public class_2338 method_6355() { return target; }

    public void method_6340() { target = null; }

    public void tick() {
        if (target == null) { return; }
        double distance = squaredDistanceToTarget();
        if (distance < 1.0) {
            method_6340();
            return;
        }
        // Gives up when the mob came less than half a block closer in the last 100 ticks.
        if (++ticksSinceCheck >= 100) {
            if (Math.sqrt(lastCheckDistance) - Math.sqrt(distance) < 0.5) {
                method_6340();
                return;
            }
            ticksSinceCheck = 0;
            lastCheckDistance = distance;
        }
        entity.getMoveControl().moveTo(targetX, targetY, targetZ, speed);
    }

    private double squaredDistanceToTarget() {
        double dx = targetX - entity.method_23317(), dy = targetY - entity.method_23318(), dz = targetZ - entity.method_23321();
        return dx * dx + dy * dy + dz * dz;
    }

    /** A path from the mob toward pos that counts as reaching it within distance; null for no pos. */
    public class_11 method_6348(class_2338 pos, int distance) {
        if (pos == null) { return null; }
        class_2338 from = entity.method_24515();
        int r = (int) (FOLLOW_RANGE * rangeMultiplier) + 8;
        class_1950 region = new class_1950(field_6677, from.method_10069(-r, -r, -r), from.method_10069(r, r, r));
        return pathNodeNavigator.findPathToAny(region, entity, Set.of(pos.toImmutable()), FOLLOW_RANGE, distance, rangeMultiplier);
    }

    public void method_23964(float rangeMultiplier) { this.rangeMultiplier = rangeMultiplier; }

    public void method_6354(boolean canSwim) { }
}
