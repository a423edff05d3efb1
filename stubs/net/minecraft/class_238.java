// Stand-in for Minecraft's Box (class_238), for running the mod without the game.
package net.minecraft;

public class class_238 {
    public final double minX, field_1322, minZ, maxX, maxY, maxZ; // field_1322 is minY

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        field_1322 = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public class_238 method_989(double x, double y, double z) {
        return new class_238(minX + x, field_1322 + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean intersects(class_238 o) {
        return minX < o.maxX && maxX > o.minX && field_1322 < o.maxY && maxY > o.field_1322 && minZ < o.maxZ && maxZ > o.minZ;
    }

    public class_238 expand(double d) {
        return new class_238(minX - d, field_1322 - d, minZ - d, maxX + d, maxY + d, maxZ + d);
    }

    @Override
    public String toString() {
        return "box[" + minX + ", " + field_1322 + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
