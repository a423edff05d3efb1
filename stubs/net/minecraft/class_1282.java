// Stand-in for Minecraft's DamageSource (class_1282), for running the mod without the game.
package net.minecraft;

// What dealt the damage, by its damage type id.
public class class_1282 {
    private final class_2960 type;

    public class_1282(class_2960 type) { this.type = type; }

    @Override
    public String toString() { return "DamageSource(" + type + ")"; }
}
