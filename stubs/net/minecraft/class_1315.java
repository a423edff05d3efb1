// Stand-in for Minecraft's EntityData (class_1315), for running the mod without the game.
package net.minecraft;

// Data shared by a group of mobs spawned together.
public interface class_1315 {
}
