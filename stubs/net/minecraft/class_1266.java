// Stand-in for Minecraft's LocalDifficulty (class_1266), for running the mod without the game.
package net.minecraft;

// How hard a place is: grows from 1.5 to 2.0 over the first 1,440,000 ticks of the world.
public class class_1266 {
    private final float localDifficulty;

    public class_1266(long worldTime) {
        this.localDifficulty = 1.5F + 0.5F * Math.min(1.0F, Math.max(0L, worldTime) / 1_440_000F);
    }

    public float getLocalDifficulty() { return localDifficulty; }
}
