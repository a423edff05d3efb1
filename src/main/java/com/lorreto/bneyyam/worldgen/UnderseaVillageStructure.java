/*
 * A structure type whose placement check samples nine columns around the chunk's start point and
 * only starts jigsaw generation when every column lies under deep enough water and the floor is
 * nearly flat. CODEC requires start_pool and size (0..20), while vertical_offset defaults to 1 and
 * max_distance_from_center (1..128) defaults to 80. method_38676 turns the median floor height
 * into a start position and passes it to class_3778.method_30419, and method_41618 reports
 * BneyYamMod.UNDERSEA_VILLAGE_STRUCTURE as its type.
 */
package com.lorreto.bneyyam.worldgen;

import com.lorreto.bneyyam.BneyYamMod;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_3778;
import net.minecraft.class_3785;
import net.minecraft.class_6880;
import net.minecraft.class_7151;
import net.minecraft.class_8891;
import net.minecraft.class_9778;
import net.minecraft.class_9822;

public class UnderseaVillageStructure extends class_3195 {

    public static final MapCodec<UnderseaVillageStructure> CODEC = RecordCodecBuilder.mapCodec(
        instance -> instance.group(
            method_42697(instance),
            class_3785.field_24954.fieldOf("start_pool").forGetter(structure -> structure.startPool),
            Codec.intRange(0, 20).fieldOf("size").forGetter(structure -> structure.size),
            Codec.INT.optionalFieldOf("vertical_offset", 1).forGetter(structure -> structure.verticalOffset),
            Codec.intRange(1, 128).optionalFieldOf("max_distance_from_center", 80).forGetter(structure -> structure.maxDistanceFromCenter)
        ).apply(instance, UnderseaVillageStructure::new)
    );

    /**
     * Each sample needs seaLevel - floorY >= 12. For example, with sea level 63 a floor at 52
     * gives 11 and is rejected.
     */
    private static final int MINIMUM_WATER_DEPTH = 12;
    /**
     * The highest and lowest of the nine floor heights may differ by at most 10.
     */
    private static final int MAX_TERRAIN_VARIATION = 10;
    /**
     * Samples sit at the center, at ±12 along both axes, and at the four diagonal corners ±24
     * away.
     */
    private static final int SAMPLE_RADIUS = 24;

    private final class_6880<class_3785> startPool;
    private final int size;
    private final int verticalOffset;
    private final int maxDistanceFromCenter;

    public UnderseaVillageStructure(
        class_3195.class_7302 settings,
        class_6880<class_3785> startPool,
        int size,
        int verticalOffset,
        int maxDistanceFromCenter
    ) {
        super(settings);
        this.startPool = startPool;
        this.size = size;
        this.verticalOffset = verticalOffset;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int centerX = chunkPos.method_33940();
        int centerZ = chunkPos.method_33942();

        int seaLevel = context.comp_562().method_16398();
        int half = SAMPLE_RADIUS / 2;

        int[][] samples = new int[][]{
            { 0, 0 },
            { half, 0 },
            { -half, 0 },
            { 0, half },
            { 0, -half },
            { SAMPLE_RADIUS, SAMPLE_RADIUS },
            { SAMPLE_RADIUS, -SAMPLE_RADIUS },
            { -SAMPLE_RADIUS, SAMPLE_RADIUS },
            { -SAMPLE_RADIUS, -SAMPLE_RADIUS }
        };

        int[] floorHeights = new int[samples.length];

        for (int i = 0; i < samples.length; i++) {
            int x = centerX + samples[i][0];
            int z = centerZ + samples[i][1];

            int floorY = context.comp_562().method_18028(
                x, z,
                class_2902.class_2903.field_13195,
                context.comp_569(),
                context.comp_564()
            );

            int surfaceY = context.comp_562().method_18028(
                x, z,
                class_2902.class_2903.field_13194,
                context.comp_569(),
                context.comp_564()
            );

            // The method_18028 height read with field_13194 must lie within seaLevel-2 ..
            // seaLevel, so for sea level 63 only 61 to 63 pass. The first failing sample ends the
            // check with no structure.
            if (surfaceY < seaLevel - 2 || surfaceY > seaLevel) {
                return Optional.empty();
            }

            if (seaLevel - floorY < MINIMUM_WATER_DEPTH) {
                return Optional.empty();
            }

            floorHeights[i] = floorY;
        }

        // Sorting a clone leaves floorHeights in sample order, and after sorting the spread is
        // simply the last value minus the first.
        int[] sorted = floorHeights.clone();
        Arrays.sort(sorted);
        if (sorted[sorted.length - 1] - sorted[0] > MAX_TERRAIN_VARIATION) {
            return Optional.empty();
        }

        // With nine samples, index 4 is the median, so a single outlier column cannot move the
        // start height.
        int floorY = sorted[sorted.length / 2];
        int y = Math.max(context.comp_569().method_31607() + 8, floorY + this.verticalOffset);
        // The depth rule already keeps the median floor at seaLevel-12 or lower, so this check
        // mainly catches large vertical offsets and the clamp to method_31607()+8. For example,
        // with sea level 63, floor 50 and offset 1, y is 51 and the gap of 12 passes.
        if (seaLevel - y < 10) {
            return Optional.empty();
        }

        class_2338 startPos = new class_2338(centerX, y, centerZ);

        // Hands over the start pool, size, computed start position and max_distance_from_center,
        // with Optional.empty() for the remaining optional arguments.
        return class_3778.method_30419(
            context,
            startPool,
            Optional.empty(),
            size,
            startPos,
            true,
            Optional.empty(),
            maxDistanceFromCenter,
            class_8891.field_46826,
            class_9778.field_51953,
            class_9822.field_52238
        );
    }

    @Override
    public class_7151<?> method_41618() {
        return BneyYamMod.UNDERSEA_VILLAGE_STRUCTURE;
    }
}
