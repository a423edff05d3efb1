// Stand-in for Minecraft's Activity (class_4168), for running the mod without the game.
package net.minecraft;

public final class class_4168 {
    public static final class_4168 field_18595 = new class_4168("idle");
    private final String id;

    private class_4168(String id) { this.id = id; }

    @Override
    public String toString() { return id; }
}
