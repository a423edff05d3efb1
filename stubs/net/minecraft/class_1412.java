// Stand-in for Minecraft's SwimNavigation (class_1412), for running the mod without the game.
package net.minecraft;

/** Navigation for swimming mobs: paths through water and open cells (amphibious node maker). */
public class class_1412 extends class_1408 {
    public class_1412(class_1308 entity, class_1937 world) { super(entity, world); }

    @Override
    protected class_13 method_6336(int range) {
        this.field_6678 = new class_15(false);
        this.field_6678.method_14(true);
        return new class_13(this.field_6678, range);
    }
}
