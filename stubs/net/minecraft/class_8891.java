// Stand-in for Minecraft's StructurePoolAliasLookup (class_8891), for running the mod without the game.
package net.minecraft;

/** Maps a template pool key to the pool used in its place. */
@FunctionalInterface
public interface class_8891 {
    class_8891 field_46826 = key -> key;

    class_5321<class_3785> lookup(class_5321<class_3785> key);
}
