// Stand-in for Minecraft's StructureLiquidSettings (class_9822), for running the mod without the game.
package net.minecraft;

/** How placed pieces treat liquids; only the constant the mod names is kept. */
public enum class_9822 {
    field_52238
}
