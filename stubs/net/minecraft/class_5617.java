// Stand-in for Minecraft's EntityRendererFactory (class_5617), for running the mod without the game.
package net.minecraft;

/** Makes an entity renderer from the client's rendering context. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** What a renderer is made with: the baked model layers and the held-item renderer. */
    final class class_5618 {
        private final class_5599 modelLoader;
        private final class_759 heldItemRenderer;

        public class_5618(class_5599 modelLoader, class_759 heldItemRenderer) {
            this.modelLoader = modelLoader;
            this.heldItemRenderer = heldItemRenderer;
        }

        /** A context over the layers registered so far. */
        public class_5618() {
            this(new class_5599(), new class_759());
        }

        public class_630 method_32167(class_5601 layer) {
            return modelLoader.getModelPart(layer);
        }

        public class_5599 method_32170() {
            return modelLoader;
        }

        public class_759 method_43338() {
            return heldItemRenderer;
        }
    }
}
