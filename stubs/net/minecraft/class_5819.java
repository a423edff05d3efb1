// Stand-in for Minecraft's Random (class_5819), for running the mod without the game.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    private class_5819(java.util.Random random) { this.random = random; }

    public static class_5819 create() { return new class_5819(new java.util.Random()); }

    public int method_43048(int bound) { return random.nextInt(bound); }
    public double method_43058() { return random.nextDouble(); }
}
