// Stand-in for Minecraft's EntityModelLoader (class_5599), for running the mod without the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

/** Holds each registered layer's model data and bakes parts from it. */
public class class_5599 {
    private final Map<class_5601, class_5607> models = new HashMap<>();

    public class_5599() {
        reload();
    }

    /** Builds the model data of every layer registered with EntityModelLayerRegistry. */
    public void reload() {
        models.clear();
        EntityModelLayerRegistry.getLayers().forEach((layer, provider) -> models.put(layer, provider.createModelData()));
    }

    public class_630 getModelPart(class_5601 layer) {
        class_5607 data = models.get(layer);
        if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
        return data.createModel();
    }
}
