// Stand-in for Minecraft's EntityRenderer (class_897), for running the mod without the game.
package net.minecraft;

/** Draws one kind of entity. */
public abstract class class_897<T extends class_1297> {
    protected float shadowRadius;

    protected class_897(class_5617.class_5618 context) {
    }

    public abstract class_2960 method_3931(T entity);

    protected float method_55833(T entity) {
        return shadowRadius;
    }

    /** A plain entity has nothing of its own to draw here (the stand-in draws no name labels). */
    public void render(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}
