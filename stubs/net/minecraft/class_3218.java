// Stand-in for Minecraft's ServerWorld (class_3218), for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class class_3218 extends class_1937 implements class_5425 {
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final class_4153 pointOfInterestStorage = new class_4153();

    // An overworld: sea level 63, bottom -64, height 384.
    public class_3218() { this(OVERWORLD, 63, -64, 384); }

    public class_3218(class_5321<class_1937> key, int seaLevel, int bottomY, int height) {
        super(key, false, seaLevel, bottomY, height);
    }

    public class_4153 method_19494() { return pointOfInterestStorage; }

    // Adds the entity and fires ENTITY_LOAD; false if one with the same UUID is already here.
    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.containsKey(entity.method_5667())) return false;
        entities.put(entity.method_5667(), entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    void removeEntity(class_1297 entity) { entities.remove(entity.method_5667(), entity); }

    public Iterable<class_1297> method_27909() { return Collections.unmodifiableCollection(entities.values()); }

    // One server tick of this world: time advances, every entity ticks, then END_WORLD_TICK fires.
    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities.values())) {
            if (entity.method_31481()) continue;
            entity.field_6012++;
            entity.tick();
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
