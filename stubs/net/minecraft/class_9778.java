// Stand-in for Minecraft's DimensionPadding (class_9778), for running the mod without the game.
package net.minecraft;

/** Blocks kept free at the bottom and top of the world when placing jigsaw pieces; the stand-in places none. */
public record class_9778() {
    public static final class_9778 field_51953 = new class_9778();
}
