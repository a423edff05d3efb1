// Stand-in for Minecraft's Biome (class_1959), for running the mod without the game.
package net.minecraft;

public class class_1959 {
    public class_1959() {
    }
}
