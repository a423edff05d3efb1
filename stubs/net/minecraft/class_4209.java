// Stand-in for Minecraft's DebugInfoSender (class_4209), for running the mod without the game.
package net.minecraft;

public final class class_4209 {
    private class_4209() { }

    /** sendPointOfInterest: the game sends this to debug clients; here there is no client, so nothing is sent. */
    public static void method_19778(class_3218 world, class_2338 pos) { }
}
