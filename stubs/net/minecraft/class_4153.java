// Stand-in for Minecraft's PointOfInterestStorage (class_4153), for running the mod without the game.
package net.minecraft;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

/** Points of interest of a world by position, one ticket each, kept in the order they were added. */
public class class_4153 {
    private final Map<class_2338, class_6880<class_4158>> points = new LinkedHashMap<>();
    private final Set<class_2338> taken = new HashSet<>();

    public void add(class_2338 pos, class_6880<class_4158> type) { points.put(pos.toImmutable(), type); }

    /** 1 while the point's ticket is free, 0 when taken or no point is there. */
    public int getFreeTickets(class_2338 pos) {
        class_2338 p = pos.toImmutable();
        return points.containsKey(p) && !taken.contains(p) ? 1 : 0;
    }

    /** getPosition: takes the ticket of the first free point within radius passing both predicates. */
    public Optional<class_2338> method_19126(Predicate<class_6880<class_4158>> typePredicate, BiPredicate<class_6880<class_4158>, class_2338> posPredicate, class_2338 center, int radius) {
        long maxSquared = (long) radius * radius;
        for (Map.Entry<class_2338, class_6880<class_4158>> e : points.entrySet()) {
            class_2338 pos = e.getKey();
            long dx = pos.method_10263() - center.method_10263(), dy = pos.method_10264() - center.method_10264(), dz = pos.method_10260() - center.method_10260();
            if (!taken.contains(pos) && dx * dx + dy * dy + dz * dz <= maxSquared
                    && typePredicate.test(e.getValue()) && posPredicate.test(e.getValue(), pos)) {
                taken.add(pos);
                return Optional.of(pos);
            }
        }
        return Optional.empty();
    }

    /** releaseTicket: frees the point's ticket; false when it was not taken. */
    public boolean method_19129(class_2338 pos) { return taken.remove(pos.toImmutable()); }
}
