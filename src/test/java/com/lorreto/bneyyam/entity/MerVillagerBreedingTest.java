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
    private static final class_2338 BED = new class_2338(3, 58, 3);

    @BeforeAll
    static void startMod() {
        ModHost.start();
    }

    /** Water y 58..61 on a stone floor: 5 below sea level, too shallow for the undersea conversions. */
    private static class_3218 pond() {
        class_3218 world = new class_3218();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                world.setBlockState(new class_2338(x, 57, z), class_2246.field_10340.method_9564());
                for (int y = 58; y <= 61; y++) world.setBlockState(new class_2338(x, y, z), class_2246.field_10382.method_9564());
            }
        }
        return world;
    }

    private static <T extends class_1646> T spawn(class_3218 world, class_1299<T> type, double x) {
        T villager = type.method_5883(world);
        villager.setPosition(x, 58, 0.5);
        assertTrue(world.method_8649(villager));
        return villager;
    }

    private static void addBed(class_3218 world, class_2338 pos) {
        world.method_19494().add(pos, class_7477.getEntry(class_7477.field_39291));
    }

    private static long count(class_3218 world) {
        long n = 0;
        for (class_1297 e : world.method_27909()) n++;
        return n;
    }

    private static List<Byte> statuses(class_3218 world, class_1297 e) {
        return world.getEntityStatuses(e);
    }

    @Test
    void twoAdultMerVillagersWithAFreeBedHaveABabyThatTakesTheBed() {
        class_3218 world = pond();
        MerVillager a = spawn(world, BneyYamMod.MER_VILLAGER, 0.5), b = spawn(world, BneyYamMod.MER_VILLAGER, 1.5);
        a.method_7195(a.method_7231().method_16922(class_3854.DESERT));
        b.method_7195(b.method_7231().method_16922(class_3854.SWAMP));
        addBed(world, BED);
        MerVillager child = null, first = null;
        for (int t = 0; t < 400 && child == null; t++) {
            class_243 posA = a.getPos(), posB = b.getPos();
            world.tick();
            for (class_1297 e : world.method_27909()) if (e != a && e != b) child = (MerVillager) e;
            if (child != null) first = child.getPos().equals(posA) ? a : child.getPos().equals(posB) ? b : null;
        }
        assertNotNull(child, "no child within 400 ticks");
        assertNotNull(first, "the child is not at a parent's position");
        assertEquals(BneyYamMod.MER_VILLAGER, child.method_5864());
        assertTrue(statuses(world, a).contains((byte) 18) && statuses(world, b).contains((byte) 18));
        assertEquals(List.of((byte) 12), statuses(world, child));
        assertEquals(-24000, child.getBreedingAge());
        // The parent ticking after the birth already aged one step.
        assertEquals(6000, a.getBreedingAge(), 1);
        assertEquals(6000, b.getBreedingAge(), 1);
        assertEquals(Optional.of(class_4208.method_19443(world.method_27983(), BED)), child.method_18868().method_18904(class_4140.field_18438));
        assertEquals(0, world.method_19494().getFreeTickets(BED));
        assertEquals(first.getPositionTarget(), child.getPositionTarget());
        assertEquals(class_3852.field_17051, child.method_7231().method_16924());
        assertTrue(Set.of(class_3854.PLAINS, class_3854.DESERT, class_3854.SWAMP).contains(child.method_7231().method_16919()));
    }

    @Test
    void withoutAFreeBedWithin48BlocksBothParentsGetAngryAndNoChildIsMade() {
        class_3218 world = pond();
        MerVillager a = spawn(world, BneyYamMod.MER_VILLAGER, 0.5), b = spawn(world, BneyYamMod.MER_VILLAGER, 1.5);
        addBed(world, BED);
        assertEquals(Optional.of(BED), world.method_19494().method_19126(h -> true, (h, p) -> true, BED, 1));
        class_2338 far = new class_2338(50, 58, 0);
        addBed(world, far);
        for (int t = 0; t < 400; t++) world.tick();
        assertEquals(2, count(world));
        for (MerVillager parent : List.of(a, b)) {
            List<Byte> s = statuses(world, parent);
            assertTrue(s.contains((byte) 13), s::toString);
            assertTrue(s.indexOf((byte) 18) < s.indexOf((byte) 13), s::toString);
            assertEquals(0, parent.getBreedingAge());
        }
        assertEquals(1, world.method_19494().getFreeTickets(far));
    }

    @Test
    void aBreedTargetThatIsNotAMerVillagerStartsNothing() {
        class_3218 world = pond();
        MerVillager mer = spawn(world, BneyYamMod.MER_VILLAGER, 0.5);
        class_1646 vanilla = spawn(world, class_1299.field_6077, 1.5);
        addBed(world, BED);
        mer.method_18868().method_18878(class_4140.field_18448, vanilla);
        for (int t = 0; t < 40; t++) world.tick();
        assertEquals(2, count(world));
        assertTrue(vanilla.isAlive());
        assertEquals(List.of(), statuses(world, mer));
        assertEquals(List.of(), statuses(world, vanilla));
        assertEquals(0, mer.getBreedingAge());
        assertEquals(1, world.method_19494().getFreeTickets(BED));
    }

    @Test
    void offspringGetsNoProfessionACandidateTypeAndTheParentsHomeOrBlock() {
        class_3218 world = pond();
        MerVillager parent = spawn(world, BneyYamMod.MER_VILLAGER, 0.5);
        class_1646 partner = spawn(world, class_1299.field_6077, 4.5);
        parent.method_7195(parent.method_7231().method_16922(class_3854.DESERT).method_16921(class_3852.field_17057));
        partner.method_7195(partner.method_7231().method_16922(class_3854.SWAMP));
        parent.setPosition(-2.5, 59, 3.5);
        // Never ticked: no home yet, so the child's home is the parent's block.
        MerVillager child = parent.getBreedOffspring(world, partner);
        assertEquals(new class_2338(-3, 59, 3), child.getPositionTarget());
        assertEquals(48, child.getPositionTargetRange());
        world.tick();
        class_2338 home = parent.getPositionTarget();
        parent.setPosition(6.5, 58, -6.5);
        for (int i = 0; i < 64; i++) {
            child = parent.getBreedOffspring(world, partner);
            assertEquals(home, child.getPositionTarget());
            assertEquals(class_3852.field_17051, child.method_7231().method_16924());
            assertTrue(Set.of(class_3854.PLAINS, class_3854.DESERT, class_3854.SWAMP).contains(child.method_7231().method_16919()));
        }
    }
}
