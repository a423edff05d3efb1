// Stand-in for Minecraft's AmphibiousPathNodeMaker (class_15), for running the mod without the game.
package net.minecraft;

/** Node maker for mobs at home in water and on land: the six axes plus level diagonals. */
public class class_15 extends class_8 {
    public class_15(boolean penalizeDeepWater) { }

    @Override
    public int method_18(class_9[] successors, class_9 node) {
        int count = super.method_18(successors, node);
        int x = node.field_40, y = node.field_39, z = node.field_38;
        for (int dx = -1; dx <= 1; dx += 2) {
            for (int dz = -1; dz <= 1; dz += 2) {
                // A diagonal step needs both side cells open too.
                if (getNodeType(x + dx, y, z) != class_7.BLOCKED && getNodeType(x, y, z + dz) != class_7.BLOCKED) {
                    count = addIfPassable(successors, count, x + dx, y, z + dz);
                }
            }
        }
        return count;
    }
}
