/*
 * Registers client-side rendering for the mod's two entities when Fabric runs the client
 * initializer. Two model layers are bound to the static methods that build their meshes, and then
 * a renderer factory is attached to each entity type: the mer villager uses its own renderer and
 * the mer iron golem reuses class_913.
 */
package com.lorreto.bneyyam.client;

import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.client.model.MerVillagerModel;
import com.lorreto.bneyyam.client.model.MerVillagerTailModel;
import com.lorreto.bneyyam.client.renderer.MerVillagerRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_913;

@Environment(EnvType.CLIENT)
public class BneyYamClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityModelLayerRegistry.registerModelLayer(
                MerVillagerModel.LAYER,
                MerVillagerModel::createBodyLayer
        );
        EntityModelLayerRegistry.registerModelLayer(
                MerVillagerTailModel.LAYER,
                MerVillagerTailModel::createBodyLayer
        );
        // The constructor reference is the factory that creates the mer villager's renderer.
        EntityRendererRegistry.register(BneyYamMod.MER_VILLAGER, MerVillagerRenderer::new);
        // The mer iron golem is drawn with the vanilla iron golem renderer.
        EntityRendererRegistry.register(
                BneyYamMod.MER_IRON_GOLEM,
                class_913::new
        );
    }
}
