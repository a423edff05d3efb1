// Stand-in for Minecraft's GoalSelector (class_1355), for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** Holds goals by priority (lower first) and runs them each tick. */
public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Removes (stopping if running) every goal the predicate accepts. */
    public void method_35113(Predicate<class_1352> predicate) {
        goals.removeIf(e -> {
            if (!predicate.test(e.goal)) { return false; }
            if (e.running) { e.goal.stop(); }
            return true;
        });
    }

    public void tick() {
        for (Entry e : List.copyOf(goals)) {
            if (e.running && !e.goal.shouldContinue()) {
                e.running = false;
                e.goal.stop();
            } else if (!e.running && e.goal.canStart()) {
                e.running = true;
                e.goal.start();
            }
            if (e.running) { e.goal.tick(); }
        }
    }

    public List<class_1352> getGoals() { return goals.stream().map(e -> e.goal).toList(); }

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
