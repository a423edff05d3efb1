// Stand-in for Minecraft's NoiseConfig (class_7138), for running the mod without the game.
package net.minecraft;

/** The world's noise configuration; this stand-in's heights come from the chunk generator, so it holds nothing. */
public class class_7138 {
}
