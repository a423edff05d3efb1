/*
 * Checks that starting the mod logs its start-up line and puts its two entity types, its processor
 * and its structure into their registries under the mod's own ids. It also checks that each mer
 * entity type creates an instance of its own class with the same health as the vanilla type it
 * matches.
 */
package com.lorreto.bneyyam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorreto.bneyyam.entity.MerIronGolem;
import com.lorreto.bneyyam.entity.MerVillager;

import net.minecraft.class_1299;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class BneyYamModTest {
    @Test
    void startLogsAndRegistersEntityTypesProcessorStructureAndMerAttributes() {
        // ModHost.start runs the entrypoints at most once per run, so this still sees the log when
        // another test class started the mod first.
        assertTrue(ModHost.start().contains("Bney Yam initialized"));
        assertSame(BneyYamMod.MER_VILLAGER, class_7923.field_41177.get(BneyYamMod.id("mer_villager")));
        assertSame(BneyYamMod.MER_IRON_GOLEM, class_7923.field_41177.get(BneyYamMod.id("mer_iron_golem")));
        assertSame(BneyYamMod.UNDERSEA_JIGSAW_PROCESSOR, class_7923.field_41161.get(BneyYamMod.id("undersea_jigsaw")));
        assertSame(BneyYamMod.UNDERSEA_VILLAGE_STRUCTURE, class_7923.field_41147.get(BneyYamMod.id("undersea_village")));

        class_3218 world = new class_3218();
        // Both entities are new and in the same world, so the comparison is between the two types'
        // starting health.
        assertEquals(class_1299.field_6077.method_5883(world).getHealth(),
                assertInstanceOf(MerVillager.class, BneyYamMod.MER_VILLAGER.method_5883(world)).getHealth());
        assertEquals(class_1299.field_6147.method_5883(world).getHealth(),
                assertInstanceOf(MerIronGolem.class, BneyYamMod.MER_IRON_GOLEM.method_5883(world)).getHealth());
    }
}
