/*
 * Tests the replacement of class_1646 villagers and class_1439 golems by mer types underwater, and
 * the workstations given to unemployed mer villagers. Conversion is checked at the moment an
 * entity is added, with no tick, and again by a sweep that runs when world time reaches 40. at
 * finds entities by x alone, so each test keeps its entities at distinct x values; tickTo advances
 * world time to an exact tick before entities are moved.
 */
package com.lorreto.bneyyam.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.ModHost;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_3854;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UnderseaEntityConversionsTest {
    /**
     * The tag a mer villager carries once a workstation was placed for it.
     */
    private static final String SEEDED = "abyssal_workstation_seeded";

    @BeforeAll
    static void start() {
        ModHost.start();
    }

    private static void set(class_3218 world, int x, int y, int z, class_2248 block) {
        world.setBlockState(new class_2338(x, y, z), block.method_9564());
    }

    private static <T extends class_1297> T spawn(class_3218 world, class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(world);
        entity.method_5808(x, y, z, 30.0F, 10.0F);
        // The add result is not asserted here, unlike the other tests' spawn helpers.
        world.method_8649(entity);
        return entity;
    }

    /** The entity now at the given x (conversion keeps the position). */
    private static class_1297 at(class_3218 world, double x) {
        for (class_1297 entity : world.method_27909()) {
            if (Math.abs(entity.method_23317() - x) < 0.2) {
                return entity;
            }
        }
        return null;
    }

    private static void tickTo(class_3218 world, long time) {
        // Ticks until world time reaches time; if it is already there, nothing happens.
        while (world.method_8510() < time) {
            world.tick();
        }
    }

    @Test
    void deepVillagerAndGolemInWaterAreReplacedOnLoadByMerTypesKeepingTheirState() {
        class_3218 world = new class_3218();
        // Three columns, x 0, 3 and 6, each with water only at y 55 and 56.
        for (int x : new int[] {0, 3, 6}) {
            set(world, x, 55, 0, class_2246.field_10382);
            set(world, x, 56, 0, class_2246.field_10382);
        }
        class_1646 farmer = class_1299.field_6077.method_5883(world);
        // TAIGA, profession field_17056, level 3: the values the mer copy must carry over.
        class_3850 data = new class_3850(class_3854.TAIGA, class_3852.field_17056, 3);
        farmer.method_7195(data);
        farmer.method_5808(0.5, 55.0, 0.5, 30.0F, 10.0F);
        // A small known velocity, checked on the replacement below.
        farmer.method_18800(0.01, -0.02, 0.03);
        world.method_8649(farmer);
        class_1439 golem = class_1299.field_6147.method_5883(world);
        golem.method_5808(3.5, 55.0, 0.5, 30.0F, 10.0F);
        golem.setHealth(40.0F);
        world.method_8649(golem);
        // Added at y 56 in the x 6 column; the test expects this entity to be left as it is.
        class_1646 sevenDeep = spawn(world, class_1299.field_6077, 6.5, 56.0, 0.5);
        // At y 40, where no block is set, so it is dry.
        class_1646 dry = spawn(world, class_1299.field_6077, 9.5, 40.0, 0.5);

        // No tick has run: the replacement already exists right after the add.
        MerVillager mer = (MerVillager) at(world, 0.5);
        assertTrue(farmer.method_31481());
        assertSame(BneyYamMod.MER_VILLAGER, mer.method_5864());
        // The mer copy gets a new UUID; position, yaw, pitch and velocity are carried over.
        assertNotEquals(farmer.method_5667(), mer.method_5667());
        assertEquals(farmer.getPos(), mer.getPos());
        assertEquals(30.0F, mer.method_36454());
        assertEquals(10.0F, mer.method_36455());
        assertEquals(new class_243(0.01, -0.02, 0.03), mer.method_18798());
        // The villager data is kept except that the profession becomes field_17057.
        assertEquals(data.method_16921(class_3852.field_17057), mer.method_7231());

        MerIronGolem merGolem = (MerIronGolem) at(world, 3.5);
        assertTrue(golem.method_31481());
        assertSame(BneyYamMod.MER_IRON_GOLEM, merGolem.method_5864());
        assertNotEquals(golem.method_5667(), merGolem.method_5667());
        assertEquals(golem.getPos(), merGolem.getPos());
        // The golem's health of 40 carries over.
        assertEquals(40.0F, merGolem.getHealth());

        assertSame(sevenDeep, at(world, 6.5));
        assertSame(dry, at(world, 9.5));
        // Neither the y 56 villager nor the dry one was removed.
        assertFalse(sevenDeep.method_31481() || dry.method_31481());
    }

    @Test
    void sweepEvery40TicksConvertsVillagersAndGolemsThatWentDeepAfterLoading() {
        class_3218 world = new class_3218();
        // Water columns from y 45 to 62 at x 0 and x 5.
        for (int y = 45; y <= 62; y++) {
            set(world, 0, y, 0, class_2246.field_10382);
            set(world, 5, y, 0, class_2246.field_10382);
        }
        // Spawned at y 60, both are still class_1646 and class_1439 entities when the later
        // asserts run.
        class_1646 villager = spawn(world, class_1299.field_6077, 0.5, 60.0, 0.5);
        class_1439 golem = spawn(world, class_1299.field_6147, 5.5, 60.0, 0.5);
        tickTo(world, 38);
        // Moved down to y 52 at time 38, after they were added.
        villager.method_5808(0.5, 52.0, 0.5, 0.0F, 0.0F);
        golem.method_5808(5.5, 52.0, 0.5, 0.0F, 0.0F);
        // Time 39: the sweep has not run yet, so both are still present.
        world.tick();
        assertFalse(villager.method_31481() || golem.method_31481(), "converted before the sweep at tick 40");
        // Time 40: the sweep replaces both with their mer types.
        world.tick();
        assertTrue(villager.method_31481() && golem.method_31481());
        assertSame(BneyYamMod.MER_VILLAGER, at(world, 0.5).method_5864());
        assertSame(BneyYamMod.MER_IRON_GOLEM, at(world, 5.5).method_5864());
    }

    @Test
    void unemployedMerVillagersTakeNearestWorkstationInScanBoxElseGetOneFallbackPlacedOnce() {
        class_3218 world = new class_3218();
        set(world, -100, 55, 0, class_2246.field_10382);
        set(world, -90, 55, 0, class_2246.field_16330);
        set(world, -100, 55, 12, class_2246.field_16333);
        set(world, -100, 47, 0, class_2246.field_16336);
        // Water columns y 50..60 at (0, 2) and (100, 2); only the first has a floor nearby, the
        // stone at (2, 53, 3).
        for (int y = 50; y <= 60; y++) {
            set(world, 0, y, 2, class_2246.field_10382);
            set(world, 100, y, 2, class_2246.field_10382);
        }
        set(world, 2, 53, 3, class_2246.field_10340);
        spawn(world, class_1299.field_6077, -99.5, 55.0, 0.5);
        spawn(world, class_1299.field_6077, 0.5, 55.5, 2.5);
        spawn(world, class_1299.field_6077, 100.5, 55.5, 2.5);
        MerVillager nearest = (MerVillager) at(world, -99.5);
        MerVillager seeded = (MerVillager) at(world, 0.5);
        MerVillager floorless = (MerVillager) at(world, 100.5);

        // The villager near the three stations takes profession field_17060 from the one the scan
        // picks.
        assertEquals(class_3852.field_17060, nearest.method_7231().method_16924());
        // The other villager with a floor nearby gets field_16329 placed on top of the stone, plus
        // profession field_17064 and the tag.
        assertEquals(class_2246.field_16329, world.method_8320(new class_2338(2, 54, 3)).method_26204());
        assertEquals(class_3852.field_17064, seeded.method_7231().method_16924());
        assertTrue(seeded.method_5752().contains(SEEDED));
        assertEquals(class_3852.field_17051, floorless.method_7231().method_16924());
        // With no floor in reach nothing is placed, so this one stays unemployed and untagged.
        assertFalse(floorless.method_5752().contains(SEEDED));

        // The seeded one loses profession and workstation; the floorless one gets a floor. Both
        // are held in place for the sweep at tick 40.
        seeded.method_7195(seeded.method_7231().method_16921(class_3852.field_17051));
        set(world, 2, 54, 3, class_2246.field_10124);
        set(world, 102, 53, 3, class_2246.field_10340);
        // At time 39 both are put back in place with zero velocity, so they are exactly there when
        // the sweep runs at 40.
        tickTo(world, 39);
        seeded.method_5808(0.5, 55.5, 2.5, 0.0F, 0.0F);
        floorless.method_5808(100.5, 55.5, 2.5, 0.0F, 0.0F);
        seeded.method_18799(class_243.ZERO);
        floorless.method_18799(class_243.ZERO);
        world.tick();
        assertEquals(class_3852.field_17051, seeded.method_7231().method_16924());
        // Unemployed again, but it carries the tag, so no second station is placed at (2, 54, 3).
        assertTrue(world.method_8320(new class_2338(2, 54, 3)).method_26215());
        // The newly floored villager gets field_16329 on its floor, profession field_17064 and the
        // tag.
        assertEquals(class_2246.field_16329, world.method_8320(new class_2338(102, 54, 3)).method_26204());
        assertEquals(class_3852.field_17064, floorless.method_7231().method_16924());
        assertTrue(floorless.method_5752().contains(SEEDED));
    }
}
