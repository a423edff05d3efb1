// Stand-in for Minecraft's SwimGoal (class_1347), for running the mod without the game.
package net.minecraft;

/** Keeps a mob jumping (swimming up) while it is in water. */
public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) { this.mob = mob; }

    @Override
    public boolean canStart() { return mob.method_5799(); }

    @Override
    public void tick() { mob.method_6100(true); }

    @Override
    public void stop() { mob.method_6100(false); }
}
