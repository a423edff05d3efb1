/*
 * Checks the mer villager and mer iron golem in hand-built worlds. Each test lays a floor at y 50
 * with optional water above, spawns mobs, advances the world one tick at a time, and asserts on
 * home position, home range, air, health, profession and block changes. reload saves a mob,
 * discards it and loads the save into a fresh entity, so the tests can see what survives saving.
 * The shared setup in startMod must run before any world or entity is built.
 */
package com.lorreto.bneyyam.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.ModHost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1378;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3852;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MerEntityLifeTest {
    /**
     * The first two tests loop over both types, so each rule about home, air and drying is checked
     * once per type.
     */
    private static final List<class_1299<? extends class_1308>> TYPES = List.of(BneyYamMod.MER_VILLAGER, BneyYamMod.MER_IRON_GOLEM);

    @BeforeAll
    static void startMod() {
        // Runs once for the class, before any test builds a world or spawns a mob.
        ModHost.start();
    }

    /** A floor at y 50 with water from y 51 up to waterTop (sea level is 63; 50 leaves it dry). */
    private static class_3218 world(int waterTop) {
        // For waterTop 63 the inner loop fills y 51..63; for waterTop 50 it runs zero times, so
        // only the floor is placed.
        class_3218 world = new class_3218();
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                world.setBlockState(new class_2338(x, 50, z), class_2246.field_10219.method_9564());
                for (int y = 51; y <= waterTop; y++) world.setBlockState(new class_2338(x, y, z), class_2246.field_10382.method_9564());
            }
        }
        return world;
    }

    private static <T extends class_1308> T spawn(class_3218 world, class_1299<T> type, double x, double y) {
        T mob = type.method_5883(world);
        mob.method_5808(x, y, 0.5, 0.0F, 0.0F);
        // Fails the test at once if the world refuses to add the mob, instead of failing later on
        // a mob that never ticks.
        assertTrue(world.method_8649(mob));
        return mob;
    }

    private static void run(class_3218 world, int ticks) {
        // Each iteration ticks the whole world once, so every mob in it advances; a count of 0
        // does nothing.
        for (int i = 0; i < ticks; i++) world.tick();
    }

    /** Saves the mob, discards it and loads the save into a fresh entity of its type, spawned on the dry floor. */
    private static class_1308 reload(class_1308 mob, class_3218 world) {
        // The save is taken before the discard, so it holds the mob's live state.
        class_2487 nbt = mob.method_5647(new class_2487());
        // Discarding the old mob means it no longer ticks in its world alongside the loaded copy.
        mob.method_31472();
        class_1308 loaded = (class_1308) mob.method_5864().method_5883(world);
        loaded.method_5651(nbt);
        // The position is set after the save is loaded, so the copy ends up at (0.5, 51, 0.5) on
        // the floor whatever position the save held.
        loaded.method_5808(0.5, 51.0, 0.5, 0.0F, 0.0F);
        assertTrue(world.method_8649(loaded));
        return loaded;
    }

    @Test
    void inWaterTheySetOneHomeAndKeepFullAirOnLandTheyDryOutAndSavingKeepsHomeAndDryTicks() {
        for (class_1299<? extends class_1308> type : TYPES) {
            // Expected home range: 48 for the villager, 64 for the golem.
            int radius = type == BneyYamMod.MER_VILLAGER ? 48 : 64;
            class_3218 sea = world(63);
            class_1308 mob = spawn(sea, type, 0.5, 55.5);
            // Air is lowered to 10 first, so the check after one wet tick shows that air was
            // refilled to the maximum.
            mob.method_5855(10);
            sea.tick();
            // The spawn point (0.5, 55.5, 0.5) lies in block (0, 55, 0), so that block is expected
            // as home.
            class_2338 home = new class_2338(0, 55, 0);
            assertEquals(home, mob.getPositionTarget());
            assertEquals(radius, mob.getPositionTargetRange());
            assertEquals(mob.method_5748(), mob.getAir());
            // Moves the mob elsewhere in the water; after three more ticks the home must still be
            // the first block, so a home is set only once.
            mob.method_5808(6.5, 58.5, -4.5, 0.0F, 0.0F);
            run(sea, 3);
            assertEquals(home, mob.getPositionTarget());
            assertEquals(mob.method_5748(), mob.getAir());

            class_3218 land = world(50);
            // Reload into the dry world: home and range must come through the save.
            class_1308 dry = reload(mob, land);
            assertEquals(home, dry.getPositionTarget());
            assertEquals(radius, dry.getPositionTargetRange());
            float full = dry.getHealth();
            // Dry ticks 1..539 leave health full; the following tick, dry tick 540, must take
            // exactly 1 health.
            run(land, 539);
            assertEquals(full, dry.getHealth(), type.toString());
            land.tick();
            assertEquals(full - 1.0F, dry.getHealth());
            // 539 + 1 + 10 makes 550 dry ticks at the moment of the save below.
            run(land, 10);
            // Saved at dry tick 550: the loaded one takes its next hit 10 dry ticks later, at 560.
            class_1308 loaded = reload(dry, land);
            run(land, 9);
            assertEquals(full - 1.0F, loaded.getHealth());
            land.tick();
            assertEquals(full - 2.0F, loaded.getHealth());
            assertEquals(home, loaded.getPositionTarget());
        }
    }

    @Test
    void homeIsSetOnlyBelowSeaLevelAndAWetTickResetsTheDryCounter() {
        for (class_1299<? extends class_1308> type : TYPES) {
            class_3218 sea = world(63);
            // Block y 63 is sea level itself: air is refilled there, but range -1 shows that no
            // home was set.
            class_1308 mob = spawn(sea, type, 0.5, 63.2);
            mob.method_5855(10);
            sea.tick();
            assertEquals(mob.method_5748(), mob.getAir(), "wet at sea level");
            assertEquals(-1, mob.getPositionTargetRange(), type.toString());
            // Block y 62 is below sea level, so this tick sets home to (0, 62, 0).
            mob.method_5808(0.5, 62.5, 0.5, 0.0F, 0.0F);
            sea.tick();
            assertEquals(new class_2338(0, 62, 0), mob.getPositionTarget());

            class_3218 land = world(50);
            class_1308 dry = spawn(land, type, 0.5, 51.0);
            float full = dry.getHealth();
            // 530 dry ticks, then one tick standing in water at the feet block, then 30 more dry
            // ticks: 561 ticks in all.
            run(land, 530);
            class_2338 feet = dry.method_24515();
            land.setBlockState(feet, class_2246.field_10382.method_9564());
            land.tick();
            // The feet block is replaced again right after the wet tick, so every later tick is
            // dry.
            land.setBlockState(feet, class_2246.field_10124.method_9564());
            // Without the reset the counter would reach 540 and 560 here.
            run(land, 30);
            // Health is still full, so the counter restarted on the wet tick and never reached a
            // damage tick.
            assertEquals(full, dry.getHealth(), type.toString());
        }
    }

    @Test
    void inWaterNeitherSwimsUpTheVillagerKeepsItsSpeedCapsAndSinksTowardTheFloor() {
        class_3218 sea = world(63);
        class_1308 golem = spawn(sea, BneyYamMod.MER_IRON_GOLEM, 4.5, 55.5);
        // The stand-in golem starts with a SwimGoal; the mod removes it and adds a SwimAroundGoal.
        List<class_1352> goals = golem.getGoalSelector().getGoals();
        // The golem's goal list must hold no class_1347 goal and at least one class_1378 goal.
        assertTrue(goals.stream().noneMatch(goal -> goal instanceof class_1347));
        assertTrue(goals.stream().anyMatch(goal -> goal instanceof class_1378));
        MerVillager villager = spawn(sea, BneyYamMod.MER_VILLAGER, -4.5, 55.5);

        sea.tick();
        // Two pushes, one up and sideways and one hard down; each is applied and followed by
        // exactly one tick before the velocity is checked.
        for (class_243 push : List.of(new class_243(1.0, 0.5, 1.0), new class_243(-1.0, -1.0, 0.3))) {
            villager.method_18799(push);
            sea.tick();
            class_243 v = villager.method_18798();
            // method_37268 of the velocity must not exceed 0.045 squared, with 1e-9 slack for
            // floating-point rounding.
            assertTrue(v.method_37268() <= 0.045 * 0.045 + 1.0E-9, v.toString());
            // Vertical speed must fall within -0.16..0.12 after the tick, even for the push of
            // -1.0 down.
            assertTrue(v.field_1351 >= -0.16 && v.field_1351 <= 0.12, v.toString());
        }

        // Doors two blocks aside at every height keep the idle wandering from starting, so the sink
        // is the same for every random draw (before the sanitizer turns doors to water at tick 60).
        class_3218 deep = world(63);
        // A column of field_10149 at x 2 from y 51 to 62, two blocks beside the spawn at x 0.5.
        for (int y = 51; y <= 62; y++) deep.setBlockState(new class_2338(2, y, 0), class_2246.field_10149.method_9564());
        MerVillager idle = spawn(deep, BneyYamMod.MER_VILLAGER, 0.5, 56.0);
        // 55 ticks stays under the 60 ticks after which the sanitizer would change those blocks.
        run(deep, 55);
        // Starting at y 56, the villager must end between y 51 (the floor's top face) and 53, so
        // it sank at least three blocks.
        assertTrue(idle.method_23318() >= 51.0 && idle.method_23318() < 53.0, idle.toString());
    }

    @Test
    void anUnemployedMerVillagerGetsAProfessionAndOneWorkstationOnAFloorAtAge80ButANitwitIsLeftAlone() {
        class_3218 sea = world(63);
        // Around the worker the floor is gone but for one pillar, the only floor within reach of its scan.
        for (int x = 0; x <= 12; x++) {
            // Replaces the floor with water across x 0..12, z -6..6, so the worker at x 6.5 has no
            // floor near it.
            for (int z = -6; z <= 6; z++) sea.setBlockState(new class_2338(x, 50, z), class_2246.field_10382.method_9564());
        }
        class_2338 pillar = new class_2338(9, 50, 3);
        // Puts back a single floor block, the only place a workstation can stand on.
        sea.setBlockState(pillar, class_2246.field_10219.method_9564());
        MerVillager worker = spawn(sea, BneyYamMod.MER_VILLAGER, 6.5, 54.5);
        MerVillager nitwit = spawn(sea, BneyYamMod.MER_VILLAGER, -6.5, 53.5);
        // Gives the second villager profession field_17062; it must stay untouched throughout.
        nitwit.method_7195(nitwit.method_7231().method_16921(class_3852.field_17062));
        // Age 39 becomes 40 on the next tick; at 40 the worker must still have no profession and
        // no block may change.
        worker.field_6012 = 39;
        Map<class_2338, class_2680> before = new HashMap<>(sea.getBlockStates());
        sea.tick();
        assertEquals(class_3852.field_17051, worker.method_7231().method_16924(), "age 40");
        assertEquals(before, sea.getBlockStates());

        // Both become 80 on the next tick, the age at which the check is expected to run.
        worker.field_6012 = 79;
        nitwit.field_6012 = 79;
        sea.tick(); // age 80, world time 2: before the conversions' 40-tick sweep
        class_3852 profession = worker.method_7231().method_16924();
        assertNotEquals(class_3852.field_17051, profession);
        assertNotEquals(class_3852.field_17062, profession);
        // Collects every position whose block differs from the snapshot taken before the tick.
        List<class_2338> placed = sea.getBlockStates().keySet().stream()
                .filter(pos -> !sea.getBlockStates().get(pos).equals(before.get(pos))).toList();
        assertEquals(1, placed.size(), placed.toString());
        // The single placed block must be directly above the pillar, at (9, 51, 3).
        assertEquals(pillar.method_10084(), placed.get(0));
        assertTrue(worker.method_5752().contains("abyssal_workstation_seeded"));
        assertEquals(class_3852.field_17062, nitwit.method_7231().method_16924());
        // The field_17062 villager keeps its profession and gets no tag at all.
        assertTrue(nitwit.method_5752().isEmpty());

        // The next check, at age 160, finds the station nearby and places no other.
        worker.field_6012 = 159;
        Map<class_2338, class_2680> after = new HashMap<>(sea.getBlockStates());
        sea.tick();
        assertEquals(after, sea.getBlockStates());
        assertEquals(profession, worker.method_7231().method_16924());

        // Swum away from it, at age 240, it places no second one: its station was seeded.
        worker.method_5808(-3.5, 54.5, 0.5, 0.0F, 0.0F);
        worker.field_6012 = 239;
        sea.tick();
        assertEquals(after, sea.getBlockStates());
    }
}
