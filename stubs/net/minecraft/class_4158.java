// Stand-in for Minecraft's PointOfInterestType (class_4158), for running the mod without the game.
package net.minecraft;

/** A kind of point of interest; comp_817 is the distance within which a point counts as reached. */
public record class_4158(int comp_817) {
}
