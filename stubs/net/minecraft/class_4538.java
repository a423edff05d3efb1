// Stand-in for Minecraft's WorldView (class_4538), for running the mod without the game.
package net.minecraft;

public interface class_4538 extends class_1922, class_5539 {
}
