// Stand-in for Minecraft's Path (class_11), for running the mod without the game.
package net.minecraft;

public class class_11 {
    private final boolean reachesTarget;

    public class_11(boolean reachesTarget) {
        this.reachesTarget = reachesTarget;
    }

    /** True when the path ends within the requested distance of its target. */
    public boolean method_21655() { return reachesTarget; }
}
