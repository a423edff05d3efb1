/*
 * A brain behaviour that breeds a villager with a mer villager partner. It needs memories
 * field_18448 and field_18442 in state field_18456, and it passes 350 twice to the superclass. On
 * start it points both villagers at each other, sends status 18 to both and schedules a birth
 * time. While it runs, it keeps them together when they are within 5.0 by method_5858. Once the
 * scheduled time arrives, it claims a reachable bed within 48 and spawns a child only if a bed is
 * found. Stopping erases the partner memory.
 */
package com.lorreto.bneyyam.entity;

import com.lorreto.bneyyam.BneyYamMod;
import com.google.common.collect.ImmutableMap;

import java.util.Optional;

import net.minecraft.class_11;
import net.minecraft.class_1296;
import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4158;
import net.minecraft.class_4208;
import net.minecraft.class_4209;
import net.minecraft.class_4215;
import net.minecraft.class_6880;
import net.minecraft.class_7477;

final class MerVillagerMakeLove extends class_4097<class_1646> {
    /**
     * This value is set in method_18920 and read by both method_18927 and method_18924, so it must
     * be set before those run.
     */
    private long birthTimestamp;

    MerVillagerMakeLove() {
        super(
                ImmutableMap.of(
                        class_4140.field_18448,
                        class_4141.field_18456,
                        class_4140.field_18442,
                        class_4141.field_18456
                ),
                350,
                350
        );
    }

    @Override
    protected boolean method_18919(class_3218 level, class_1646 villager) {
        return isBreedingPossible(villager);
    }

    @Override
    protected boolean method_18927(class_3218 level, class_1646 villager, long gameTime) {
        // The behaviour keeps running while gameTime is at or below the timestamp, so the tick at
        // exactly birthTimestamp still runs and can trigger the birth.
        return gameTime <= this.birthTimestamp && isBreedingPossible(villager);
    }

    @Override
    protected void method_18920(class_3218 level, class_1646 villager, long gameTime) {
        // orElseThrow depends on method_18919 having just confirmed that the memory holds a
        // MerVillager.
        class_1296 partner = villager.method_18868().method_18904(class_4140.field_18448).orElseThrow();
        class_4215.method_19548(villager, partner, 0.65F, 2);
        level.method_8421(partner, (byte)18);
        level.method_8421(villager, (byte)18);
        // method_43048(50) gives 0..49, so the birth falls 275 to 324 ticks after start. For
        // example, a start at 1000 with a roll of 10 gives 1285.
        this.birthTimestamp = gameTime + 275L + villager.method_59922().method_43048(50);
    }

    @Override
    protected void method_18924(class_3218 level, class_1646 villager, long gameTime) {
        class_1296 target = villager.method_18868().method_18904(class_4140.field_18448).orElse(null);
        // A target that is missing, is not a MerVillager, or is more than 5.0 away by method_5858
        // skips the whole tick, including the birth check.
        if (!(target instanceof MerVillager partner)) {
            return;
        } else if (villager.method_5858(partner) > 5.0) {
            return;
        }

        class_4215.method_19548(villager, partner, 0.65F, 2);
        // method_20697 is called on both villagers before tryToGiveBirth, whether or not a bed or
        // a child follows.
        if (gameTime >= this.birthTimestamp) {
            villager.method_20697();
            partner.method_20697();
            this.tryToGiveBirth(level, villager, partner);
        } else if (villager.method_59922().method_43048(35) == 0) {
            level.method_8421(partner, (byte)12);
            level.method_8421(villager, (byte)12);
        }
    }

    @Override
    protected void method_18926(class_3218 level, class_1646 villager, long gameTime) {
        // Erasing the partner memory makes isBreedingPossible return false until the memory is set
        // again.
        villager.method_18868().method_18875(class_4140.field_18448);
    }

    private boolean isBreedingPossible(class_1646 villager) {
        class_4095<class_1646> brain = villager.method_18868();
        // Non-mer targets are filtered out first, so a plain villager stored in the memory counts
        // as no target.
        Optional<class_1296> target = brain.method_18904(class_4140.field_18448).filter(ageableMob -> ageableMob instanceof MerVillager);
        return !target.isEmpty()
                && class_4215.method_19551(brain, class_4140.field_18448, BneyYamMod.MER_VILLAGER)
                && villager.method_19184()
                && target.get().method_19184();
    }

    private void tryToGiveBirth(class_3218 level, class_1646 first, class_1646 second) {
        Optional<class_2338> bed = this.takeVacantBed(level, first);
        // Without a bed, status 13 is sent to both villagers and no child is made.
        if (bed.isEmpty()) {
            level.method_8421(second, (byte)13);
            level.method_8421(first, (byte)13);
        } else {
            Optional<class_1646> child = this.breed(level, first, second);
            if (child.isPresent()) {
                this.giveBedToChild(level, child.get(), bed.get());
            } else {
                // If no child is made, the claimed bed is handed back through method_19129 and
                // class_4209.method_19778 is called for that position.
                level.method_19494().method_19129(bed.get());
                class_4209.method_19778(level, bed.get());
            }
        }
    }

    private Optional<class_2338> takeVacantBed(class_3218 level, class_1646 villager) {
        // Searches within 48 of the villager for a point that matches field_39291 and that
        // canReach accepts, and takes it through method_19126.
        return level.method_19494()
                .method_19126(
                        holder -> holder.method_40225(class_7477.field_39291),
                        (holder, position) -> this.canReach(villager, position, holder),
                        villager.method_24515(),
                        48
                );
    }

    private boolean canReach(class_1646 villager, class_2338 position, class_6880<class_4158> poiType) {
        // The path is built with a value read from the point type. The bed counts only if a path
        // exists and method_21655 returns true.
        class_11 path = villager.method_5942().method_6348(position, poiType.comp_349().comp_817());
        return path != null && path.method_21655();
    }

    private Optional<class_1646> breed(class_3218 level, class_1646 first, class_1646 second) {
        class_1646 child = first.method_7225(level, second);
        // If method_7225 yields anything other than a MerVillager, neither parent's value is
        // changed and nothing is spawned.
        if (!(child instanceof MerVillager)) {
            return Optional.empty();
        } else {
            // Both parents receive 6000 and the child receives -24000 through method_5614. The
            // child is placed at the first parent's position with zero rotation, then added and
            // sent status 12.
            first.method_5614(6000);
            second.method_5614(6000);
            child.method_5614(-24000);
            child.method_5808(first.method_23317(), first.method_23318(), first.method_23321(), 0.0F, 0.0F);
            level.method_30771(child);
            level.method_8421(child, (byte)12);
            return Optional.of(child);
        }
    }

    private void giveBedToChild(class_3218 level, class_1646 child, class_2338 bed) {
        // The bed is stored in the child's field_18438 memory as this level's key together with
        // the bed position.
        child.method_18868().method_18878(class_4140.field_18438, class_4208.method_19443(level.method_27983(), bed));
    }
}
