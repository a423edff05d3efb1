/*
 * Builds and animates the mer-villager's tail as a separate model whose root holds one mount point
 * at the body's waist height. createBodyLayer lays out a pelvis, nine tapering segments each
 * nested under the one before, and a caudal fin. The constructor walks the same name chain to
 * cache those parts and keys them by name for BedrockTailAnimation. Each frame the angle method
 * resets all parts and measures movement. It then tries a named clip and falls back to procedural
 * sine waves if the clip is not applied, adding a walking sway on top while wet.
 */
package com.lorreto.bneyyam.client.model;

import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.entity.MerVillager;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Segmented fish tail for the mer-villager: a pelvis, a chain of nine tail
 * segments and a caudal fin.
 */
@Environment(EnvType.CLIENT)
public final class MerVillagerTailModel extends class_5597<MerVillager> {
    public static final class_5601 LAYER = new class_5601(BneyYamMod.id("mer_villager_tail"), "main");

    private final class_630 root;
    private final class_630 tailMount;
    private final class_630 pelvis;
    /**
     * Segments tail_01 to tail_09 in parent-to-child order; index i holds the part named tail_
     * followed by i+1, zero-padded to two digits.
     */
    private final class_630[] chain;
    private final class_630 caudalFin;
    private final class_630 finLeft;
    private final class_630 finRight;
    private final class_630 finSpine;
    /**
     * Keys must match the part names in createBodyLayer, since clips address parts by these names;
     * the hip fins are absent and only move with the pelvis.
     */
    private final Map<String, class_630> animatedParts;

    public MerVillagerTailModel(class_630 root) {
        this.root = root;
        tailMount = root.method_32086("tail_mount");
        pelvis = tailMount.method_32086("tail_pelvis");
        chain = new class_630[9];
        class_630 current = pelvis;
        for (int i = 0; i < chain.length; i++) {
            // Each segment is looked up on the previous one, so this order must follow the nesting
            // in createBodyLayer.
            current = current.method_32086("tail_" + String.format("%02d", i + 1));
            chain[i] = current;
        }
        // current now holds the ninth segment, which is the parent of the fin.
        caudalFin = current.method_32086("caudal_fin");
        finLeft = caudalFin.method_32086("fin_left");
        finRight = caudalFin.method_32086("fin_right");
        finSpine = caudalFin.method_32086("fin_spine");

        // Map.ofEntries builds an unmodifiable map and rejects duplicate keys.
        animatedParts = Map.ofEntries(
                Map.entry("tail_mount", tailMount),
                Map.entry("tail_pelvis", pelvis),
                Map.entry("tail_01", chain[0]), Map.entry("tail_02", chain[1]),
                Map.entry("tail_03", chain[2]), Map.entry("tail_04", chain[3]),
                Map.entry("tail_05", chain[4]), Map.entry("tail_06", chain[5]),
                Map.entry("tail_07", chain[6]), Map.entry("tail_08", chain[7]),
                Map.entry("tail_09", chain[8]), Map.entry("caudal_fin", caudalFin),
                Map.entry("fin_left", finLeft), Map.entry("fin_right", finRight),
                Map.entry("fin_spine", finSpine));
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // The mount has no cubes; it only places the tail at the waist height shared with
        // MerVillagerModel, so the two models stay aligned.
        class_5610 mount = root.method_32117("tail_mount", class_5606.method_32108(),
                class_5603.method_32090(0.0F, MerVillagerModel.TAIL_MOUNT_Y, 0.0F));

        // The pelvis is a 5-tall core plus a slightly wider band from y 1 to 3, drawn from a
        // separate texture region.
        class_5610 pelvis = mount.method_32117("tail_pelvis", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-4.0F, 0.0F, -3.0F, 8.0F, 5.0F, 6.0F, new class_5605(0.15F))
                .method_32101(34, 0).method_32098(-4.5F, 1.0F, -3.4F, 9.0F, 2.0F, 7.0F, new class_5605(0.05F)),
                class_5603.field_27701);

