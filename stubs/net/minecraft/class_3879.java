// Stand-in for Minecraft's Model (class_3879), for running the mod without the game.
package net.minecraft;

import java.util.function.Function;

/** Something drawable, with the render layer it is drawn in for a texture. */
public abstract class class_3879 {
    private final Function<class_2960, class_1921> layerFactory;

    protected class_3879(Function<class_2960, class_1921> layerFactory) {
        this.layerFactory = layerFactory;
    }

    public final class_1921 getLayer(class_2960 texture) {
        return layerFactory.apply(texture);
    }

    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color);
}
