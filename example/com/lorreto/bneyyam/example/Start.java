/*
 * Runs the mod without a game launcher. main creates and calls the main entrypoints listed in
 * fabric.mod.json, then builds a small flooded world and spawns a farmer and an iron golem under
 * water. It ticks the world 200 times and prints the entities, the changed blocks and each mob's
 * state. The block states are copied before ticking so that any later difference can be counted,
 * and any workstation among the changes is named. drawMerEntities then runs the client entrypoints
 * and renders each entity the world still holds, once, counting vertices per render layer.
 * entrypoints does the reflective creation for both sides, and the tests reuse it.
 */
package com.lorreto.bneyyam.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1439;
import net.minecraft.class_1921;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3852;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_7923;

import standin.CountingVertexConsumers;

/**
 * The start: plays the host's part (Fabric Loader, then the server) in the stand-in host.
 */
public final class Start {
    /**
     * Holds only static members, so no instance is ever made.
     */
    private Start() {
    }

    /** The twelve workstation blocks, to report the one a mer villager gets. */
    private static final Set<class_2248> WORKSTATIONS = Set.of(
            class_2246.field_16328, class_2246.field_16333, class_2246.field_16334, class_2246.field_16336,
            class_2246.field_10333, class_2246.field_16331, class_2246.field_10593, class_2246.field_16330,
            class_2246.field_16335, class_2246.field_10083, class_2246.field_16329, class_2246.field_16337);
    /**
     * Half-width of the square: x and z both run from -40 to 40, which gives 81 by 81 columns.
     */
    private static final int OCEAN_RADIUS = 40;
    /**
     * Highest water layer, inclusive; with FLOOR_Y at 50, each column gets 13 water blocks, from y
     * 51 to y 63.
     */
    private static final int SEA_LEVEL = 63;
    /**
     * The single floor layer; every hand-placed block below sits one above it, at y 51.
     */
    private static final int FLOOR_Y = 50;

    public static void main(String[] args) throws Exception {
        // 1. Fabric Loader's part: create the main entrypoint named in fabric.mod.json and call it.
        for (ModInitializer initializer : entrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
        }

        // 2. A small ocean: a land floor at y 50, water up to sea level, and near the middle an air
        // pocket, a door and a few land plants.
        class_3218 world = new class_3218();
        for (int x = -OCEAN_RADIUS; x <= OCEAN_RADIUS; x++) {
            for (int z = -OCEAN_RADIUS; z <= OCEAN_RADIUS; z++) {
                world.setBlockState(new class_2338(x, FLOOR_Y, z), class_2246.field_10219.method_9564());
                for (int y = FLOOR_Y + 1; y <= SEA_LEVEL; y++) {
                    world.setBlockState(new class_2338(x, y, z), class_2246.field_10382.method_9564());
                }
            }
        }
        // Four positions, x 6 and 7 by y 51 and 52 at z -6, take the same state that the change
        // count later uses as the default for positions missing from the snapshot.
        for (int x = 6; x <= 7; x++) {
            for (int y = 51; y <= 52; y++) {
                world.setBlockState(new class_2338(x, y, -6), class_2246.field_10124.method_9564());
            }
        }
        // Each of these single placements takes one water position on top of the floor.
        world.setBlockState(new class_2338(-5, 51, 3), class_2246.field_10149.method_9564());
        world.setBlockState(new class_2338(3, 51, 5), class_2246.field_10479.method_9564());
        world.setBlockState(new class_2338(-4, 51, -4), class_2246.field_10182.method_9564());
        world.setBlockState(new class_2338(8, 51, 8), class_2246.field_10548.method_9564());
        // Copied into a new map, so the comparison after ticking sees the states from before
        // spawning, even if getBlockStates returns a live view.
        Map<class_2338, class_2680> before = new HashMap<>(world.getBlockStates());

        // 3. A vanilla farmer and a vanilla iron golem in the water, 10 blocks below sea level.
        class_1646 farmer = class_1299.field_6077.method_5883(world);
        farmer.method_7195(farmer.method_7231().method_16921(class_3852.field_17056));
        // y is 63 - 10 = 53, inside the water column of 51 to 63, so both mobs start submerged;
        // the .5 offsets centre them on a block.
        farmer.method_5808(0.5, SEA_LEVEL - 10, 0.5, 0.0F, 0.0F);
        class_1439 golem = class_1299.field_6147.method_5883(world);
        golem.method_5808(4.5, SEA_LEVEL - 10, 0.5, 90.0F, 0.0F);
        // Printed before the entities are added, so this line shows them as created and
        // positioned.
        System.out.println("before: " + describe(farmer) + ", " + describe(golem));
        world.method_8649(farmer);
        world.method_8649(golem);

        // 4. The server: each tick the world ticks its entities, then END_WORLD_TICK fires.
        for (int tick = 0; tick < 200; tick++) {
            world.tick();
        }

        // 5. What happened.
        List<class_1297> after = new ArrayList<>();
        // Collected into a list because the entities are walked twice, once for the report and
        // once for drawing.
        world.method_27909().forEach(after::add);
        System.out.println("after 200 ticks: " + String.join(", ", after.stream().map(Start::describe).toList()));
        int changed = 0;
        // Walks the world after ticking. A position missing from the snapshot is compared with the
        // default state, so a block placed where none was recorded counts as a change.
        for (Map.Entry<class_2338, class_2680> block : world.getBlockStates().entrySet()) {
            if (!block.getValue().equals(before.getOrDefault(block.getKey(), class_2246.field_10124.method_9564()))) {
                changed++;
                // Every change adds to the count, but only blocks in WORKSTATIONS are printed one
                // by one.
                if (WORKSTATIONS.contains(block.getValue().method_26204())) {
                    System.out.println("workstation placed: " + block.getValue().method_26204() + " at " + block.getKey());
                }
            }
        }
        System.out.println("blocks changed around the villagers: " + changed);
        for (class_1297 entity : after) {
            if (entity instanceof class_1646 villager) {
                System.out.println(describe(entity) + " profession: " + villager.method_7231().method_16924());
            }
            // The entity must match both types at once, because the home comes from one and the
            // health from the other; an entity matching only one prints no line here.
            if (entity instanceof class_1308 mob && entity instanceof class_1309 living) {
                System.out.println(describe(entity) + " home: " + mob.getPositionTarget() + ", health: "
                        + living.getHealth() + ", air: " + entity.getAir());
            }
        }
        drawMerEntities(after);
    }

