// Stand-in for Minecraft's LocalDifficulty (class_1266), for running the mod without the game.
package net.minecraft;

// How hard a place is; nothing in the mod reads it.
public class class_1266 {
}
