// Stand-in for Minecraft's MobEntityRenderer (class_927), for running the mod without the game.
package net.minecraft;

/** Draws a mob like any living entity (the stand-in has no leashes to draw). */
public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    protected class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }
}
