// Stand-in for Minecraft's Task (class_7893), for running the mod without the game.
package net.minecraft;

public interface class_7893<E extends class_1309> {
    class_4097.Status getStatus();

    boolean tryStarting(class_3218 world, E entity, long time);

    void tick(class_3218 world, E entity, long time);

    void stop(class_3218 world, E entity, long time);
}
