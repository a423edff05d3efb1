/*
 * Checks the periodic rewrite of blocks around a mer villager in water. spawnInCell shuts an
 * entity inside a one-block water or air cell at y 75 so its block never changes; one mer villager
 * in water, one class_1646 villager in water and one mer villager in air are placed far apart. The
 * test snapshots all block states, shows that 59 ticks change nothing, then checks after the 60th
 * tick which blocks on row 61 around the wet mer villager were replaced, kept or altered.
 */
package com.lorreto.bneyyam.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.ModHost;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AbyssalVillageOceanSanitizerTest {
    @BeforeAll
    static void start() {
        ModHost.start();
    }

    private static void set(class_3218 world, int x, int y, int z, class_2248 block) {
        world.setBlockState(new class_2338(x, y, z), block.method_9564());
    }

    private static class_2680 get(class_3218 world, int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z));
    }

    /**
     * Spawns the entity at y 75, in a one-block water cell walled with stone so it cannot move:
     * its block stays (x, 75, 0), so only row 61 (75 - 14, also sea level - 2) is in range.
     */
    private static void spawnInCell(class_3218 world, class_1299<?> type, int x, boolean water) {
        // Stone at y 74 and 77, with water or field_10124 at y 75 and 76.
        for (int y = 74; y <= 77; y++) {
            set(world, x, y, 0, y == 74 || y == 77 ? class_2246.field_10340 : water ? class_2246.field_10382 : class_2246.field_10124);
            // Stone on all four sides of both middle blocks stops the entity from leaving its
            // block.
            if (y == 75 || y == 76) {
                set(world, x - 1, y, 0, class_2246.field_10340);
                set(world, x + 1, y, 0, class_2246.field_10340);
                set(world, x, y, -1, class_2246.field_10340);
                set(world, x, y, 1, class_2246.field_10340);
            }
        }
        class_1297 entity = type.method_5883(world);
        entity.method_5808(x + 0.5, 75.0, 0.5, 0.0F, 0.0F);
        world.method_8649(entity);
    }

    @Test
    void every60TicksTheDiscAroundASwimmingMerVillagerIsFlooded() {
        class_3218 world = new class_3218();
        spawnInCell(world, BneyYamMod.MER_VILLAGER, 0, true);
        spawnInCell(world, class_1299.field_6077, 200, true);
        spawnInCell(world, BneyYamMod.MER_VILLAGER, 400, false);
        set(world, 3, 61, 0, class_2246.field_10219);
        set(world, 5, 60, 0, class_2246.field_10340);
        set(world, 5, 61, 0, class_2246.field_10479);
        set(world, 6, 61, 0, class_2246.field_10336);
        set(world, 7, 61, 0, class_2246.field_10020);
        // Stone is left as it is and fills the air beside it; the doors after it in the scan keep
        // that fill from spreading on through the row.
        set(world, 8, 61, 0, class_2246.field_10340);
        set(world, 9, 61, 0, class_2246.field_10149);
        set(world, 8, 61, 1, class_2246.field_10149);
        // Snapshot of every block, to show nothing changes before the 60th tick.
        Map<class_2338, class_2680> before = new HashMap<>(world.getBlockStates());

        for (int tick = 1; tick < 60; tick++) {
            world.tick();
        }
        // Ticks 1..59 leave every block as it was.
        assertEquals(before, world.getBlockStates());
        world.tick();

        class_2680 water = class_2246.field_10382.method_9564();
        assertEquals(water, get(world, 9, 61, 0));
        // (3*31 + 61*17) mod 7 = 3
        assertEquals(class_2246.field_10135.method_9564(), get(world, 3, 61, 0));
        // field_10479 and field_10336 become water.
        assertEquals(water, get(world, 5, 61, 0));
        assertEquals(water, get(world, 6, 61, 0));
        // field_10020 stays in place, with property field_12508 set to true.
        assertEquals(class_2246.field_10020.method_9564().method_11657(class_2741.field_12508, true), get(world, 7, 61, 0));
        assertEquals(class_2246.field_10340.method_9564(), get(world, 8, 61, 0));
        // The space below the kept stone is filled with water, while the block above it (line
        // below) stays empty.
        assertEquals(water, get(world, 8, 60, 0));
        assertTrue(get(world, 8, 62, 0).method_26215());
        // (-18, 24) is at squared distance 324 + 576 = 900 from the villager's column, the edge of
        // the disc, and is filled.
        assertEquals(water, get(world, -18, 61, 24));
        assertEquals(water, get(world, 30, 61, 0));
        // (30, 1) is at squared distance 901, just past 900, so it stays empty.
        assertTrue(get(world, 30, 61, 1).method_26215());
        // Rows 60 and 62 at (0, 5) stay empty: only row 61 is filled.
        assertTrue(get(world, 0, 60, 5).method_26215());
        assertTrue(get(world, 0, 62, 5).method_26215());
        // Neither the class_1646 villager in water nor the mer villager in air starts a rewrite.
        assertTrue(get(world, 200, 61, 0).method_26215());
        assertTrue(get(world, 400, 61, 0).method_26215());
    }
}