        class_5610 current = pelvis;
        // Sizes taper toward the fin, from 7.0 by 5.4 at tail_01 to 3.0 by 2.5 at tail_09; uvX
        // spaces each segment's texture region along the row at v 96.
        float[] widths = {7.0F, 6.6F, 6.2F, 5.8F, 5.3F, 4.8F, 4.2F, 3.6F, 3.0F};
        float[] depths = {5.4F, 5.1F, 4.8F, 4.5F, 4.1F, 3.8F, 3.4F, 3.0F, 2.5F};
        int[] uvX = {0, 15, 30, 45, 60, 75, 90, 104, 116};
        for (int i = 0; i < 9; i++) {
            float width = widths[i];
            float depth = depths[i];
            // tail_01 hangs 4.7 below the pelvis pivot, just inside its 5-tall box; later segments
            // hang 2.35 below their 2.6-tall parent, overlapping by 0.25 so a bend shows no gap.
            float top = i == 0 ? 4.7F : 2.35F;
            // Each new segment becomes the parent of the next, giving a nested chain rather than
            // siblings, so a rotation near the pelvis carries every segment below it.
            current = current.method_32117("tail_" + String.format("%02d", i + 1), class_5606.method_32108()
                            .method_32101(uvX[i], 96)
                            .method_32098(-width / 2.0F, 0.0F, -depth / 2.0F, width, 2.6F, depth, new class_5605(0.08F)),
                    class_5603.method_32090(0.0F, top, 0.0F));
        }

        // The fin pivot sits 2.25 down the last segment; its two lobes are angled 0.52 radians
        // outward in opposite directions, with the right one mirrored.
        class_5610 fin = current.method_32117("caudal_fin", class_5606.method_32108(),
                class_5603.method_32090(0.0F, 2.25F, 0.0F));
        fin.method_32117("fin_left", class_5606.method_32108()
                        .method_32101(0, 112).method_32098(-0.5F, -1.0F, -0.35F, 8.0F, 9.0F, 0.7F, new class_5605(0.05F)),
                class_5603.method_32092(0.0F, 0.0F, 0.52F));
        fin.method_32117("fin_right", class_5606.method_32108()
                        .method_32101(32, 112).method_32096().method_32098(-7.5F, -1.0F, -0.35F, 8.0F, 9.0F, 0.7F,
                                new class_5605(0.05F)),
                class_5603.method_32092(0.0F, 0.0F, -0.52F));
        fin.method_32117("fin_spine", class_5606.method_32108()
                        .method_32101(72, 104).method_32097(-1.0F, 0.0F, -0.45F, 2.0F, 7.0F, 0.9F),
                class_5603.field_27701);

        // Hip fins hang from the pelvis at x plus or minus 3.6, tilted 0.45 radians outward in
        // opposite directions.
        pelvis.method_32117("hip_fin_left", class_5606.method_32108()
                        .method_32101(96, 0).method_32097(0.0F, 0.0F, -0.25F, 5.0F, 7.0F, 0.5F),
                class_5603.method_32091(3.6F, 3.0F, 0.0F, 0.0F, 0.0F, 0.45F));
        pelvis.method_32117("hip_fin_right", class_5606.method_32108()
                        .method_32101(108, 0).method_32096().method_32097(-5.0F, 0.0F, -0.25F, 5.0F, 7.0F, 0.5F),
                class_5603.method_32091(-3.6F, 3.0F, 0.0F, 0.0F, 0.0F, -0.45F));

