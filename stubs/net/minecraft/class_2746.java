// Stand-in for Minecraft's BooleanProperty (class_2746), for running the mod without the game.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public final class class_2746 extends class_2769<Boolean> {
    private static final List<Boolean> VALUES = List.of(false, true);

    private class_2746(String name) { super(name, Boolean.class); }

    public static class_2746 of(String name) { return new class_2746(name); }

    @Override
    public Collection<Boolean> method_11898() { return VALUES; }
}
