// Stand-in for Minecraft's VillagerDataContainer (class_3851), for running the mod without the game.
package net.minecraft;

public interface class_3851 {
}
