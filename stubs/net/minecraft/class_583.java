// Stand-in for Minecraft's EntityModel (class_583), for running the mod without the game.
package net.minecraft;

import java.util.function.Function;

/** A model posed from an entity each frame. */
public abstract class class_583<T extends class_1297> extends class_3879 {
    public boolean field_3448; // child

    protected class_583() {
        this(class_1921::method_23578);
    }

    protected class_583(Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
    }

    /** Poses the parts: limb swing, its amount, age in ticks, head yaw and pitch (degrees). */
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
                                     float headYaw, float headPitch);

    /** Prepares time-dependent state before setAngles; a plain model has none. */
    public void method_2816(T entity, float limbAngle, float limbDistance, float tickDelta) {
    }
}
