// Stand-in for Minecraft's HeightLimitView (class_5539), for running the mod without the game.
package net.minecraft;

public interface class_5539 {
    int method_31607();

    int getHeight();

    default int getTopY() { return method_31607() + getHeight(); }
}
