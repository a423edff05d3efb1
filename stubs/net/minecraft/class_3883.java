// Stand-in for Minecraft's FeatureRendererContext (class_3883), for running the mod without the game.
package net.minecraft;

/** What a feature renderer draws on: the entity's model and texture. */
public interface class_3883<T extends class_1297, M extends class_583<T>> {
}
