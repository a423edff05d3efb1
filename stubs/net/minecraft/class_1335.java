// Stand-in for Minecraft's MoveControl (class_1335), for running the mod without the game.
package net.minecraft;

/** Turns a requested move into the mob's yaw and movement speeds; the mob's travel then moves it. */
public class class_1335 {
    protected final class_1308 entity;
    protected double targetX, targetY, targetZ, speed;
    protected boolean moving;

    public class_1335(class_1308 entity) { this.entity = entity; }

    public void moveTo(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.moving = true;
    }

    public void tick() {
        if (!moving) {
            entity.setForwardSpeed(0.0F);
            return;
        }
        moving = false;
        double dx = targetX - entity.method_23317(), dz = targetZ - entity.method_23321();
        double dy = targetY - entity.method_23318();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
            entity.setForwardSpeed(0.0F);
            return;
        }
        faceTarget(dx, dz, 90.0F);
        float s = (float) (speed * movementSpeedAttribute());
        entity.method_6125(s);
        entity.setForwardSpeed(s);
    }

    protected void faceTarget(double dx, double dz, float maxChange) {
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        entity.setYaw(wrapDegrees(entity.method_36454(), yaw, maxChange));
        entity.bodyYaw = entity.method_36454();
    }

    protected double movementSpeedAttribute() {
        class_1324 attribute = entity.method_5996(class_5134.field_23719);
        return attribute == null ? 0.0 : attribute.method_6201();
    }

    /** from turned toward to by at most max degrees. */
    protected float wrapDegrees(float from, float to, float max) {
        float change = class_3532.method_15363(class_3532.wrapDegrees(to - from), -max, max);
        return class_3532.wrapDegrees(from + change);
    }
}
