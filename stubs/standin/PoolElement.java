// Stand-in host helper: Minecraft's template pool element, kept plainly, for running the mod without the game.
package standin;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;

/**
 * One piece of a template pool, by its element type. A single (or legacy single) pool element must
 * also name its template location, processor list id and projection ("rigid" or "terrain_matching").
 */
public record PoolElement(String elementType) {
    public static final String EMPTY = "minecraft:empty_pool_element";
    private static final List<String> SINGLE = List.of("minecraft:single_pool_element", "minecraft:legacy_single_pool_element");
    private static final Codec<String> PROJECTION = json -> Codec.STRING.parse(json).flatMap(s -> s.equals("rigid")
            || s.equals("terrain_matching") ? DataResult.success(s) : DataResult.error(() -> "Unknown projection: " + s));

    public static final Codec<PoolElement> CODEC = ((MapCodec<PoolElement>) input ->
            DataPacks.ID.fieldOf("element_type").decode(input).map(Object::toString).flatMap(type -> {
                if (type.equals(EMPTY)) return DataResult.success(new PoolElement(type));
                if (!SINGLE.contains(type)) return DataResult.error(() -> "Unsupported pool element type: " + type);
                return DataPacks.ID.fieldOf("location").decode(input).flatMap(location ->
                        DataPacks.ID.fieldOf("processors").decode(input).flatMap(processors ->
                                PROJECTION.fieldOf("projection").decode(input).map(projection -> new PoolElement(type))));
            })).codec();

    public boolean isEmpty() {
        return elementType.equals(EMPTY);
    }
}
