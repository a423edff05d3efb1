// Stand-in for Minecraft's MultiTickTask (class_4097), for running the mod without the game.
package net.minecraft;

import java.util.Map;

/**
 * A task that starts when its required memory states hold and shouldRun says yes, keeps running
 * while shouldKeepRunning holds and its time limit is not reached, and then stops.
 */
public abstract class class_4097<E extends class_1309> implements class_7893<E> {
    public enum Status { STOPPED, RUNNING }

    protected final Map<class_4140<?>, class_4141> requiredMemoryStates;
    private final int minRunTime;
    private final int maxRunTime;
    private Status status = Status.STOPPED;
    private long endTime;

    public class_4097(Map<class_4140<?>, class_4141> requiredMemoryStates, int minRunTime, int maxRunTime) {
        this.requiredMemoryStates = requiredMemoryStates;
        this.minRunTime = minRunTime;
        this.maxRunTime = maxRunTime;
    }

    @Override
    public Status getStatus() { return status; }

    @Override
    public final boolean tryStarting(class_3218 world, E entity, long time) {
        if (!hasRequiredMemoryState(entity) || !method_18919(world, entity)) { return false; }
        status = Status.RUNNING;
        int spread = maxRunTime - minRunTime;
        endTime = time + minRunTime + (spread > 0 ? entity.method_59922().method_43048(spread + 1) : 0);
        method_18920(world, entity, time);
        return true;
    }

    @Override
    public final void tick(class_3218 world, E entity, long time) {
        if (!isTimeLimitExceeded(time) && method_18927(world, entity, time)) {
            method_18924(world, entity, time);
        } else {
            stop(world, entity, time);
        }
    }

    @Override
    public final void stop(class_3218 world, E entity, long time) {
        status = Status.STOPPED;
        method_18926(world, entity, time);
    }

    protected boolean isTimeLimitExceeded(long time) { return time > endTime; }

    private boolean hasRequiredMemoryState(E entity) {
        class_4095<?> brain = entity.method_18868();
        return requiredMemoryStates.entrySet().stream().allMatch(e -> brain.isMemoryInState(e.getKey(), e.getValue()));
    }

    /** shouldRun */
    protected boolean method_18919(class_3218 world, E entity) { return true; }

    /** run: once, on start */
    protected void method_18920(class_3218 world, E entity, long time) { }

    /** keepRunning: each tick while running */
    protected void method_18924(class_3218 world, E entity, long time) { }

    /** finishRunning: on stop */
    protected void method_18926(class_3218 world, E entity, long time) { }

    /** shouldKeepRunning */
    protected boolean method_18927(class_3218 world, E entity, long time) { return false; }
}
