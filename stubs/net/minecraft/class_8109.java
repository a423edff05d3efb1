// Stand-in for Minecraft's DamageSources (class_8109), for running the mod without the game.
package net.minecraft;

// A world's damage sources.
public class class_8109 {
    private final class_1282 dryOut = new class_1282(class_2960.method_60656("dry_out"));
    private final class_1282 drown = new class_1282(class_2960.method_60656("drown"));

    public class_1282 method_48834() { return dryOut; }
    public class_1282 drown() { return drown; }
}
