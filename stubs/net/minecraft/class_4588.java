// Stand-in for Minecraft's VertexConsumer (class_4588), for running the mod without the game.
package net.minecraft;

/** Receives the vertices a model draws. */
@FunctionalInterface
public interface class_4588 {
    void method_23919(float x, float y, float z, int color, float u, float v, int overlay, int light,
                      float normalX, float normalY, float normalZ);
}
