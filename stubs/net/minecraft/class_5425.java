// Stand-in for Minecraft's ServerWorldAccess (class_5425), for running the mod without the game.
package net.minecraft;

public interface class_5425 {
    boolean method_8649(class_1297 entity);

    // Spawns the entity (the stand-in has no passengers).
    default void method_30771(class_1297 entity) { method_8649(entity); }
}
