// Stand-in for Minecraft's LivingEntityRenderer (class_922), for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joml.Quaternionf;

/** Draws a living entity: its model, posed and textured, then its features. */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M model;
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public M getModel() {
        return model;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return field_4738.add(feature);
    }

    public List<class_3887<T, M>> getFeatures() {
        return Collections.unmodifiableList(field_4738);
    }

    @Override
    public void render(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.push();
        model.field_3448 = entity.method_6109();
        float bodyYaw = entity.bodyYaw;
        float headYaw = class_3532.wrapDegrees(entity.headYaw - bodyYaw);
        float pitch = entity.method_36455();
        float progress = entity.field_6012 + tickDelta;
        // The stand-in has no scale attribute, so the entity's own scale is 1.
        method_4058(entity, matrices, progress, bodyYaw, tickDelta, 1.0F);
        matrices.method_22905(-1.0F, -1.0F, 1.0F); // model space is y-down and faces -z
        method_4042(entity, matrices, tickDelta);
        matrices.translate(0.0F, -1.501F, 0.0F);
        float limbDistance = 0, limbAngle = 0;
        if (entity.isAlive()) {
            limbDistance = Math.min(entity.limbAmount, 1.0F);
            limbAngle = entity.method_6109() ? entity.limbPos * 3.0F : entity.limbPos;
        }
        model.method_2816(entity, limbAngle, limbDistance, tickDelta);
        model.method_2819(entity, limbAngle, limbDistance, progress, headYaw, pitch);
        if (!entity.method_5767()) {
            class_4588 vertices = vertexConsumers.getBuffer(model.getLayer(method_3931(entity)));
            model.method_2828(matrices, vertices, light, method_23622(entity, 0.0F), -1);
        }
        for (class_3887<T, M> feature : field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta,
                    progress, headYaw, pitch);
        }
        matrices.pop();
        super.render(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** Turns the entity to face its body yaw. */
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        matrices.multiply(new Quaternionf().rotationY((float) Math.toRadians(180.0F - bodyYaw)));
    }

    /** Scales the model; a plain entity keeps its size. */
    protected void method_4042(T entity, class_4587 matrices, float tickDelta) {
    }

    /**
     * Overlay texture coordinates packed as u | v << 16: u grows with the white flash (0..1 to
     * 0..15), v is 3 (red tint) for a dead entity and 10 otherwise.
     */
    public static int method_23622(class_1309 entity, float whiteOverlayProgress) {
        int u = (int) (whiteOverlayProgress * 15.0F);
        int v = entity.isDead() ? 3 : 10;
        return u | v << 16;
    }
}
