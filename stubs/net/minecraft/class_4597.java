// Stand-in for Minecraft's VertexConsumerProvider (class_4597), for running the mod without the game.
package net.minecraft;

/** Hands out the vertex consumer that draws into a render layer. */
@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
