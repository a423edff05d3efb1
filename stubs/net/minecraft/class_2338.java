// Stand-in for Minecraft's BlockPos (class_2338), for running the mod without the game.
package net.minecraft;

public class class_2338 extends class_2382 {
    public static final class_2338 ORIGIN = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    /**
     * The game's BlockPos returns this for a zero offset, but this stub builds a new equal
     * position, so equality still holds and identity does not.
     */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
    public class_2338 method_10093(class_2350 dir) { return method_10079(dir, 1); }

    public class_2338 method_10079(class_2350 dir, int n) {
        return method_10069(dir.getOffsetX() * n, dir.getOffsetY() * n, dir.getOffsetZ() * n);
    }

    public class_2338 toImmutable() { return this; }

    // BlockPos.Mutable: a cursor whose coordinates can be set; offsets still return new BlockPos.
    public static class class_2339 extends class_2338 {
        public class_2339() { this(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }

        public class_2339 method_10103(int x, int y, int z) {
            setX(x);
            setY(y);
            setZ(z);
            return this;
        }

        @Override
        public class_2338 toImmutable() { return new class_2338(method_10263(), method_10264(), method_10260()); }
    }
}
