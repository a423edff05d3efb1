// Stand-in for Minecraft's StructureProcessorType (class_3828), for running the mod without the game.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A structure processor type: the codec its processors are decoded with. */
@FunctionalInterface
public interface class_3828<P extends class_3491> {
    MapCodec<P> codec();
}
