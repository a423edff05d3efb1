// Stand-in for Minecraft's ModelTransform (class_5603), for running the mod without the game.
package net.minecraft;

/** A part's pivot (in pixels) and rotation (radians, applied roll, then yaw, then pitch). */
public record class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
    public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0, 0, 0);

    public static class_5603 method_32091(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        return new class_5603(pivotX, pivotY, pivotZ, pitch, yaw, roll);
    }

    public static class_5603 method_32090(float pivotX, float pivotY, float pivotZ) {
        return new class_5603(pivotX, pivotY, pivotZ, 0, 0, 0);
    }

    public static class_5603 method_32092(float pitch, float yaw, float roll) {
        return new class_5603(0, 0, 0, pitch, yaw, roll);
    }
}
