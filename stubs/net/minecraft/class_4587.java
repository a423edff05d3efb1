// Stand-in for Minecraft's MatrixStack (class_4587), for running the mod without the game.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of position and normal matrices; starts with one identity entry. */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void translate(float x, float y, float z) {
        stack.peek().position.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        class_4665 entry = stack.peek();
        entry.position.scale(x, y, z);
        if (Math.abs(x) == Math.abs(y) && Math.abs(y) == Math.abs(z)) {
            // A uniform scale only turns normals around where it is negative.
            if (x < 0 || y < 0 || z < 0) entry.normal.scale(Math.signum(x), Math.signum(y), Math.signum(z));
        } else {
            // The game also marks the entry so that normals transformed by it are normalized
            // again. This only scales the normal matrix.
            entry.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
    }

    public void multiply(Quaternionf rotation) {
        class_4665 entry = stack.peek();
        entry.position.rotate(rotation);
        entry.normal.rotate(rotation);
    }

    public void push() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    public void pop() {
        if (stack.size() == 1) throw new IllegalStateException("Cannot pop the last matrix entry");
        stack.pop();
    }

    public class_4665 peek() {
        return stack.peek();
    }

    public static final class class_4665 {
        private final Matrix4f position;
        private final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        public Matrix4f method_23761() {
            return position;
        }

        public Matrix3f method_23762() {
            return normal;
        }
    }
}
