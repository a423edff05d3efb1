// Stand-in for Minecraft's PathNodeType (class_7), for running the mod without the game.
package net.minecraft;

public enum class_7 {
    BLOCKED(-1.0F),
    OPEN(0.0F),
    /** Open, with a solid block below (walkable). */
    field_12(0.0F),
    /** Water. */
    field_18(8.0F),
    /** Water beside or above a solid block. */
    field_4(8.0F);

    private final float defaultPenalty;

    class_7(float defaultPenalty) { this.defaultPenalty = defaultPenalty; }

    public float getDefaultPenalty() { return defaultPenalty; }
}
