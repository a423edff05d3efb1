// Stand-in for Minecraft's ChunkPos (class_1923), for running the mod without the game.
package net.minecraft;

public class class_1923 {
    public final int x;
    public final int z;

    public class_1923(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public int method_33940() {
        return (x << 4) + 8;
    }

    public int method_33942() {
        return (z << 4) + 8;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1923 c && c.x == x && c.z == z;
    }

    /**
     * The hash here is 31 * x + z, which is a different formula from the game's ChunkPos hash.
     */
    @Override
    public int hashCode() {
        return 31 * x + z;
    }

    @Override
    public String toString() {
        return "[" + x + ", " + z + "]";
    }
}
