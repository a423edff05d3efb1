// Stand-in for Minecraft's SpawnGroup (class_1311), for running the mod without the game.
package net.minecraft;

public enum class_1311 {
    field_17715("misc"); // MISC

    private final String name;

    class_1311(String name) { this.name = name; }

    public String getName() { return name; }
}
