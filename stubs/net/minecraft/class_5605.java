// Stand-in for Minecraft's Dilation (class_5605), for running the mod without the game.
package net.minecraft;

/** How far a cuboid grows on each side along x, y and z (pixels). */
public final class class_5605 {
    public static final class_5605 NONE = new class_5605(0);
    final float radiusX, radiusY, radiusZ;

    public class_5605(float radius) {
        this(radius, radius, radius);
    }

    public class_5605(float radiusX, float radiusY, float radiusZ) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.radiusZ = radiusZ;
    }
}
