// Stand-in for Minecraft's AmphibiousPathNodeMaker (class_15), for running the mod without the game.
package net.minecraft;

/** Node maker for mobs at home in water and on land: the six axes plus level diagonals. */
public class class_15 extends class_8 {
    private final boolean penalizeDeepWater;

    public class_15(boolean penalizeDeepWater) { this.penalizeDeepWater = penalizeDeepWater; }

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
        if (penalizeDeepWater) {
            for (int i = 0; i < count; i++) {
                class_9 n = successors[i];
                if (n.field_41 == class_7.field_18 && getNodeType(n.field_40, n.field_39 - 1, n.field_38) == class_7.field_18) {
                    n.field_43 += 1.0F;
                }
            }
        }
        return count;
    }
}
