// Stand-in for Minecraft's PathNode (class_9), for running the mod without the game.
package net.minecraft;

/**
 * Lacks equals and hashCode, unlike Minecraft, whose nodes compare equal by position.
 */
public class class_9 {
    public final int field_40;
    public final int field_39;
    public final int field_38;
    public class_7 field_41 = class_7.BLOCKED;
    public float field_43;
    // Search bookkeeping, set by the navigator.
    public float penalizedPathLength;
    public float distanceToNearestTarget;

    public class_9(int x, int y, int z) {
        this.field_40 = x;
        this.field_39 = y;
        this.field_38 = z;
    }

    public class_2338 getBlockPos() { return new class_2338(field_40, field_39, field_38); }

    public float getDistance(class_9 other) {
        float dx = other.field_40 - field_40, dy = other.field_39 - field_39, dz = other.field_38 - field_38;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public int getManhattanDistance(class_2338 pos) {
        return Math.abs(pos.method_10263() - field_40) + Math.abs(pos.method_10264() - field_39) + Math.abs(pos.method_10260() - field_38);
    }
}
