// Stand-in for Minecraft's HeadFeatureRenderer (class_976), for running the mod without the game.
package net.minecraft;

/** Draws what an entity wears on its head. */
public class class_976<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    public class_976(class_3883<T, M> context, class_5599 loader, class_759 heldItemRenderer) {
        super(context);
    }

    /** The stand-in has no items, so no entity wears anything on its head: nothing to draw. */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
                            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
    }
}
