// Stand-in for Minecraft's SpawnGroup (class_1311), for running the mod without the game.
package net.minecraft;

public enum class_1311 {
    field_17715 // MISC
}
