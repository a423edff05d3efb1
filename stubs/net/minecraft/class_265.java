// Stand-in for Minecraft's VoxelShape (class_265), for running the mod without the game.
package net.minecraft;

import java.util.List;

public final class class_265 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = cuboid(0, 0, 0, 1, 1, 1);
    private final List<class_238> boxes;

    private class_265(List<class_238> boxes) { this.boxes = boxes; }

    public static class_265 empty() { return EMPTY; }
    public static class_265 fullCube() { return FULL_CUBE; }

    // One block-local box (like VoxelShapes.cuboid).
    public static class_265 cuboid(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Always a new box here; the game returns its shared full or empty shape for a whole or
        // zero-size cube.
        return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }

    public boolean method_1110() { return boxes.isEmpty(); }

    public List<class_238> getBoundingBoxes() { return boxes; }

    @Override
    public String toString() { return "shape" + boxes; }
}
