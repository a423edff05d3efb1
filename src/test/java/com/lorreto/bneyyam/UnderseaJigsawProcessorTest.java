/*
 * Tests the undersea processor list by passing single structure block infos through it and
 * checking the state, position and NBT that come out. The list is loaded once, after
 * ModHost.start, because the processor it names is registered by the mod's entrypoint. process
 * wraps one block in an info and returns the only result; blockAt drops the NBT and keeps only the
 * block; rewritten reads back the pool string of the block the tests treat as a jigsaw. The three
 * tests cover listed replacements, picks that depend on position, and the redirection of village
 * pools.
 */
package com.lorreto.bneyyam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3491;
import net.minecraft.class_3499;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.DataPacks;

class UnderseaJigsawProcessorTest {
    /**
     * Loaded once for every test; the first test checks that it holds exactly the mod's processor.
     */
    private static List<class_3491> processors;

    @BeforeAll
    static void loadProcessorList() {
        ModHost.start();
        // getOrThrow makes setup fail at once if the list cannot be read.
        processors = DataPacks.processorList(BneyYamMod.id("undersea")).getOrThrow();
    }

    private static class_3499.class_3501 process(class_2338 pos, class_2680 state, class_2487 nbt) {
        class_3499.class_3501 info = new class_3499.class_3501(pos, state, nbt);
        // Runs a one-element list with null and the origin as the other arguments and returns its
        // only result, so only the info's position, state and NBT vary between calls.
        return DataPacks.runProcessors(processors, null, class_2338.ORIGIN, class_2338.ORIGIN, List.of(info)).get(0);
    }

    private static class_2248 blockAt(class_2338 pos, class_2248 block) {
        // No NBT is passed, so only the block replacement is tested, and only the block of the
        // result is compared.
        return process(pos, block.method_9564(), null).comp_1342().method_26204();
    }

    @Test
    void listedBlocksBecomeUnderseaBlocksKeepingSharedPropertiesAndLosingBlockEntityData() {
        // Equality, not containment: any extra processor in the list would fail this.
        assertEquals(List.of(UnderseaJigsawProcessor.INSTANCE), processors);
        class_2487 nbt = new class_2487();
        // Tag given to every call below; listed blocks must drop it, while the unlisted block at
        // the end keeps it.
        nbt.method_10582("Items", "kept only on unlisted blocks");
        class_2338 pos = new class_2338(4, 64, 9);

        // The input state has a boolean property set to true, and the replacement must carry the
        // same value, so properties both blocks have are copied.
        class_3499.class_3501 stair = process(pos, class_2246.field_10563.method_9564().method_11657(class_2741.field_12508, true), nbt);
        assertEquals(class_2246.field_10350.method_9564().method_11657(class_2741.field_12508, true), stair.comp_1342());
        // Same position out as in, while the block entity data becomes null.
        assertEquals(pos, stair.comp_1341());
        assertNull(stair.comp_1343());
        // A default input state gives the replacement's default state.
        assertEquals(class_2246.field_10389.method_9564(), process(pos, class_2246.field_10119.method_9564(), nbt).comp_1342());

        // Two different inputs may map to the same output block, as these first two show.
        assertEquals(class_2246.field_10382, blockAt(pos, class_2246.field_10124));
        assertEquals(class_2246.field_10382, blockAt(pos, class_2246.field_10479));
        assertEquals(class_2246.field_10135, blockAt(pos, class_2246.field_10102));
        assertEquals(class_2246.field_10006, blockAt(pos, class_2246.field_10445));
        assertEquals(class_2246.field_10297, blockAt(pos, class_2246.field_10161));
        assertEquals(class_2246.field_22103, blockAt(pos, class_2246.field_10149));
        assertEquals(class_2246.field_10174, blockAt(pos, class_2246.field_10336));
        assertEquals(class_2246.field_16328, blockAt(pos, class_2246.field_17563));

        // An unlisted block comes back as the very same info object, NBT included, even when
        // nonzero positions are passed.
        class_3499.class_3501 unlisted = new class_3499.class_3501(pos, class_2246.field_16330.method_9564(), nbt);
        assertSame(unlisted, DataPacks.runProcessors(processors, null, pos, pos, List.of(unlisted)).get(0));
    }

    @Test
    void roadAndFroglightBlocksArePickedByPosition() {
        // One input block gives three different outputs at x 0, x 1 and another position, and a
        // fourth at x -1, so the pick depends on coordinates and is repeatable.
        assertEquals(class_2246.field_10309, blockAt(new class_2338(0, 0, 0), class_2246.field_10194));
        assertEquals(class_2246.field_10629, blockAt(new class_2338(1, 0, 0), class_2246.field_10194));
        assertEquals(class_2246.field_10297, blockAt(new class_2338(1, 64, 2), class_2246.field_10194));
        assertEquals(class_2246.field_10135, blockAt(new class_2338(-1, 0, 0), class_2246.field_10194));
        // Three more input blocks each give their own output at the positions shown.
        assertEquals(class_2246.field_37572, blockAt(new class_2338(1, 2, 3), class_2246.field_10171));
        assertEquals(class_2246.field_37573, blockAt(new class_2338(1, 2, 4), class_2246.field_22122));
        assertEquals(class_2246.field_37574, blockAt(new class_2338(-1, 0, 0), class_2246.field_10359));
    }

    /**
     * Plains houses go to temperate houses, desert zombie streets to warm decor and snowy trees to
     * cold decor, so the pool's kind selects the climate folder under bney_yam:undersea_village.
     */
    @Test
    void jigsawBlocksKeepTheirStateAndHaveVillagePoolsRedirected() {
        assertEquals("bney_yam:undersea_village/temperate/houses", rewritten("minecraft:village/plains/houses"));
        assertEquals("bney_yam:undersea_village/warm/decor", rewritten("minecraft:village/desert/zombie/streets"));
        assertEquals("bney_yam:undersea_village/cold/decor", rewritten("minecraft:village/snowy/trees"));
        // A different namespace, the common kind, a path without a category, a different structure
        // and a string that is not an id all come back unchanged.
        for (String kept : List.of("other:village/plains/houses", "minecraft:village/common/animals",
                "minecraft:village/plains", "minecraft:bastion/units", "Not An Id")) {
            assertEquals(kept, rewritten(kept));
        }

        class_2487 nbt = new class_2487();
        nbt.method_10582("target_pool", "minecraft:village/plains/streets");
        class_3499.class_3501 info = process(new class_2338(1, 1, 1), class_2246.field_16540.method_9564(), nbt);
        assertEquals(class_2246.field_16540.method_9564(), info.comp_1342());
        // The result has its target_pool rewritten and gains no pool key, while the caller's tag
        // keeps the old value, so the processor writes to a copy.
        assertTrue(!info.comp_1343().method_10545("pool"));
        assertEquals("bney_yam:undersea_village/temperate/streets", info.comp_1343().method_10558("target_pool"));
        assertEquals("minecraft:village/plains/streets", nbt.method_10558("target_pool"));
        // Without NBT a jigsaw block goes through the replacement lookup, which does not list it.
        assertEquals(class_2246.field_16540, blockAt(new class_2338(1, 1, 1), class_2246.field_16540));
    }

    /**
     * Puts the value under pool in a new tag and reads the same key back after processing at the
     * origin.
     */
    private static String rewritten(String pool) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("pool", pool);
        return process(class_2338.ORIGIN, class_2246.field_16540.method_9564(), nbt).comp_1343().method_10558("pool");
    }
}