    /** The client's part: the client entrypoint, then each mer entity drawn once by its registered renderer. */
    private static void drawMerEntities(List<class_1297> entities) throws Exception {
        // Client entrypoints run only here, after the main ones, so the renderers they register
        // exist before createRenderer looks them up.
        for (ClientModInitializer initializer : entrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        // One context is shared by every renderer created in this loop.
        class_5617.class_5618 context = new class_5617.class_5618();
        for (class_1297 entity : entities) {
            // A new counter for each entity keeps each entity's per-layer vertex counts separate.
            CountingVertexConsumers buffers = new CountingVertexConsumers();
            @SuppressWarnings("unchecked")
            class_1299<class_1297> type = (class_1299<class_1297>) entity.method_5864();
            // Each entity is rendered once into a new matrix stack, so the counter sees every
            // vertex that the renderer and its feature layers emit.
            EntityRendererRegistry.createRenderer(type, context)
                    .render(entity, entity.method_36454(), 0.0F, new class_4587(), buffers, 0xF000F0);
            // One line per render layer used; an entity whose renderer emits nothing prints
            // nothing.
            for (Map.Entry<class_1921, Integer> layer : buffers.getCounts().entrySet()) {
                System.out.println("drew " + describe(entity) + ": " + layer.getKey().getTexture() + ", "
                        + layer.getValue() + " vertices");
            }
        }
    }

    /**
     * Pairs the registry id of the entity's type with the entity's own method_5667 value, so two
     * entities of the same type stay apart in the output.
     */
    private static String describe(class_1297 entity) {
        return class_7923.field_41177.getId(entity.method_5864()) + " " + entity.method_5667();
    }

    /** Reads fabric.mod.json from the classpath and creates the entrypoints it names under key. */
    public static <T> List<T> entrypoints(String key, Class<T> type) throws Exception {
        // Declared outside the try block, so the stream is closed before any class is loaded or
        // created.
        JsonObject entrypoints;
        // Read from the classpath root; a missing file fails with an explicit message instead of a
        // null stream.
        try (InputStream input = Start.class.getResourceAsStream("/fabric.mod.json")) {
            if (input == null) {
                throw new IllegalStateException("fabric.mod.json is not on the classpath");
            }
            JsonObject modJson = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
            // Gson's getAsJsonObject returns null when the member is absent, and the check below
            // turns that into an empty list.
            entrypoints = modJson.getAsJsonObject("entrypoints");
        }
        List<T> created = new ArrayList<>();
        // A missing entrypoints object or key yields an empty list, so a mod without, say, client
        // entrypoints simply skips that step.
        if (entrypoints != null && entrypoints.has(key)) {
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                // Instances keep the array's order. Each name must be a class with an accessible
                // no-argument constructor, or reflection throws; one that is not a T fails the
                // cast with ClassCastException.
                created.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return created;
    }
}
