// Stand-in for Minecraft's Goal (class_1352), for running the mod without the game.
package net.minecraft;

public abstract class class_1352 {
    public abstract boolean canStart();

    public boolean shouldContinue() { return canStart(); }

    public void start() { }

    public void stop() { }

    public void tick() { }
}
