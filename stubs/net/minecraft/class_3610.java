// Stand-in for Minecraft's FluidState (class_3610), for running the mod without the game.
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;

    class_3610(class_3611 fluid) { this.fluid = fluid; }

    public boolean method_15767(class_6862<class_3611> tag) { return fluid.isIn(tag); }

    @Override
    public String toString() { return "FluidState[" + fluid + "]"; }
}
