// Stand-in for Minecraft's AmphibiousSwimNavigation (class_5766), for running the mod without the game.
package net.minecraft;

/** Navigation for mobs that swim and walk: the swim navigation's amphibious paths (class_1412). */
public class class_5766 extends class_1412 {
    public class_5766(class_1308 entity, class_1937 world) { super(entity, world); }
}
