// Stand-in for Minecraft's StructurePlacementData (class_3492), for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** How a template is placed; this stand-in keeps only its processors (no rotation, mirror or bounds). */
public class class_3492 {
    private final List<class_3491> processors = new ArrayList<>();

    public class_3492 addProcessor(class_3491 processor) {
        processors.add(processor);
        return this;
    }

    public List<class_3491> getProcessors() {
        return processors;
    }
}
