// Stand-in for Minecraft's PathNodeNavigator (class_13), for running the mod without the game.
package net.minecraft;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/** A* search over the node maker's successors; node penalties add to the step cost. */
public class class_13 {
    private final class_8 pathNodeMaker;
    private final int range;

    public class_13(class_8 pathNodeMaker, int range) {
        this.pathNodeMaker = pathNodeMaker;
        this.range = range;
    }

    /**
     * Visits at most range nodes, none farther than followRange × rangeMultiplier from the start; the
     * path reaches its target when it ends within distance (Manhattan) of one.
     */
    public class_11 findPathToAny(class_1950 region, class_1308 mob, Set<class_2338> positions, float followRange, int distance, float rangeMultiplier) {
        if (positions.isEmpty()) { return null; }
        pathNodeMaker.method_12(region, mob);
        float maxDistance = followRange * rangeMultiplier;
        class_9 start = pathNodeMaker.getStart();
        start.distanceToNearestTarget = nearest(start, positions);
        PriorityQueue<class_9> open = new PriorityQueue<>(Comparator.comparingDouble(n -> n.penalizedPathLength + n.distanceToNearestTarget));
        Map<class_2338, Float> best = new HashMap<>();
        open.add(start);
        best.put(start.getBlockPos(), 0.0F);
        boolean reached = false;
        class_9[] successors = new class_9[32];
        int visited = 0;
        while (!open.isEmpty() && visited < range) {
            class_9 node = open.poll();
            if (node.penalizedPathLength > best.get(node.getBlockPos())) {
                continue; // a cheaper way to this node was found later
            }
            visited++;
            if (positions.stream().anyMatch(p -> node.getManhattanDistance(p) <= distance)) {
                reached = true;
                break;
            }
            int count = pathNodeMaker.method_18(successors, node);
            for (int i = 0; i < count; i++) {
                class_9 next = successors[i];
                if (next.field_43 < 0.0F || next.getDistance(start) >= maxDistance) { continue; }
                float cost = node.penalizedPathLength + node.getDistance(next) + next.field_43;
                Float known = best.get(next.getBlockPos());
                if (known != null && known <= cost) { continue; }
                best.put(next.getBlockPos(), cost);
                next.penalizedPathLength = cost;
                next.distanceToNearestTarget = nearest(next, positions);
                open.add(next);
            }
        }
        return new class_11(reached);
    }

    private static float nearest(class_9 node, Set<class_2338> positions) {
        float min = Float.MAX_VALUE;
        for (class_2338 p : positions) { min = Math.min(min, distanceTo(node, p)); }
        return min;
    }

    private static float distanceTo(class_9 node, class_2338 p) {
        float dx = p.method_10263() - node.field_40, dy = p.method_10264() - node.field_39, dz = p.method_10260() - node.field_38;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
