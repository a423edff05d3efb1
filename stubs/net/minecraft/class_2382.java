// Stand-in for Minecraft's Vec3i (class_2382), for running the mod without the game.
package net.minecraft;

public class class_2382 {
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    protected class_2382 setX(int x) { this.x = x; return this; }
    protected class_2382 setY(int y) { this.y = y; return this; }
    protected class_2382 setZ(int z) { this.z = z; return this; }

    // Manhattan distance.
    public int method_19455(class_2382 other) {
        return Math.abs(x - other.x) + Math.abs(y - other.y) + Math.abs(z - other.z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
