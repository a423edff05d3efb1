// Stand-in for Minecraft's MovementType (class_1313), for running the mod without the game.
package net.minecraft;

public enum class_1313 {
    field_6308 // SELF: the entity moving itself
}
