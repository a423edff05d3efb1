// Stand-in for Minecraft's Heightmap (class_2902), for running the mod without the game.
package net.minecraft;

public class class_2902 {
    /** Heightmap types: field_13194 is the world surface (water counts), field_13195 the ocean floor. */
    public enum class_2903 {
        field_13194,
        field_13195
    }
}
