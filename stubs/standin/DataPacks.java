// Stand-in host helper: the game's data-pack loading of worldgen JSON, for running the mod without the game.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3785;
import net.minecraft.class_3828;
import net.minecraft.class_4538;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads worldgen JSON from the classpath (data/<ns>/worldgen/<kind>/<path>.json) and decodes it through
 * the registered types' codecs. Template pools are loaded once per id and kept, like a registry.
 */
public final class DataPacks {
    public static final class_2960 TEMPLATE_POOL = class_2960.method_60656("worldgen/template_pool");
    public static final Codec<class_2960> ID = json -> Codec.STRING.parse(json).flatMap(s -> {
        class_2960 id = class_2960.method_12829(s);
        return id != null ? DataResult.success(id) : DataResult.error(() -> "Not a valid id: " + s);
    });
    private static final Map<class_2960, class_6880<class_3785>> POOLS = new HashMap<>();

    private DataPacks() {
    }

    public static DataResult<JsonObject> readJson(String kind, class_2960 id) {
        String path = "data/" + id.method_12836() + "/worldgen/" + kind + "/" + id.method_12832() + ".json";
        try (InputStream in = DataPacks.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return DataResult.error(() -> "Unknown " + kind + " " + id + ": no " + path);
            JsonElement json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return json.isJsonObject() ? DataResult.success(json.getAsJsonObject())
                    : DataResult.error(() -> path + " is not a JSON object");
        } catch (IOException | JsonParseException e) {
            return DataResult.error(() -> "Cannot read " + path + ": " + e.getMessage());
        }
    }

    public static DataResult<class_3195> structure(class_2960 id) {
        return readJson("structure", id).flatMap(DataPacks::decodeStructure);
    }

    /** Decodes a structure through the codec of the structure type registered under its "type". */
    public static DataResult<class_3195> decodeStructure(JsonObject json) {
        return ID.fieldOf("type").decode(json).flatMap(typeId -> {
            class_7151<?> type = class_7923.field_41147.get(typeId);
            if (type == null) return DataResult.error(() -> "Unknown structure type: " + typeId);
            JsonObject rest = json.deepCopy();
            rest.remove("type");
            return type.codec().decode(rest).map(structure -> (class_3195) structure);
        });
    }

    public static DataResult<List<class_3491>> processorList(class_2960 id) {
        return readJson("processor_list", id).flatMap(DataPacks::decodeProcessorList);
    }

    /** A processor list: {"processors": [...]} or the bare list. */
    public static DataResult<List<class_3491>> decodeProcessorList(JsonElement json) {
        Codec<List<class_3491>> list = ((Codec<class_3491>) DataPacks::decodeProcessor).listOf();
        return json.isJsonObject() ? list.fieldOf("processors").decode(json.getAsJsonObject()) : list.parse(json);
    }

    /** Decodes a processor through the codec of the processor type registered under its "processor_type". */
    public static DataResult<class_3491> decodeProcessor(JsonElement json) {
        if (!json.isJsonObject()) return DataResult.error(() -> "Not a processor object: " + json);
        return ID.fieldOf("processor_type").decode(json.getAsJsonObject()).flatMap(typeId -> {
            class_3828<?> type = class_7923.field_41161.get(typeId);
            if (type == null) return DataResult.error(() -> "Unknown processor type: " + typeId);
            JsonObject rest = json.getAsJsonObject().deepCopy();
            rest.remove("processor_type");
            return type.codec().decode(rest).map(processor -> (class_3491) processor);
        });
    }

    /** The registry entry (key worldgen/template_pool, id) of the pool read from the classpath; unknown ids are errors. */
    public static synchronized DataResult<class_6880<class_3785>> templatePool(class_2960 id) {
        class_6880<class_3785> known = POOLS.get(id);
        if (known != null) return DataResult.success(known);
        DataResult<class_6880<class_3785>> entry = readJson("template_pool", id).flatMap(class_3785.CODEC::parse)
                .map(pool -> class_6880.of(class_5321.of(TEMPLATE_POOL, id), pool));
        entry.result().ifPresent(e -> POOLS.put(id, e));
        return entry;
    }

    /** Runs the processors, in order, over the template blocks (see class_3499.process). */
    public static List<class_3499.class_3501> runProcessors(List<class_3491> processors, class_4538 world, class_2338 pos,
            class_2338 pivot, List<class_3499.class_3501> infos) {
        class_3492 data = new class_3492();
        processors.forEach(data::addProcessor);
        return class_3499.process(world, pos, pivot, data, infos);
    }
}
