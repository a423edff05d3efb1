// Stand-in for Minecraft's StructurePool (class_3785), for running the mod without the game.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import standin.DataPacks;
import standin.PoolElement;

import java.util.List;

/** A template pool: weighted pieces (the fallback pool id is read, not followed). */
public class class_3785 {
    private static final Codec<Pair<PoolElement, Integer>> WEIGHTED = ((MapCodec<Pair<PoolElement, Integer>>) input ->
            Codec.intRange(1, 150).fieldOf("weight").decode(input).flatMap(weight ->
                    PoolElement.CODEC.fieldOf("element").decode(input).map(element -> Pair.of(element, weight)))).codec();

    /** A pool as written in data/<ns>/worldgen/template_pool/<path>.json. */
    public static final Codec<class_3785> CODEC = ((MapCodec<class_3785>) input ->
            DataPacks.ID.fieldOf("fallback").decode(input).flatMap(fallback ->
                    WEIGHTED.listOf().fieldOf("elements").decode(input)
                            .map(class_3785::new))).codec();

    /** A pool id, turned into the registry entry of the pool loaded from the classpath; an unknown id is an error. */
    public static final Codec<class_6880<class_3785>> field_24954 = json -> DataPacks.ID.parse(json).flatMap(DataPacks::templatePool);

    private final List<Pair<PoolElement, Integer>> elementWeights;

    public class_3785(List<Pair<PoolElement, Integer>> elementWeights) {
        this.elementWeights = List.copyOf(elementWeights);
    }

    public List<Pair<PoolElement, Integer>> getElementWeights() {
        return elementWeights;
    }
}
