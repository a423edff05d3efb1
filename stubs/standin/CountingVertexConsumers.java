// Stand-in for the buffers Minecraft's renderer draws into (a VertexConsumerProvider), for running the mod without the game.
package standin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/** Counts the vertices drawn into each render layer, in the order layers were first asked for. */
public final class CountingVertexConsumers implements class_4597 {
    private final Map<class_1921, int[]> counts = new LinkedHashMap<>();

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        int[] count = counts.computeIfAbsent(layer, l -> new int[1]);
        return (x, y, z, color, u, v, overlay, light, nx, ny, nz) -> count[0]++;
    }

    public Map<class_1921, Integer> getCounts() {
        Map<class_1921, Integer> result = new LinkedHashMap<>();
        counts.forEach((layer, count) -> result.put(layer, count[0]));
        return Collections.unmodifiableMap(result);
    }
}
