/*
 * Replaces plain villagers and iron golems that are deep under water with mer versions, and keeps
 * mer villagers supplied with professions and workstations. register() hooks two server events. On
 * entity load, qualifying entities are converted at once. On every 40th world tick, all entities
 * of three types are rescanned: undersea mer villagers are normalized and the rest go through
 * conversion. A conversion copies the old entity's saved data, minus its UUID, onto a new mer
 * entity, matches its position and velocity, discards the old one and spawns the new one.
 */
package com.lorreto.bneyyam.entity;

import com.lorreto.bneyyam.BneyYamMod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3852;

public final class UnderseaEntityConversions {
    /**
     * Example: with method_8615 at 63, an entity whose block Y is 55 qualifies when method_5816 is
     * true, and one at Y 56 does not.
     */
    private static final int MINIMUM_SUBMERGED_DEPTH = 8;
    /**
     * Together with the vertical value, the scan box is 37 x 15 x 37, which is 20,535 block reads
     * per search.
     */
    private static final int WORKSTATION_SCAN_HORIZONTAL = 18;
    private static final int WORKSTATION_SCAN_VERTICAL = 7;
    private static final int WORKSTATION_PLACE_RADIUS = 5;
    /**
     * Added with method_5780 after seeding, so each villager gets at most one placed workstation.
     */
    static final String WORKSTATION_SEEDED_TAG = "abyssal_workstation_seeded";
    /**
     * Only these blocks count as workstations in findNearestWorkstation. Map.ofEntries rejects
     * duplicate keys, so each block maps to exactly one profession.
     */
    private static final Map<class_2248, class_3852> WORKSTATIONS = Map.ofEntries(
            Map.entry(class_2246.field_16328, class_3852.field_17057),
            Map.entry(class_2246.field_16333, class_3852.field_17052),
            Map.entry(class_2246.field_16334, class_3852.field_17053),
            Map.entry(class_2246.field_16336, class_3852.field_17054),
            Map.entry(class_2246.field_10333, class_3852.field_17055),
            Map.entry(class_2246.field_16331, class_3852.field_17058),
            Map.entry(class_2246.field_10593, class_3852.field_17059),
            Map.entry(class_2246.field_16330, class_3852.field_17060),
            Map.entry(class_2246.field_16335, class_3852.field_17061),
            Map.entry(class_2246.field_10083, class_3852.field_17063),
            Map.entry(class_2246.field_16329, class_3852.field_17064),
            Map.entry(class_2246.field_16337, class_3852.field_17065)
    );

