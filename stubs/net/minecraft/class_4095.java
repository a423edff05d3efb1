// Stand-in for Minecraft's Brain (class_4095), for running the mod without the game.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Memories (every type counts as registered) and per-activity task lists. The active activity is
 * IDLE; a tick refreshes VISIBLE_MOBS, tries stopped tasks by priority, then ticks running ones.
 */
public class class_4095<E extends class_1309> {
    private static final double SENSOR_RANGE = 16.0;
    private final Map<class_4140<?>, Object> memories = new HashMap<>();
    private final Map<class_4168, List<Entry<E>>> tasks = new LinkedHashMap<>();
    private final class_4168 activity = class_4168.field_18595;

    private record Entry<E extends class_1309>(int priority, class_7893<? super E> task) { }

    /** remember (a null value forgets) */
    public <U> void method_18878(class_4140<U> type, U value) {
        if (value == null) { memories.remove(type); } else { memories.put(type, value); }
    }

    /** forget */
    public <U> void method_18875(class_4140<U> type) { memories.remove(type); }

    /** getOptionalRegisteredMemory */
    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) { return Optional.ofNullable((U) memories.get(type)); }

    public boolean isMemoryInState(class_4140<?> type, class_4141 state) {
        return switch (state) {
            case field_18456 -> memories.containsKey(type);
            case VALUE_ABSENT -> !memories.containsKey(type);
            case REGISTERED -> true;
        };
    }

    /** setTaskList: adds these (priority, task) pairs to the activity's tasks. */
    public void method_18881(class_4168 activity, ImmutableList<? extends Pair<Integer, ? extends class_7893<? super E>>> indexedTasks) {
        List<Entry<E>> list = tasks.computeIfAbsent(activity, key -> new ArrayList<>());
        for (Pair<Integer, ? extends class_7893<? super E>> pair : indexedTasks) {
            list.add(new Entry<>(pair.getFirst(), pair.getSecond()));
        }
        list.sort(Comparator.comparingInt(Entry::priority));
    }

    public List<class_7893<? super E>> getRunningTasks() {
        return tasks.values().stream().flatMap(List::stream).<class_7893<? super E>>map(Entry::task)
                .filter(t -> t.getStatus() == class_4097.Status.RUNNING).toList();
    }

    public void tick(class_3218 world, E entity) {
        long time = world.method_8510();
        // The sensor runs on every tick here, while the game's sensors run at an interval.
        updateVisibleMobs(world, entity);
        List<Entry<E>> active = tasks.getOrDefault(activity, List.of());
        for (Entry<E> e : active) {
            if (e.task().getStatus() == class_4097.Status.STOPPED) { e.task().tryStarting(world, entity, time); }
        }
        for (Entry<E> e : active) {
            if (e.task().getStatus() == class_4097.Status.RUNNING) { e.task().tick(world, entity, time); }
        }
    }

    public void stopAllTasks(class_3218 world, E entity) {
        long time = world.method_8510();
        for (class_7893<? super E> task : getRunningTasks()) { task.stop(world, entity, time); }
    }

    /** The same memories, no tasks. */
    public class_4095<E> copy() {
        class_4095<E> brain = new class_4095<>();
        brain.memories.putAll(memories);
        return brain;
    }

    /** Sensor: living entities within 16 blocks of the entity, nearest first, itself excluded. */
    private void updateVisibleMobs(class_3218 world, E entity) {
        List<class_1309> visible = new ArrayList<>();
        for (class_1297 other : world.method_27909()) {
            // There is no line-of-sight test here, unlike the game's sensor, which keeps only the
            // entities the mob can see.
            if (other != entity && other instanceof class_1309 living && living.isAlive()
                    && entity.method_5858(living) <= SENSOR_RANGE * SENSOR_RANGE) { visible.add(living); }
        }
        visible.sort(Comparator.comparingDouble(entity::method_5858));
        // A plain list is stored here, where the game stores a living-target cache.
        method_18878(class_4140.field_18442, visible);
    }
}
