// Stand-in for Minecraft's HeldItemRenderer (class_759), for running the mod without the game.
package net.minecraft;

/** Draws items in hands; the stand-in has no items, so it is only handed to features. */
public class class_759 {
}
