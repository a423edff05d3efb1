// Stand-in for Minecraft's ModelData (class_5609), for running the mod without the game.
package net.minecraft;

/** A model's unbaked part tree, starting from an empty root. */
public class class_5609 {
    private final class_5610 root = new class_5610(new class_5606(), class_5603.field_27701);

    public class_5610 method_32111() {
        return root;
    }
}
