// Stand-in for Minecraft's AquaticMoveControl (class_5757), for running the mod without the game.
package net.minecraft;

/** Move control for swimmers: in water it pitches toward the target and sets forward and upward speeds. */
public class class_5757 extends class_1335 {
    private final int pitchChange;
    private final int yawChange;
    private final float speedInWater;
    private final float speedInAir;
    private final boolean buoyant;

    public class_5757(class_1308 entity, int pitchChange, int yawChange, float speedInWater, float speedInAir, boolean buoyant) {
        super(entity);
        this.pitchChange = pitchChange;
        this.yawChange = yawChange;
        this.speedInWater = speedInWater;
        this.speedInAir = speedInAir;
        this.buoyant = buoyant;
    }

    @Override
    public void tick() {
        boolean inWater = entity.method_5799();
        if (buoyant && inWater) {
            class_243 v = entity.method_18798();
            entity.method_18800(v.field_1352, v.field_1351 + 0.005, v.field_1350);
        }
        double dx = targetX - entity.method_23317(), dy = targetY - entity.method_23318(), dz = targetZ - entity.method_23321();
        // Near the target this zeroes every speed and stops moving; the game zeroes only forward
        // speed there.
        if (!moving || dx * dx + dy * dy + dz * dz < 2.5E-7) {
            moving = false;
            entity.method_6125(0.0F);
            entity.setForwardSpeed(0.0F);
            entity.setUpwardSpeed(0.0F);
            entity.setSidewaysSpeed(0.0F);
            return;
        }
        moving = false;
        faceTarget(dx, dz, yawChange);
        entity.headYaw = entity.method_36454();
        float s = (float) (speed * movementSpeedAttribute());
        if (inWater) {
            float f = s * speedInWater;
            entity.method_6125(f);
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            float pitch = class_3532.method_15363((float) -Math.toDegrees(Math.atan2(dy, horizontal)), -pitchChange, pitchChange);
            entity.setPitch(wrapDegrees(entity.method_36455(), pitch, 5.0F));
            float p = entity.method_36455() * (float) (Math.PI / 180.0);
            entity.setForwardSpeed((float) Math.cos(p) * f);
            entity.setUpwardSpeed((float) -Math.sin(p) * f);
        } else {
            float f = s * speedInAir;
            entity.method_6125(f);
            entity.setForwardSpeed(f);
            entity.setUpwardSpeed(0.0F);
        }
    }
}
