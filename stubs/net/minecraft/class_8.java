// Stand-in for Minecraft's PathNodeMaker (class_8), for running the mod without the game.
package net.minecraft;

/** Makes path nodes for a mob in a region (water nodes only when it can swim); the plain form steps along the six axes. */
public class class_8 {
    private static final int[][] AXES = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
    protected class_1950 cachedWorld;
    protected class_1308 field_33;
    protected boolean canEnterOpenDoors;
    protected boolean canOpenDoors;
    protected boolean canSwim;

    public void method_12(class_1950 region, class_1308 mob) {
        this.cachedWorld = region;
        this.field_33 = mob;
    }

    public class_9 getStart() {
        class_2338 pos = field_33.method_24515();
        return getNode(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public int method_18(class_9[] successors, class_9 node) {
        int count = 0;
        for (int[] d : AXES) {
            count = addIfPassable(successors, count, node.field_40 + d[0], node.field_39 + d[1], node.field_38 + d[2]);
        }
        return count;
    }

    protected int addIfPassable(class_9[] successors, int count, int x, int y, int z) {
        if (count >= successors.length) { return count; }
        class_9 next = getNode(x, y, z);
        boolean water = next.field_41 == class_7.field_18 || next.field_41 == class_7.field_4;
        if (next.field_41 != class_7.BLOCKED && next.field_43 >= 0.0F && (canSwim || !water)) { successors[count++] = next; }
        return count;
    }

    protected class_9 getNode(int x, int y, int z) {
        // Builds a fresh node on each call, unlike Minecraft, which caches nodes by position so
        // the same coordinates give the same node.
        class_9 node = new class_9(x, y, z);
        node.field_41 = getNodeType(x, y, z);
        node.field_43 = node.field_41 == class_7.BLOCKED ? -1.0F : field_33.getPathfindingPenalty(node.field_41);
        return node;
    }

    public class_7 getNodeType(int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        if (isSolid(pos)) { return class_7.BLOCKED; }
        if (cachedWorld.method_8316(pos).method_15767(class_3486.field_15517)) {
            boolean besideSolid = isSolid(new class_2338(x, y - 1, z))
                    || isSolid(new class_2338(x - 1, y, z)) || isSolid(new class_2338(x + 1, y, z))
                    || isSolid(new class_2338(x, y, z - 1)) || isSolid(new class_2338(x, y, z + 1));
            return besideSolid ? class_7.field_4 : class_7.field_18;
        }
        return isSolid(new class_2338(x, y - 1, z)) ? class_7.field_12 : class_7.OPEN;
    }

    protected boolean isSolid(class_2338 pos) {
        return !cachedWorld.method_8320(pos).method_26220(cachedWorld, pos).method_1110();
    }

    /**
     * Both door flags are stored but never read in this stub, unlike Minecraft, where they decide
     * whether doors are passable.
     */
    public void method_15(boolean canEnterOpenDoors) { this.canEnterOpenDoors = canEnterOpenDoors; }

    public void method_20(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }

    public void method_14(boolean canSwim) { this.canSwim = canSwim; }
}
