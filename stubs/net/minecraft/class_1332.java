// Stand-in for Minecraft's YawAdjustingLookControl (class_1332), for running the mod without the game.
package net.minecraft;

/** Look control that turns the body along once the head is more than a threshold off it. */
public class class_1332 extends class_1333 {
    private final int yawAdjustThreshold;

    public class_1332(class_1308 entity, int yawAdjustThreshold) {
        super(entity);
        this.yawAdjustThreshold = yawAdjustThreshold;
    }

    @Override
    public void tick() {
        super.tick();
        float diff = class_3532.wrapDegrees(entity.headYaw - entity.bodyYaw);
        if (diff > yawAdjustThreshold) {
            entity.bodyYaw += diff - yawAdjustThreshold;
        } else if (diff < -yawAdjustThreshold) {
            entity.bodyYaw += diff + yawAdjustThreshold;
        }
    }
}
