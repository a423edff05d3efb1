// Stand-in for Minecraft's StructureTemplate (class_3499), for running the mod without the game.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class class_3499 {
    /**
     * Runs the placement data's processors over the blocks, in order, each block's current info passed
     * to the next processor; a null result drops the block. Positions are taken as given (no rotation).
     */
    public static List<class_3501> process(class_4538 world, class_2338 pos, class_2338 pivot, class_3492 placementData,
            List<class_3501> infos) {
        List<class_3501> out = new ArrayList<>();
        for (class_3501 original : infos) {
            class_3501 current = original;
            for (class_3491 processor : placementData.getProcessors()) {
                current = processor.method_15110(world, pos, pivot, original, current, placementData);
                if (current == null) break;
            }
            if (current != null) out.add(current);
        }
        return out;
    }

    /** One block of a template: position, state and block-entity NBT (nullable). */
    public record class_3501(class_2338 comp_1341, class_2680 comp_1342, @Nullable class_2487 comp_1343) {
    }
}
