// Stand-in for Minecraft's SpawnReason (class_3730), for running the mod without the game.
package net.minecraft;

public enum class_3730 {
    field_16466 // BREEDING
}
