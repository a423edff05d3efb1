// Stand-in for Minecraft's SinglePartEntityModel (class_5597), for running the mod without the game.
package net.minecraft;

/** An entity model drawn from one root part. */
public abstract class class_5597<E extends class_1297> extends class_583<E> {
    protected class_5597() {
    }

    public abstract class_630 method_32008();

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        method_32008().render(matrices, vertices, light, overlay, color);
    }
}
