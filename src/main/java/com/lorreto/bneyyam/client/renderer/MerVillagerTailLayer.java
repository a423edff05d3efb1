/*
 * Draws a tail model over the mer villager on each frame, and draws nothing when method_5767 is
 * true. Before drawing, the tail model copies the entity's method_6109 flag and runs its two
 * per-entity update calls in order. It then renders with one of five textures. The texture depends
 * only on the entity's UUID, so an entity keeps the same tail on every frame, with the odds set by
 * TEXTURE_WEIGHTS.
 */
package com.lorreto.bneyyam.client.renderer;

import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.client.model.MerVillagerModel;
import com.lorreto.bneyyam.client.model.MerVillagerTailModel;
import com.lorreto.bneyyam.entity.MerVillager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_922;

@Environment(EnvType.CLIENT)
public final class MerVillagerTailLayer extends class_3887<MerVillager, MerVillagerModel> {
    private static final class_2960[] TEXTURES = {
            BneyYamMod.id("textures/entity/mer_villager/tail_prismarine.png"),
            BneyYamMod.id("textures/entity/mer_villager/tail_kelp_emerald.png"),
            BneyYamMod.id("textures/entity/mer_villager/tail_deep_abyss.png"),
            BneyYamMod.id("textures/entity/mer_villager/tail_royal_pearl.png"),
            BneyYamMod.id("textures/entity/mer_villager/tail_tropical_sunset.png")
    };

    /**
     * The weights pair with TEXTURES by index and add up to TOTAL_WEIGHT, so rolls 0-39 pick the
     * first texture, 40-64 the second, 65-79 the third, 80-91 the fourth and 92-99 the fifth.
     */
    private static final int[] TEXTURE_WEIGHTS = {40, 25, 15, 12, 8};
    /**
     * Any roll at or above the sum of the weights falls through to the first texture, so this
     * value must equal that sum for the odds to hold.
     */
    private static final int TOTAL_WEIGHT = 100;

    private final MerVillagerTailModel model;

    public MerVillagerTailLayer(class_3883<MerVillager, MerVillagerModel> parent,
                                MerVillagerTailModel model) {
        super(parent);
        this.model = model;
    }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 buffers, int packedLight,
                            MerVillager entity, float limbSwing, float limbSwingAmount,
                            float partialTick, float ageInTicks, float netHeadYaw,
                            float headPitch) {
        if (entity.method_5767()) return;

        // The flag is set before both update calls so that they and the render see the current
        // value.
        this.model.field_3448 = entity.method_6109();
        this.model.method_2816(entity, limbSwing, limbSwingAmount, partialTick);
        this.model.method_2819(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        class_2960 texture = selectTexture(entity);
        class_4588 consumer = buffers.getBuffer(class_1921.method_23578(texture));
        int overlayCoords = class_922.method_23622(entity, 0.0F);

        // The model is drawn with the layer's incoming pose stack and light, the overlay computed
        // above and a colour argument of -1.
        this.model.method_2828(poseStack, consumer, packedLight, overlayCoords, -1);
    }

    // Picks a stable weighted tail variant per entity by hashing its UUID.
    private static class_2960 selectTexture(MerVillager entity) {
        // The two UUID halves are combined, with the low half rotated by 21 bits so that equal
        // halves do not xor to zero. Three xor-shift rounds and two multiply rounds then spread
        // the input bits across the whole 64-bit value.
        long mixed = entity.method_5667().getMostSignificantBits()
                ^ Long.rotateLeft(entity.method_5667().getLeastSignificantBits(), 21);
        mixed ^= mixed >>> 33;
        mixed *= 0xff51afd7ed558ccdL;
        mixed ^= mixed >>> 33;
        mixed *= 0xc4ceb9fe1a85ec53L;
        mixed ^= mixed >>> 33;

        // floorMod keeps the roll in 0..99 even when mixed is negative, which a plain % would not
        // do.
        int roll = Math.floorMod(mixed, TOTAL_WEIGHT);
        int cumulativeWeight = 0;

        for (int i = 0; i < TEXTURE_WEIGHTS.length; i++) {
            cumulativeWeight += TEXTURE_WEIGHTS[i];
            if (roll < cumulativeWeight) {
                return TEXTURES[i];
            }
        }

        // Reached only if the roll is not below the running weight total, which cannot happen
        // while the weights add up to TOTAL_WEIGHT.
        return TEXTURES[0];
    }
}
