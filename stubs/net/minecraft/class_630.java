// Stand-in for Minecraft's ModelPart (class_630), for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.stream.Stream;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A baked model part: cuboids, named children, a pose (pivot in pixels, angles in radians). */
public final class class_630 {
    public float field_3657, field_3656, field_3655; // pivot x, y, z
    public float field_3654, field_3675, field_3674; // pitch, yaw, roll
    public boolean field_3665 = true; // visible
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;
    private class_5603 defaultTransform = class_5603.field_27701;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public class_5603 method_32084() {
        return class_5603.method_32091(field_3657, field_3656, field_3655, field_3654, field_3675, field_3674);
    }

    public void setTransform(class_5603 t) {
        method_2851(t.pivotX(), t.pivotY(), t.pivotZ());
        method_33425(t.pitch(), t.yaw(), t.roll());
    }

    public void method_41918(class_5603 transform) {
        defaultTransform = transform;
    }

    public void method_41923() {
        setTransform(defaultTransform);
    }

    /** This part, then every descendant. */
    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }

    public void method_2851(float x, float y, float z) {
        field_3657 = x;
        field_3656 = y;
        field_3655 = z;
    }

    public void method_33425(float pitch, float yaw, float roll) {
        field_3654 = pitch;
        field_3675 = yaw;
        field_3674 = roll;
    }

    /** Moves the matrices to this part's pivot (pixels to blocks) and turns them by its angles. */
    public void rotate(class_4587 matrices) {
        matrices.translate(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) {
            matrices.multiply(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        render(matrices, vertices, light, overlay, -1);
    }

    /** Draws this part and its children if visible; a hidden part hides its children too. */
    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        if (!field_3665) return;
        matrices.push();
        rotate(matrices);
        for (class_628 cuboid : cuboids) cuboid.method_32089(matrices.peek(), vertices, light, overlay, color);
        for (class_630 child : children.values()) child.render(matrices, vertices, light, overlay, color);
        matrices.pop();
    }

    /** A box of quads in the part's space, textured by the box layout from (u, v). */
    public static class class_628 {
        // Corners are indexed by bits x=1, y=2, z=4 (set = max side); faces in class_2350 order
        // DOWN, UP, NORTH, SOUTH, WEST, EAST, wound counter-clockwise seen from outside.
        private static final int[][] FACES = {{0, 1, 5, 4}, {6, 7, 3, 2}, {1, 0, 2, 3}, {4, 5, 7, 6}, {0, 4, 6, 2}, {5, 1, 3, 7}};
        private final List<float[]> quads = new ArrayList<>(); // 4 x (x, y, z, u, v), then normal

        public class_628(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                         float extraX, float extraY, float extraZ, boolean mirror,
                         float textureWidth, float textureHeight, Set<class_2350> sides) {
            float x0 = x - extraX, x1 = x + sizeX + extraX;
            if (mirror) { float t = x0; x0 = x1; x1 = t; }
            float[][] bounds = {{x0, x1}, {y - extraY, y + sizeY + extraY}, {z - extraZ, z + sizeZ + extraZ}};
            float a = u + sizeZ, b = a + sizeX, c = b + sizeZ, d = c + sizeX, top = v + sizeZ, bottom = top + sizeY;
            float[][] uvs = {{a, v, b, top}, {b, v, b + sizeX, top}, {a, top, b, bottom}, {c, top, d, bottom},
                    {b, top, c, bottom}, {u, top, a, bottom}};
            for (class_2350 side : class_2350.values()) {
                if (!sides.contains(side)) continue;
                int i = side.ordinal();
                float[] q = new float[23];
                float[] r = uvs[i];
                float[][] faceUv = {{r[2], r[1]}, {r[0], r[1]}, {r[0], r[3]}, {r[2], r[3]}};
                for (int k = 0; k < 4; k++) {
                    int j = mirror ? 3 - k : k; // a mirrored box keeps its winding outward
                    int corner = FACES[i][j];
                    q[k * 5] = bounds[0][corner & 1];
                    q[k * 5 + 1] = bounds[1][(corner >> 1) & 1];
                    q[k * 5 + 2] = bounds[2][(corner >> 2) & 1];
                    q[k * 5 + 3] = faceUv[j][0] / textureWidth;
                    q[k * 5 + 4] = faceUv[j][1] / textureHeight;
                }
                q[20] = mirror ? -side.getOffsetX() : side.getOffsetX();
                q[21] = side.getOffsetY();
                q[22] = side.getOffsetZ();
                quads.add(q);
            }
        }

        /** Sends each quad's four corners, moved by the entry's matrices, to the consumer. */
        public void method_32089(class_4587.class_4665 entry, class_4588 consumer, int light, int overlay, int color) {
            Matrix4f position = entry.method_23761();
            Matrix3f normalMatrix = entry.method_23762();
            Vector3f n = new Vector3f(), p = new Vector3f();
            for (float[] q : quads) {
                normalMatrix.transform(n.set(q[20], q[21], q[22])).normalize();
                for (int k = 0; k < 4; k++) {
                    position.transformPosition(p.set(q[k * 5] / 16.0F, q[k * 5 + 1] / 16.0F, q[k * 5 + 2] / 16.0F));
                    consumer.method_23919(p.x, p.y, p.z, color, q[k * 5 + 3], q[k * 5 + 4], overlay, light, n.x, n.y, n.z);
                }
            }
        }
    }
}
