// Stand-in for Minecraft's BlockState (class_2680), for running the mod without the game.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

// States are shared per block and combination of values, so identity equality is value equality.
public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26215() { return block.air; }
    public boolean method_26164(class_6862<class_2248> tag) { return block.tags.contains(tag); }

    // Block-local collision shape.
    public class_265 method_26220(class_1922 world, class_2338 pos) { return block.collisionShape; }

    // Only full cubes have full solid faces; the stand-in's partial shapes (doors, fences, walls,
    // trapdoors) never count as a full square on any side.
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
        return method_26220(world, pos) == class_265.fullCube();
    }

    // Water for the water block and for any state with waterlogged=true.
    public class_3610 method_26227() {
        boolean waterlogged = Boolean.TRUE.equals(values.get(class_2741.field_12508));
        return (waterlogged ? class_3611.WATER : block.fluid).getDefaultState();
    }

    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }

    public Collection<class_2769<?>> method_28501() { return values.keySet(); }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return property.method_11902().cast(value);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.method_11898().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.method_9595().stateFor(changed);
    }

    @Override
    public String toString() {
        if (values.isEmpty()) return block.toString();
        return block + values.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + e.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
