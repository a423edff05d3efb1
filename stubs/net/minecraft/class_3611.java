// Stand-in for Minecraft's Fluid (class_3611), for running the mod without the game.
package net.minecraft;

import java.util.Set;

public final class class_3611 {
    public static final class_3611 EMPTY = new class_3611("empty", Set.of());
    /**
     * The tag sets are fixed here, while the game loads fluid tags from data packs; only these two
     * fluids exist.
     */
    public static final class_3611 WATER = new class_3611("water", Set.of(class_3486.field_15517));

    private final class_2960 id;
    private final Set<class_6862<class_3611>> tags;
    private final class_3610 defaultState = new class_3610(this);

    private class_3611(String name, Set<class_6862<class_3611>> tags) {
        this.id = class_2960.method_60656(name);
        this.tags = tags;
    }

    public class_3610 getDefaultState() { return defaultState; }

    public boolean isIn(class_6862<class_3611> tag) { return tags.contains(tag); }

    @Override
    public String toString() { return id.toString(); }
}
