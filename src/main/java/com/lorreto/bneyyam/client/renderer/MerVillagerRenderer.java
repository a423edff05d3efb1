/*
 * Renders the mer villager with a fixed base skin taken from the stock villager texture path. The
 * constructor first removes every inherited layer whose class name contains
 * VillagerProfessionLayer, then adds two stock layers and a tail layer built from its own baked
 * tail model. On each frame the pose stack is scaled by a factor read from the entity. The radius
 * value that comes from the superclass is halved when method_6109 is true.
 */
package com.lorreto.bneyyam.client.renderer;

import com.lorreto.bneyyam.client.model.MerVillagerModel;
import com.lorreto.bneyyam.client.model.MerVillagerTailModel;
import com.lorreto.bneyyam.entity.MerVillager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4004;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.minecraft.class_976;

@Environment(EnvType.CLIENT)
public final class MerVillagerRenderer extends class_927<MerVillager, MerVillagerModel> {
    /**
     * Resolved through class_2960.method_60656 and returned for every entity, so all mer villagers
     * share one base texture.
     */
    private static final class_2960 VILLAGER_BASE_SKIN = class_2960.method_60656("textures/entity/villager/villager.png");

    public MerVillagerRenderer(class_5617.class_5618 context) {
        super(context, new MerVillagerModel(context.method_32167(MerVillagerModel.LAYER)), 0.5F);
        // Runs before the method_4046 calls below, so the filter only sees the layers added by the
        // superclass constructor.
        abyssalRemoveVanillaProfessionHeadwearLayers();
        method_4046(new class_976<>(this, context.method_32170(), context.method_43338()));
        method_4046(new class_4004<>(this, context.method_43338()));
        method_4046(new MerVillagerTailLayer(this, new MerVillagerTailModel(context.method_32167(MerVillagerTailModel.LAYER))));
    }

    @Override
    public class_2960 method_3931(MerVillager entity) {
        return VILLAGER_BASE_SKIN;
    }

    @Override
    protected void method_4042(MerVillager entity, class_4587 poseStack, float partialTick) {
        // Example: if method_17825 returns 1.0, the uniform scale is 0.9375; if it returns 0.5,
        // the scale is 0.46875.
        float scale = 0.9375F * entity.method_17825();
        poseStack.method_22905(scale, scale, scale);
    }

    @Override
    protected float method_55833(MerVillager entity) {
        float radius = super.method_55833(entity);
        // Example: a superclass radius of 0.5 becomes 0.25 when method_6109 is true and stays 0.5
        // otherwise.
        return entity.method_6109() ? radius * 0.5F : radius;
    }

    @Override
    protected void method_4058(MerVillager entity, class_4587 poseStack, float bob, float bodyYaw, float partialTick, float scale) {
        super.method_4058(entity, poseStack, bob, bodyYaw, partialTick, scale);
    }

    private void abyssalRemoveVanillaProfessionHeadwearLayers() {
        // Matching is a substring test on the runtime class name, so any layer class whose fully
        // qualified name contains that text is dropped and all other layers stay.
        this.field_4738.removeIf(layer -> layer.getClass().getName().contains("VillagerProfessionLayer"));
    }
}
