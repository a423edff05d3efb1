// Stand-in for Minecraft's StructureType (class_7151), for running the mod without the game.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A structure type: the codec its structures are decoded with. */
@FunctionalInterface
public interface class_7151<S extends class_3195> {
    MapCodec<S> codec();
}
