// Stand-in for Minecraft's LookControl (class_1333), for running the mod without the game.
package net.minecraft;

/** Turns the mob's head (yaw) and pitch toward a looked-at point for a couple of ticks. */
public class class_1333 {
    protected final class_1308 entity;
    protected float maxYawChange;
    protected float maxPitchChange;
    protected int lookAtTimer;
    protected double x, y, z;

    public class_1333(class_1308 entity) { this.entity = entity; }

    public void lookAt(double x, double y, double z) { lookAt(x, y, z, 10.0F, 40.0F); }

    public void lookAt(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
        this.lookAtTimer = 2;
    }

    /**
     * Unlike Minecraft, which afterwards keeps the head yaw within the mob's maximum head rotation
     * of the body while it navigates, this stub never clamps the head.
     */
    public void tick() {
        if (lookAtTimer > 0) {
            lookAtTimer--;
            double dx = x - entity.method_23317(), dy = y - entity.getEyeY(), dz = z - entity.method_23321();
            float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
            float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
            entity.headYaw = changeAngle(entity.headYaw, yaw, maxYawChange);
            entity.setPitch(changeAngle(entity.method_36455(), pitch, maxPitchChange));
        } else {
            entity.headYaw = changeAngle(entity.headYaw, entity.bodyYaw, 10.0F);
        }
    }

    protected float changeAngle(float from, float to, float max) {
        float change = class_3532.method_15363(class_3532.wrapDegrees(to - from), -max, max);
        return from + change;
    }
}
