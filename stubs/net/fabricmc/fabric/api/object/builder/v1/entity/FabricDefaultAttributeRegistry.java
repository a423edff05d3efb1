// Stand-in for Fabric API's FabricDefaultAttributeRegistry, for running the mod without the game.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {
    }

    // Living entities of this type are created with these attributes; a later call replaces them.
    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        standin.DefaultAttributeRegistry.put(type, builder.build());
    }
}
