// Stand-in for Minecraft's ModelPartBuilder (class_5606), for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** Collects a part's cuboids; each takes the texture offset and mirror flag set before it. */
public final class class_5606 {
    private record CuboidData(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                              class_5605 dilation, boolean mirror) {
    }

    private final List<CuboidData> cuboids = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public class_5606 method_32096() {
        mirror = true;
        return this;
    }

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        return method_32098(x, y, z, sizeX, sizeY, sizeZ, class_5605.NONE);
    }

    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        cuboids.add(new CuboidData(u, v, x, y, z, sizeX, sizeY, sizeZ, dilation, mirror));
        return this;
    }

    List<class_630.class_628> build(int textureWidth, int textureHeight) {
        List<class_630.class_628> result = new ArrayList<>();
        for (CuboidData c : cuboids) {
            result.add(new class_630.class_628(c.u, c.v, c.x, c.y, c.z, c.sizeX, c.sizeY, c.sizeZ,
                    c.dilation.radiusX, c.dilation.radiusY, c.dilation.radiusZ, c.mirror,
                    textureWidth, textureHeight, EnumSet.allOf(class_2350.class)));
        }
        return result;
    }
}
