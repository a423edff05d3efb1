// Stand-in for Minecraft's Structure (class_3195), for running the mod without the game.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import standin.JigsawStart;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class class_3195 {
    protected final class_7302 config;

    protected class_3195(class_7302 config) {
        this.config = config;
    }

    protected abstract Optional<class_7150> method_38676(class_7149 context);

    public abstract class_7151<?> method_41618();

    /** The common structure fields, decoded from the same JSON object as the structure's own. */
    public static <S extends class_3195> RecordCodecBuilder<S, class_7302> method_42697(RecordCodecBuilder.Instance<S> instance) {
        return class_7302.CODEC.forGetter(structure -> structure.config);
    }

    /**
     * The fields every structure has, checked and not kept: biomes (tag "#ns:path", id, or list of
     * ids), spawn_overrides (a JSON object), step, terrain_adaptation (default "none").
     */
    public record class_7302() {
        private static final List<String> STEPS = List.of("raw_generation", "lakes", "local_modifications",
                "underground_structures", "surface_structures", "strongholds", "underground_ores",
                "underground_decoration", "fluid_springs", "vegetal_decoration", "top_layer_modification");
        private static final List<String> ADAPTATIONS = List.of("none", "bury", "beard_thin", "beard_box", "encapsulate");

        private static final Codec<List<String>> BIOMES = class_7302::parseBiomes;
        private static final Codec<JsonObject> OBJECT = json -> json.isJsonObject()
                ? DataResult.success(json.getAsJsonObject()) : DataResult.error(() -> "Not a JSON object: " + json);

        public static final MapCodec<class_7302> CODEC = input -> {
            DataResult<List<String>> biomes = BIOMES.fieldOf("biomes").decode(input);
            DataResult<JsonObject> spawns = OBJECT.fieldOf("spawn_overrides").decode(input);
            DataResult<String> step = oneOf(STEPS).fieldOf("step").decode(input);
            DataResult<String> adaptation = oneOf(ADAPTATIONS).optionalFieldOf("terrain_adaptation", "none").decode(input);
            String errors = Stream.of(biomes, spawns, step, adaptation).map(DataResult::error).flatMap(Optional::stream)
                    .collect(Collectors.joining("; "));
            if (!errors.isEmpty()) return DataResult.error(() -> errors);
            return DataResult.success(new class_7302());
        };

        private static Codec<String> oneOf(List<String> names) {
            return json -> Codec.STRING.parse(json).flatMap(s -> names.contains(s)
                    ? DataResult.success(s) : DataResult.error(() -> "Unknown name: " + s));
        }

        private static DataResult<List<String>> parseBiomes(JsonElement json) {
            if (json.isJsonArray()) return Codec.STRING.listOf().parse(json).flatMap(ids -> ids.stream()
                    .allMatch(id -> class_2960.method_12829(id) != null) ? DataResult.success(ids)
                    : DataResult.error(() -> "Not a valid biome id in " + ids));
            return Codec.STRING.parse(json).flatMap(s -> class_2960.method_12829(s.startsWith("#") ? s.substring(1) : s) != null
                    ? DataResult.success(List.of(s)) : DataResult.error(() -> "Not a valid biome id or tag: " + s));
        }
    }

    /**
     * What a structure is placed from. This stand-in keeps the chunk generator, noise config,
     * chunk position and height limits; it has no biome source, registries or random.
     */
    public record class_7149(class_2794 comp_562, class_7138 comp_564, class_1923 comp_568, class_5539 comp_569) {
    }

    /** Where a structure starts, and what it was asked to build there (see class_3778). */
    public record class_7150(class_2338 position, JigsawStart generator) {
    }
}
