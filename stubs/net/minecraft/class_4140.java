// Stand-in for Minecraft's MemoryModuleType (class_4140), for running the mod without the game.
package net.minecraft;

import java.util.List;

public final class class_4140<U> {
    public static final class_4140<class_4208> field_18438 = new class_4140<>("home");
    public static final class_4140<class_4208> field_18439 = new class_4140<>("job_site");
    public static final class_4140<class_4208> field_18440 = new class_4140<>("meeting_point");
    /** Living entities within 16 blocks, nearest first; kept by the brain's sensor. */
    public static final class_4140<List<class_1309>> field_18442 = new class_4140<>("visible_mobs");
    public static final class_4140<class_1309> field_18447 = new class_4140<>("interaction_target");
    public static final class_4140<class_1296> field_18448 = new class_4140<>("breed_target");
    private final String id;

    private class_4140(String id) { this.id = id; }

    @Override
    public String toString() { return "minecraft:" + id; }
}
