// Stand-in for Minecraft's Block (class_2248), for running the mod without the game.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    private final class_2960 id;
    final boolean air;
    final class_3611 fluid;
    final class_265 collisionShape;
    final Set<class_6862<class_2248>> tags;
    private final class_2689 stateManager;
    private final class_2680 defaultState;

    // fluid: the fluid of its states (EMPTY for most); properties: its state properties.
    public class_2248(class_2960 id, boolean air, class_3611 fluid, class_265 collisionShape,
                      Set<class_6862<class_2248>> tags, class_2769<?>... properties) {
        this.id = id;
        this.air = air;
        this.fluid = fluid;
        this.collisionShape = collisionShape;
        this.tags = tags;
        this.stateManager = new class_2689(this, properties);
        this.defaultState = stateManager.getDefaultState();
    }

    public class_2680 method_9564() { return defaultState; }
    public class_2689 method_9595() { return stateManager; }

    @Override
    public String toString() { return id.toString(); }
}
