// Stand-in for Minecraft's Properties (class_2741), for running the mod without the game.
package net.minecraft;

public final class class_2741 {
    public static final class_2746 field_12508 = class_2746.of("waterlogged");

    private class_2741() {
    }
}