        return class_5607.method_32110(mesh, 128, 128);
    }

    @Override
    public class_630 method_32008() {
        return root;
    }

    @Override
    public void method_2819(MerVillager entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Restores every part to its default pose first, because the walking sway adds onto
        // existing angles and would otherwise build up from frame to frame.
        root.method_32088().forEach(class_630::method_41923);

        double velocityX = entity.method_18798().field_1352;
        double velocityZ = entity.method_18798().field_1350;
        float horizontalVelocity = (float) Math.sqrt(velocityX * velocityX + velocityZ * velocityZ);
        // Movement takes the larger of the limb swing amount and four times the horizontal speed,
        // clamped to 0..1; velocity (0.1, 0) with swing 0.2 gives max(0.2, 0.4) = 0.4.
        float movement = class_3532.method_15363(Math.max(limbSwingAmount, horizontalVelocity * 4.0F), 0.0F, 1.0F);
        boolean wet = entity.method_5816();
        boolean longDistanceSwim = false;

        if (longDistanceSwim) {
            String clip = movement > 0.68F
                    ? "animation.sea_villager_tail.swim_fast"
                    : "animation.sea_villager_tail.swim";
            if (!BedrockTailAnimation.apply(clip, ageInTicks / 20.0F, animatedParts)) {
                applyFallbackAnimation(true, movement, ageInTicks);
            }
            return;
        }

        // In water the idle clip is tried first; the fallback is capped at movement 0.25 so it
        // stays calm, and above a 0.035 threshold the walking sway is added on top.
        if (wet) {
            boolean idleApplied = BedrockTailAnimation.apply(
                    "animation.sea_villager_tail.idle_water", ageInTicks / 20.0F, animatedParts);
            if (!idleApplied) {
                applyFallbackAnimation(true, Math.min(movement, 0.25F), ageInTicks);
            }
            // Layer the walking motion on top of the water idle pose.
            if (movement > 0.035F) {
                applyLocalWalkingTail(limbSwing, movement, ageInTicks);
            }
            return;
        }

        // Out of water a hover clip is tried, else the dry fallback with fixed frequency and
        // amplitude.
        if (!BedrockTailAnimation.apply("animation.sea_villager_tail.hover", ageInTicks / 20.0F, animatedParts)) {
            applyFallbackAnimation(false, movement, ageInTicks);
        }
    }

    /**
     * Sets angles outright rather than adding to them. Wet frequency and amplitude grow with
     * movement: 0.25 gives 0.15 + 0.085 = 0.235 and 0.055 + 0.055 = 0.11, while dry uses 0.08 and
     * 0.035.
     */
    private void applyFallbackAnimation(boolean wet, float movement, float ageInTicks) {
        float frequency = wet ? 0.15F + movement * 0.34F : 0.08F;
        float amplitude = wet ? 0.055F + movement * 0.22F : 0.035F;
        float phase = ageInTicks * frequency;

        pelvis.field_3654 = wet ? 0.05F - movement * 0.08F : 0.08F;
        pelvis.field_3674 = class_3532.method_15374(phase) * amplitude * 0.55F;
        for (int i = 0; i < chain.length; i++) {
            // Each segment lags the one before by 0.58 radians of phase so the wave travels down
            // the tail, and gain grows from 0.55 at the first to 1.27 at the ninth, so the tip
            // swings widest.
            float delay = i * 0.58F;
            float gain = 0.55F + i * 0.09F;
            chain[i].field_3674 = class_3532.method_15374(phase - delay) * amplitude * gain;
            chain[i].field_3675 = class_3532.method_15362(phase - delay) * amplitude * gain * 0.22F;
            // Segments after the fourth get a growing fixed pitch, 0.022 at index 4 up to 0.11 at
            // index 8, plus a slow wobble at half the phase speed.
            chain[i].field_3654 = (i > 3 ? 0.022F * (i - 3) : 0.0F) + class_3532.method_15362(phase * 0.5F - delay) * 0.012F;
        }
        // The fin lags 5.1 radians, beyond the last segment's 4.64, and swings at 1.75 times the
        // amplitude.
        caudalFin.field_3674 = class_3532.method_15374(phase - 5.1F) * (amplitude * 1.75F);
        caudalFin.field_3675 = class_3532.method_15362(phase - 5.1F) * amplitude * 0.35F;
    }

    /**
     * Adds onto whatever pose the clip or fallback left, so it relies on the reset at the start of
     * the frame.
     */
    private void applyLocalWalkingTail(float limbSwing, float movement, float ageInTicks) {
        // Clamped to 0.65 so fast movement does not exaggerate the sway; near zero it returns
        // without changing anything.
        float amount = class_3532.method_15363(movement, 0.0F, 0.65F);
        if (amount <= 0.001F) {
            return;
        }

        // Phase advances with the limb swing and also with time, at a rate that grows with amount,
        // so the tail keeps swaying even when limbSwing holds still.
        float phase = limbSwing * 0.72F + ageInTicks * (0.055F + amount * 0.16F);
        float idlePhase = ageInTicks * 0.075F;
        pelvis.field_3674 += class_3532.method_15374(phase) * 0.035F * amount;
        pelvis.field_3675 += class_3532.method_15374(idlePhase) * 0.012F;

        for (int index = 0; index < chain.length; index++) {
            class_630 segment = chain[index];
            if (segment == null) {
                continue;
            }
            // Uses a smaller lag of 0.48 and a gain from 0.65 to 1.45; index 8 with amount 0.5
            // swings up to 0.105 × 0.5 × 1.45 ≈ 0.076 radians.
            float delay = index * 0.48F;
            float gain = 0.65F + index * 0.1F;
            segment.field_3674 += class_3532.method_15374(phase - delay) * 0.105F * amount * gain;
            segment.field_3675 += class_3532.method_15362(phase - delay) * 0.025F * amount * gain;
        }
        // The fin lags 4.2, just beyond the last segment's 3.84.
        caudalFin.field_3674 += class_3532.method_15374(phase - 4.2F) * 0.22F * amount;
        caudalFin.field_3675 += class_3532.method_15362(phase - 4.2F) * 0.055F * amount;
    }
}
