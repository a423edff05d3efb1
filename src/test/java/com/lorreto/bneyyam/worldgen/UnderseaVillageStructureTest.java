/*
 * Tests the undersea village structure as decoded from the shipped data pack. site builds a
 * generator with sea level 63 whose two heightmaps are derived from floor and surface functions,
 * then asks the shipped structure for a start at chunk (2, -1); the tests check where a village
 * starts and which floors or surfaces rule one out. The last test edits the shipped JSON field by
 * field and decodes it again to check range limits and required fields.
 */
package com.lorreto.bneyyam.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.ModHost;
import com.mojang.serialization.DataResult;

import java.util.Optional;
import java.util.function.IntBinaryOperator;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_5539;
import net.minecraft.class_7138;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.DataPacks;

class UnderseaVillageStructureTest {
    /**
     * World bounds for the start query: bottom y -64, height 384.
     */
    private static final class_5539 WORLD = new class_5539() {
        public int method_31607() { return -64; }
        public int getHeight() { return 384; }
    };

    @BeforeAll
    static void startMod() {
        ModHost.start();
    }

    private static UnderseaVillageStructure shipped() {
        // Decodes the shipped structure; getOrThrow fails the test on any decode error.
        return (UnderseaVillageStructure) DataPacks.structure(BneyYamMod.id("undersea_village")).getOrThrow();
    }

    /** Floors and surfaces as the mod reads them (the top block's y); chunk (2, -1) has its centre at (40, -8). */
    private static Optional<class_3195.class_7150> site(IntBinaryOperator floor, IntBinaryOperator surface) {
        // Heightmaps give the y above the top block, so 1 is added to each top block's y; sea
        // level is 63.
        class_2794 generator = new class_2794(63)
                .setHeights(class_2902.class_2903.field_13195, (x, z) -> floor.applyAsInt(x, z) + 1)
                .setHeights(class_2902.class_2903.field_13194, (x, z) -> surface.applyAsInt(x, z) + 1);
        // Each call decodes the structure again and asks it for a start at chunk (2, -1).
        return shipped().method_38676(new class_3195.class_7149(generator, new class_7138(), new class_1923(2, -1), WORLD));
    }

    @Test
    void shippedStructureDecodesThroughTheRegisteredTypeAndStartsAVillageOnAnEvenDeepFloor() {
        class_3195 structure = DataPacks.structure(BneyYamMod.id("undersea_village")).getOrThrow();
        assertInstanceOf(UnderseaVillageStructure.class, structure);
        // The decoded structure reports the mod's registered structure type.
        assertEquals(BneyYamMod.UNDERSEA_VILLAGE_STRUCTURE, structure.method_41618());

        // The nine floors are 44, 45, 45, 46, 46, 47, 49, 49, 49: the median (46) plus the default
        // vertical offset 1.
        class_3195.class_7150 start = site((x, z) -> 44 + Math.floorMod(x, 7), (x, z) -> 62).orElseThrow();
        assertEquals(new class_2338(40, 47, -8), start.position());
        assertEquals(BneyYamMod.id("undersea_village/temperate/town_centers"),
                start.generator().startPool().getKey().orElseThrow().getValue());
        // Pool size 6 and max distance 80 come from the shipped JSON.
        assertEquals(6, start.generator().size());
        assertEquals(80, start.generator().maxDistanceFromCenter());
    }

    @Test
    void aSingleFailingSampleATooShallowOrTooUnevenFloorGivesNoVillage() {
        // The surface must lie within sea level - 2 .. sea level at every sample (corner (16, -32) here).
        assertTrue(site((x, z) -> 50, (x, z) -> x == 16 && z == -32 ? 60 : 62).isEmpty());
        assertTrue(site((x, z) -> 50, (x, z) -> x == 16 && z == -32 ? 64 : 61).isEmpty());
        // Each floor at least 12 below sea level: 51 passes, 52 fails.
        assertTrue(site((x, z) -> 51, (x, z) -> 63).isPresent());
        assertTrue(site((x, z) -> x == 40 && z == -8 ? 52 : 45, (x, z) -> 63).isEmpty());
        // Floors within 10 of each other.
        assertTrue(site((x, z) -> x == 64 ? 30 : 40, (x, z) -> 63).isPresent());
        assertTrue(site((x, z) -> x == 64 ? 29 : 40, (x, z) -> 63).isEmpty());
    }

    @Test
    void outOfRangeAndMissingFieldsAreErrors() {
        JsonObject json = DataPacks.readJson("structure", BneyYamMod.id("undersea_village")).getOrThrow();
        // size accepts 20 and rejects 21; max_distance_from_center rejects 0 and accepts 128.
        assertTrue(decode(json, "size", 20).result().isPresent());
        assertTrue(decode(json, "size", 21).error().isPresent());
        assertTrue(decode(json, "max_distance_from_center", 0).error().isPresent());
        assertTrue(decode(json, "max_distance_from_center", 128).result().isPresent());
        JsonObject noPool = json.deepCopy();
        noPool.remove("start_pool");
        // Without start_pool the decode fails.
        assertTrue(DataPacks.decodeStructure(noPool).error().isPresent());
        JsonObject lower = json.deepCopy();
        lower.addProperty("vertical_offset", -3);
        // Raw heightmap values: 46 means a top floor block at y 45, and 63 a surface at 62.
        class_2794 generator = new class_2794(63)
                .setHeights(class_2902.class_2903.field_13195, (x, z) -> 46)
                .setHeights(class_2902.class_2903.field_13194, (x, z) -> 63);
        // Floor 45 plus vertical_offset -3 gives a start at y 42.
        assertEquals(42, ((UnderseaVillageStructure) DataPacks.decodeStructure(lower).getOrThrow())
                .method_38676(new class_3195.class_7149(generator, new class_7138(), new class_1923(0, 0), WORLD))
                .orElseThrow().position().method_10264());
    }

    private static DataResult<class_3195> decode(JsonObject json, String field, int value) {
        // Works on a copy, so each decode starts from the unchanged shipped JSON.
        JsonObject changed = json.deepCopy();
        changed.addProperty(field, value);
        return DataPacks.decodeStructure(changed);
    }
}
