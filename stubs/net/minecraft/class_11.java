// Stand-in for Minecraft's Path (class_11), for running the mod without the game.
package net.minecraft;

import java.util.List;

public class class_11 {
    private final boolean reachesTarget;

    public class_11(List<class_9> nodes, class_2338 target, boolean reachesTarget) {
        this.reachesTarget = reachesTarget;
    }

    /** True when the path ends within the requested distance of its target. */
    public boolean method_21655() { return reachesTarget; }
}
