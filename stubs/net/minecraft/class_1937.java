// Stand-in for Minecraft's World (class_1937), for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Blocks by position (unset is air, outside the height range void air), time, statuses sent.
public abstract class class_1937 implements class_4538 {
    public static final class_5321<class_1937> OVERWORLD =
            class_5321.of(class_2960.method_60656("dimension"), class_2960.method_60656("overworld"));

    public final boolean field_9236; // isClient
    private final class_5321<class_1937> registryKey;
    private final int seaLevel, bottomY, height;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<EntityStatus> entityStatuses = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    private final class_6880<class_1959> biome = class_6880.of(
            class_5321.of(class_2960.method_60656("worldgen/biome"), class_2960.method_60656("ocean")), new class_1959());
    protected long time;

    // One status byte sent for an entity (hearts 18, villager happy 12, angry 13...).
    public record EntityStatus(class_1297 entity, byte status) {
    }

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, int seaLevel, int bottomY, int height) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
        this.seaLevel = seaLevel;
        this.bottomY = bottomY;
        this.height = height;
    }

    public class_5321<class_1937> method_27983() { return registryKey; }
    public boolean method_8608() { return field_9236; }
    public int method_8615() { return seaLevel; }
    @Override public int method_31607() { return bottomY; }
    @Override public int getHeight() { return height; }
    public long method_8510() { return time; }
    public class_8109 getDamageSources() { return damageSources; }
    public class_1266 method_8404(class_2338 pos) { return new class_1266(); }

    // One biome for the whole world: an ocean.
    public class_6880<class_1959> method_23753(class_2338 pos) { return biome; }

    public boolean isOutOfHeightLimit(class_2338 pos) { return pos.method_10264() < bottomY || pos.method_10264() >= getTopY(); }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        if (isOutOfHeightLimit(pos)) return class_2246.field_10243.method_9564();
        class_2680 state = blocks.get(pos);
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    // Sets the state; false when out of height range or unchanged. The flags (neighbour updates,
    // client sync) have nothing to act on in the stand-in.
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (isOutOfHeightLimit(pos)) return false;
        class_2680 old = state.method_26204() == class_2246.field_10124 ? blocks.remove(pos) : blocks.put(pos.toImmutable(), state);
        return !state.equals(old == null ? class_2246.field_10124.method_9564() : old);
    }

    public boolean setBlockState(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    // Every position set to something other than plain air.
    public Map<class_2338, class_2680> getBlockStates() { return Collections.unmodifiableMap(blocks); }

    // World-space collision boxes of the blocks that meet the area.
    public List<class_238> getBlockCollisions(class_238 area) {
        List<class_238> boxes = new ArrayList<>();
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int x = class_3532.method_15357(area.minX); x <= class_3532.method_15357(area.maxX); x++)
            for (int y = class_3532.method_15357(area.field_1322); y <= class_3532.method_15357(area.maxY); y++)
                for (int z = class_3532.method_15357(area.minZ); z <= class_3532.method_15357(area.maxZ); z++) {
                    pos.method_10103(x, y, z);
                    for (class_238 local : method_8320(pos).method_26220(this, pos).getBoundingBoxes()) {
                        boxes.add(local.method_989(x, y, z));
                    }
                }
        return boxes;
    }

    // True when no block collision box intersects the box.
    public boolean method_8587(class_1297 entity, class_238 box) {
        for (class_238 b : getBlockCollisions(box)) if (b.intersects(box)) return false;
        return true;
    }

    public void method_8421(class_1297 entity, byte status) { entityStatuses.add(new EntityStatus(entity, status)); }

    public List<EntityStatus> getEntityStatuses() { return Collections.unmodifiableList(entityStatuses); }

    public List<Byte> getEntityStatuses(class_1297 entity) {
        List<Byte> statuses = new ArrayList<>();
        for (EntityStatus s : entityStatuses) if (s.entity() == entity) statuses.add(s.status());
        return statuses;
    }
}
