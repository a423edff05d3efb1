// Stand-in for Minecraft's EntityAttributeInstance (class_1324), for running the mod without the game.
package net.minecraft;

// One attribute of one entity; the stand-in has no modifiers, so the value is the clamped base.
public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double method_6201() { return baseValue; }
    public void method_6192(double baseValue) { this.baseValue = baseValue; }
    public double getValue() { return attribute.comp_349().clamp(baseValue); }

    @Override
    public String toString() { return attribute.comp_349() + "=" + getValue(); }
}
