// Stand-in for Minecraft's BlockTags (class_3481), for running the mod without the game.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15495 = of("doors");
    public static final class_6862<class_2248> field_16443 = of("beds");

    private class_3481() {
    }

    private static class_6862<class_2248> of(String name) {
        return class_6862.of(class_2960.method_60656("block"), class_2960.method_60656(name));
    }
}
