// Stand-in for Minecraft's EntityAttribute (class_1320), for running the mod without the game.
package net.minecraft;

// A kind of attribute: its default base value and the range values are clamped to.
public class class_1320 {
    private final String name;
    private final double fallback, min, max;

    public class_1320(String name, double fallback, double min, double max) {
        this.name = name;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() { return fallback; }
    public double clamp(double value) { return Math.max(min, Math.min(max, value)); }

    @Override
    public String toString() { return name; }
}
