// Stand-in for Minecraft's ChunkGenerator (class_2794), for running the mod without the game.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.IntBinaryOperator;

/**
 * A chunk generator whose heights the host gives per heightmap type, as functions of (x, z). A height
 * is a heightmap value as in the game: the Y just above the column's top matching block.
 */
public class class_2794 {
    private final int seaLevel;
    private final Map<class_2902.class_2903, IntBinaryOperator> heights = new EnumMap<>(class_2902.class_2903.class);

    public class_2794(int seaLevel) {
        this.seaLevel = seaLevel;
    }

    public class_2794 setHeights(class_2902.class_2903 type, IntBinaryOperator heightAt) {
        heights.put(type, heightAt);
        return this;
    }

    public int method_16398() {
        return seaLevel;
    }

    public int getHeight(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noiseConfig) {
        IntBinaryOperator heightAt = heights.get(type);
        if (heightAt == null) throw new IllegalStateException("No heights given for heightmap " + type);
        return heightAt.applyAsInt(x, z);
    }

    /** The Y of the column's top matching block. */
    public int method_18028(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noiseConfig) {
        return getHeight(x, z, type, world, noiseConfig) - 1;
    }
}
