/*
 * Registers the mod's content and wires it up at startup. The two entity types, the structure
 * processor type and the structure type are static fields, so they are registered when the class
 * loads, before onInitialize runs. onInitialize then registers the ocean sanitizer, gives both
 * entity types their default attribute sets, registers the entity conversions and logs. The id
 * helper puts every registered object into the bney_yam namespace, as well as the pool ids the
 * processor rewrites.
 */
package com.lorreto.bneyyam;

import com.lorreto.bneyyam.entity.MerIronGolem;
import com.lorreto.bneyyam.entity.MerVillager;
import com.lorreto.bneyyam.entity.UnderseaEntityConversions;
import com.lorreto.bneyyam.worldgen.AbyssalVillageOceanSanitizer;
import com.lorreto.bneyyam.worldgen.UnderseaVillageStructure;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1439;
import net.minecraft.class_1646;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3828;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BneyYamMod implements ModInitializer {
    public static final String MOD_ID = "bney_yam";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Both entity types use category class_1311.field_17715 and the value 10 for method_27299.
     * Only the hitbox size differs: 0.6 by 1.95 here, and 1.4 by 2.7 for MER_IRON_GOLEM.
     */
    public static final class_1299<MerVillager> MER_VILLAGER = class_2378.method_10230(
            class_7923.field_41177,
            id("mer_villager"),
            class_1299.class_1300
                    .method_5903(MerVillager::new, class_1311.field_17715)
                    .method_17687(0.6F, 1.95F)
                    .method_27299(10)
                    .method_5905("mer_villager")
    );
    public static final class_1299<MerIronGolem> MER_IRON_GOLEM = class_2378.method_10230(
            class_7923.field_41177,
            id("mer_iron_golem"),
            class_1299.class_1300
                    .method_5903(MerIronGolem::new, class_1311.field_17715)
                    .method_17687(1.4F, 2.7F)
                    .method_27299(10)
                    .method_5905("mer_iron_golem")
    );

    /**
     * The supplier hands out the processor's unit codec. UnderseaJigsawProcessor.method_16772
     * returns this same field, which ties the serialized processor to this registration.
     */
    public static final class_3828<UnderseaJigsawProcessor> UNDERSEA_JIGSAW_PROCESSOR = class_2378.method_10230(
            class_7923.field_41161,
            id("undersea_jigsaw"),
            () -> UnderseaJigsawProcessor.CODEC
    );
    public static final class_7151<UnderseaVillageStructure> UNDERSEA_VILLAGE_STRUCTURE = class_2378.method_10230(
            class_7923.field_41147,
            id("undersea_village"),
            () -> UnderseaVillageStructure.CODEC
    );

    @Override
    public void onInitialize() {
        AbyssalVillageOceanSanitizer.register();
        // Each custom entity type needs an attribute set registered here. The villager reuses the
        // builder from class_1646 and the golem the one from class_1439.
        FabricDefaultAttributeRegistry.register(MER_VILLAGER, class_1646.method_26955());
        FabricDefaultAttributeRegistry.register(MER_IRON_GOLEM, class_1439.method_26886());
        UnderseaEntityConversions.register();
        LOGGER.info("Bney Yam initialized");
    }

    /**
     * Builds an identifier in the mod namespace, so id("mer_villager") yields
     * bney_yam:mer_villager.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
