// Stand-in for Minecraft's VillagerHeldItemFeatureRenderer (class_4004), for running the mod without the game.
package net.minecraft;

/** Draws the item a villager holds in its folded arms. */
public class class_4004<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    public class_4004(class_3883<T, M> context, class_759 heldItemRenderer) {
        super(context);
    }

    /** The stand-in has no items, so a villager never holds one: nothing to draw. */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
                            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
    }
}
