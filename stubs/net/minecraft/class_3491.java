// Stand-in for Minecraft's StructureProcessor (class_3491), for running the mod without the game.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_3491 {
    /** Changes one template block as it is placed; null drops the block. The base keeps it as it is. */
    @Nullable
    public class_3499.class_3501 method_15110(class_4538 world, class_2338 pos, class_2338 pivot,
            class_3499.class_3501 originalBlockInfo, class_3499.class_3501 currentBlockInfo, class_3492 data) {
        return currentBlockInfo;
    }

    protected abstract class_3828<?> method_16772();
}
