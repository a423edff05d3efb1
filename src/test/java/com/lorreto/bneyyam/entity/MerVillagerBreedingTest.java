/*
 * Covers mer villager breeding in a shallow pond world. pond builds stone at y 57 under water at y
 * 58..61, spawn puts villagers at y 58, and addBed registers a bed entry with the world's
 * point-of-interest storage without placing a block. Each test ticks the world, sometimes up to
 * 400 times, then asserts on the entity statuses the world recorded, breeding ages, bed tickets,
 * memories and the number of live entities.
 */
package com.lorreto.bneyyam.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.ModHost;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3852;
import net.minecraft.class_3854;
import net.minecraft.class_4140;
import net.minecraft.class_4208;
import net.minecraft.class_7477;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MerVillagerBreedingTest {
    /**
     * Inside the pond, three blocks from the spawn points at x 0.5 and 1.5.
     */
    private static final class_2338 BED = new class_2338(3, 58, 3);

    @BeforeAll
    static void startMod() {
        ModHost.start();
    }

    /** Water y 58..61 on stone: too shallow for the undersea conversions. */
    private static class_3218 pond() {
        class_3218 world = new class_3218();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                // Stone at y 57 under water at y 58..61 across x and z -8..8.
                world.setBlockState(new class_2338(x, 57, z), class_2246.field_10340.method_9564());
                for (int y = 58; y <= 61; y++) world.setBlockState(new class_2338(x, y, z), class_2246.field_10382.method_9564());
            }
        }
        return world;
    }

    private static <T extends class_1646> T spawn(class_3218 world, class_1299<T> type, double x) {
        T villager = type.method_5883(world);
        // Every villager spawns at y 58 and z 0.5; only x varies.
        villager.setPosition(x, 58, 0.5);
        assertTrue(world.method_8649(villager));
        return villager;
    }

    private static void addBed(class_3218 world, class_2338 pos) {
        // Adds a point-of-interest entry of type field_39291 at pos; getFreeTickets later reports
        // how many claims on it remain.
        world.method_19494().add(pos, class_7477.getEntry(class_7477.field_39291));
    }

    private static int count(class_3218 world) {
        int n = 0;
        // Counts by walking every entity the world holds, since the tests only need the total.
        for (class_1297 e : world.method_27909()) n++;
        return n;
    }

    @Test
    void twoAdultMerVillagersWithAFreeBedHaveABabyThatTakesTheBed() {
        class_3218 world = pond();
        MerVillager a = spawn(world, BneyYamMod.MER_VILLAGER, 0.5), b = spawn(world, BneyYamMod.MER_VILLAGER, 1.5);
        addBed(world, BED);
        MerVillager child = null, first = null;
        // Stops on the first tick a third entity exists, or after 400 ticks.
        for (int t = 0; t < 400 && child == null; t++) {
            // Positions are read before the tick, so the child's spawn point can be matched
            // against where a parent stood.
            class_243 posA = a.getPos(), posB = b.getPos();
            world.tick();
            // Any entity other than the two parents is taken as the child; the cast fails the test
            // if it is not a MerVillager.
            for (class_1297 e : world.method_27909()) if (e != a && e != b) child = (MerVillager) e;
            if (child != null) first = child.getPos().equals(posA) ? a : child.getPos().equals(posB) ? b : null;
        }
        assertNotNull(child);
        assertNotNull(first, "the child is not at a parent's place");
        assertEquals(BneyYamMod.MER_VILLAGER, child.method_5864());
        // Both parents must have status 18 recorded, and the child must have status 12 and nothing
        // else.
        assertTrue(world.getEntityStatuses(a).contains((byte) 18) && world.getEntityStatuses(b).contains((byte) 18));
        assertEquals(List.of((byte) 12), world.getEntityStatuses(child));
        assertEquals(-24000, child.getBreedingAge());
        // The parent ticking after the birth aged one step.
        assertEquals(6000, a.getBreedingAge(), 1);
        assertEquals(6000, b.getBreedingAge(), 1);
        // The child's field_18438 memory must point at BED in this world's dimension.
        assertEquals(Optional.of(class_4208.method_19443(world.method_27983(), BED)), child.method_18868().method_18904(class_4140.field_18438));
        // The child's claim leaves BED with zero free tickets.
        assertEquals(0, world.method_19494().getFreeTickets(BED));
        // The child takes its home from the parent whose place it was born at.
        assertEquals(first.getPositionTarget(), child.getPositionTarget());
    }

    @Test
    void withoutAFreeBedWithin48BlocksBothParentsGetAngryAndNoChildIsMade() {
        class_3218 world = pond();
        MerVillager a = spawn(world, BneyYamMod.MER_VILLAGER, 0.5), b = spawn(world, BneyYamMod.MER_VILLAGER, 1.5);
        addBed(world, BED);
        // The near bed can be found through method_19126 with a radius of 1 around BED.
        assertEquals(Optional.of(BED), world.method_19494().method_19126(h -> true, (h, p) -> true, BED, 1));
        // A free bed at the end of a water channel, over 48 blocks away.
        class_2338 far = new class_2338(56, 58, 0);
        // A stone-floored water channel along z 0 joins the pond to the far bed.
        for (int x = 9; x <= 56; x++) {
            world.setBlockState(new class_2338(x, 57, 0), class_2246.field_10340.method_9564());
            world.setBlockState(new class_2338(x, 58, 0), class_2246.field_10382.method_9564());
        }
        addBed(world, far);
        // Ticks until any entity in the world has status 13, or 400 ticks have passed.
        for (int t = 0; t < 400 && world.getEntityStatuses().stream().noneMatch(s -> s.status() == 13); t++) world.tick();
        // The first failed birth tells both parents at once.
        assertTrue(world.getEntityStatuses(a).contains((byte) 13) && world.getEntityStatuses(b).contains((byte) 13));
        // 100 more ticks, to show the failure stays final and no child appears later.
        for (int t = 0; t < 100; t++) world.tick();
        for (MerVillager parent : List.of(a, b)) {
            List<Byte> s = world.getEntityStatuses(parent);
            assertTrue(s.indexOf((byte) 18) < s.indexOf((byte) 13), s::toString);
            // After the failed birth both parents' breeding age is back at 0.
            assertEquals(0, parent.getBreedingAge());
        }
        assertEquals(2, count(world));
        // Nobody claimed the far bed; its one ticket is still free.
        assertEquals(1, world.method_19494().getFreeTickets(far));
    }

    @Test
    void aBreedTargetThatIsNotAMerVillagerStartsNothing() {
        class_3218 world = pond();
        MerVillager mer = spawn(world, BneyYamMod.MER_VILLAGER, 0.5);
        class_1646 vanilla = spawn(world, class_1299.field_6077, 1.5);
        // The mer villager's field_18448 memory is pointed straight at a class_1646 villager.
        mer.method_18868().method_18878(class_4140.field_18448, vanilla);
        for (int t = 0; t < 40; t++) world.tick();
        assertEquals(2, count(world));
        // Over 40 ticks no status is recorded for any entity and no breeding age changes.
        assertEquals(List.of(), world.getEntityStatuses());
        assertEquals(0, mer.getBreedingAge());
    }

    @Test
    void offspringGetsNoProfessionACandidateTypeAndTheParentsHomeOrBlock() {
        class_3218 world = pond();
        MerVillager parent = spawn(world, BneyYamMod.MER_VILLAGER, 0.5);
        class_1646 partner = spawn(world, class_1299.field_6077, 4.5);
        // Parent: DESERT type with profession field_17057; partner: SWAMP type with no profession
        // set.
        parent.method_7195(parent.method_7231().method_16922(class_3854.DESERT).method_16921(class_3852.field_17057));
        partner.method_7195(partner.method_7231().method_16922(class_3854.SWAMP));
        // (-2.5, 59, 3.5) lies in block (-3, 59, 3).
        parent.setPosition(-2.5, 59, 3.5);
        // No home before the first tick: the parent's block.
        MerVillager child = parent.getBreedOffspring(world, partner);
        assertEquals(new class_2338(-3, 59, 3), child.getPositionTarget());
        // One tick gives the parent its home; moving it afterwards shows the child follows the
        // home, not the block.
        world.tick();
        class_2338 home = parent.getPositionTarget();
        parent.setPosition(6.5, 58, -6.5);
        // 64 draws, so every random outcome seen keeps the rules: no profession, and a type from
        // PLAINS, the parent's DESERT or the partner's SWAMP.
        for (int i = 0; i < 64; i++) {
            child = parent.getBreedOffspring(world, partner);
            assertEquals(home, child.getPositionTarget());
            assertEquals(class_3852.field_17051, child.method_7231().method_16924());
            assertTrue(Set.of(class_3854.PLAINS, class_3854.DESERT, class_3854.SWAMP).contains(child.method_7231().method_16919()));
        }
    }
}
