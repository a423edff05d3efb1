// Stand-in for Minecraft's MemoryModuleState (class_4141), for running the mod without the game.
package net.minecraft;

public enum class_4141 {
    field_18456,
    VALUE_ABSENT,
    REGISTERED
}