    private UnderseaEntityConversions() {
    }

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register(UnderseaEntityConversions::convertIfNeeded);
        ServerTickEvents.END_WORLD_TICK.register(UnderseaEntityConversions::tickLoadedUnderseaVillageResidents);
    }

    private static void convertIfNeeded(class_1297 entity, class_3218 level) {
        // Entities that are already removed are skipped, so an entity discarded earlier in the
        // same scan is not converted again.
        if (entity.method_31481() || !isUndersea(entity, level)) {
            return;
        }

        // The type comparison is exact. If creating the mer entity returns null, the method
        // returns and the original entity is left in place.
        if (entity.method_5864() == class_1299.field_6077 && entity instanceof class_1646 oldVillager) {
            MerVillager mer = BneyYamMod.MER_VILLAGER.method_5883(level);
            if (mer == null) {
                return;
            }

            copyEntityDataWithoutIdentity(oldVillager, mer);
            // Normalization runs on the new entity before it is added to the level.
            normalizeProfessionAndWorkstation(mer, level);

            // The old entity is discarded before the replacement is spawned.
            oldVillager.method_31472();
            level.method_8649(mer);
        } else if (entity.method_5864() == class_1299.field_6147 && entity instanceof class_1439 oldGolem) {
            MerIronGolem mer = BneyYamMod.MER_IRON_GOLEM.method_5883(level);
            if (mer == null) {
                return;
            }

            copyEntityDataWithoutIdentity(oldGolem, mer);

            oldGolem.method_31472();
            level.method_8649(mer);
        }
    }

    private static void tickLoadedUnderseaVillageResidents(class_3218 level) {
        // The scan runs only on ticks where method_8510 is a multiple of 40, for example 0, 40 and
        // 80.
        if (level.method_8510() % 40L != 0L) {
            return;
        }

        // Candidates are collected first because conversions discard and spawn entities while the
        // loop below is running.
        List<class_1297> candidates = new ArrayList<>();
        for (class_1297 entity : level.method_27909()) {
            if (entity.method_5864() == class_1299.field_6077
                    || entity.method_5864() == class_1299.field_6147
                    || entity.method_5864() == BneyYamMod.MER_VILLAGER) {
                candidates.add(entity);
            }
        }

        for (class_1297 entity : candidates) {
            if (entity.method_5864() == BneyYamMod.MER_VILLAGER && entity instanceof MerVillager mer && isUndersea(mer, level)) {
                normalizeProfessionAndWorkstation(mer, level);
            } else {
                convertIfNeeded(entity, level);
            }
        }
    }

    private static void normalizeProfessionAndWorkstation(MerVillager villager, class_3218 level) {
        // A baby takes no profession and no workstation until it grows up.
        if (villager.method_6109()) {
            return;
        }
        class_3852 profession = villager.method_7231().method_16924();
        // Profession field_17056 is always rewritten to field_17057 before the workstation checks.
        if (profession == class_3852.field_17056) {
            villager.method_7195(villager.method_7231().method_16921(class_3852.field_17057));
            profession = class_3852.field_17057;
        }

        class_2338 nearestWorkstation = findNearestWorkstation(villager.method_24515(), level);

        // Only a field_17051 villager uses the scan result. It adopts the block's profession
        // unless that profession is field_17051, and the return skips seeding.
        if (profession == class_3852.field_17051 && nearestWorkstation != null) {
            class_3852 nearestProfession = WORKSTATIONS.get(level.method_8320(nearestWorkstation).method_26204());
            if (nearestProfession != null && nearestProfession != class_3852.field_17051) {
                villager.method_7195(villager.method_7231().method_16921(nearestProfession));
                return;
            }
        }

        // If no placement spot is found, the tag is not added, so seeding is tried again on a
        // later scan.
        if (profession == class_3852.field_17051 && !villager.method_5752().contains(WORKSTATION_SEEDED_TAG)) {
            class_2248 fallbackBlock = chooseFallbackWorkstation(villager.method_24515());
            // Every block that chooseFallbackWorkstation returns is a key in WORKSTATIONS, so the
            // default is never used here.
            class_3852 fallbackProfession = WORKSTATIONS.getOrDefault(fallbackBlock, class_3852.field_17057);
            class_2338 placePos = findSafeWorkstationPlacement(villager.method_24515(), level);
            if (placePos != null) {
                // The block's default state is set with flag 3.
                level.method_8652(placePos, fallbackBlock.method_9564(), 3);
                villager.method_7195(villager.method_7231().method_16921(fallbackProfession));
                villager.method_5780(WORKSTATION_SEEDED_TAG);
            }
        }
    }

    private static class_2248 chooseFallbackWorkstation(class_2338 pos) {
        // Example: position (1, 2, 3) gives 31 + 34 + 39 = 104, so the selector is 4. Selectors 5
        // to 9 all pick the default, which therefore covers half the positions.
        int selector = Math.floorMod((pos.method_10263() * 31) + (pos.method_10264() * 17) + (pos.method_10260() * 13), 10);
        return switch (selector) {
            case 0 -> class_2246.field_16330;
            case 1 -> class_2246.field_16329;
            case 2 -> class_2246.field_16336;
            case 3 -> class_2246.field_16335;
            case 4 -> class_2246.field_10333;
            default -> class_2246.field_16328;
        };
    }

    private static class_2338 findNearestWorkstation(class_2338 center, class_3218 level) {
        class_2338 best = null;
        int bestDistance = Integer.MAX_VALUE;

        for (int dx = -WORKSTATION_SCAN_HORIZONTAL; dx <= WORKSTATION_SCAN_HORIZONTAL; dx++) {
            for (int dy = -WORKSTATION_SCAN_VERTICAL; dy <= WORKSTATION_SCAN_VERTICAL; dy++) {
                for (int dz = -WORKSTATION_SCAN_HORIZONTAL; dz <= WORKSTATION_SCAN_HORIZONTAL; dz++) {
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    if (!WORKSTATIONS.containsKey(level.method_8320(pos).method_26204())) {
                        continue;
                    }

                    // Distance is Manhattan. Because of the strict less-than, ties keep the first
                    // match found in dx, dy, dz order.
                    int distance = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = pos;
                    }
                }
            }
        }

        return best;
    }

    private static class_2338 findSafeWorkstationPlacement(class_2338 center, class_3218 level) {
        // Each pass scans the full square for its radius, including cells already checked at
        // smaller radii. The first match in that order is returned, which is not always the
        // nearest.
        for (int radius = 1; radius <= WORKSTATION_PLACE_RADIUS; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    for (int dy = -2; dy <= 2; dy++) {
                        class_2338 pos = center.method_10069(dx, dy, dz);
                        class_2680 state = level.method_8320(pos);
                        // A position qualifies when it is air or holds field_15517 fluid and the
                        // block below passes method_26206 for the upward face.
                        boolean replaceable = state.method_26215() || state.method_26227().method_15767(class_3486.field_15517);
                        if (!replaceable) {
                            continue;
                        }

                        class_2338 below = pos.method_10074();
                        if (!level.method_8320(below).method_26206(level, below, class_2350.field_11036)) {
                            continue;
                        }

                        return pos;
                    }
                }
            }
        }

        return null;
    }

    private static boolean isUndersea(class_1297 entity, class_3218 level) {
        // A positive value means the entity's block is below method_8615.
        int depthBelowSea = level.method_8615() - entity.method_24515().method_10264();
        return depthBelowSea >= MINIMUM_SUBMERGED_DEPTH && entity.method_5816();
    }

    private static void copyEntityDataWithoutIdentity(class_1297 from, class_1297 to) {
        class_2487 tag = new class_2487();
        from.method_5647(tag);
        // Removing the UUID key means the new entity keeps its own identity instead of taking the
        // old one's.
        tag.method_10551("UUID");
        to.method_5651(tag);
        to.method_5808(
                from.method_23317(),
                from.method_23318(),
                from.method_23321(),
                from.method_36454(),
                from.method_36455()
        );
        // Position, rotation and velocity are set explicitly after the tag is loaded.
        to.method_18799(from.method_18798());
    }
}
