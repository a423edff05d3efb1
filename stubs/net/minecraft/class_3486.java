// Stand-in for Minecraft's FluidTags (class_3486), for running the mod without the game.
package net.minecraft;

public final class class_3486 {
    public static final class_6862<class_3611> field_15517 =
            class_6862.of(class_2960.method_60656("fluid"), class_2960.method_60656("water"));

    private class_3486() {
    }
}
