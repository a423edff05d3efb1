// Stand-in for DataFixerUpper's Codec, for running the mod without the game (decodes Gson JSON only).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/** Decodes a value from JSON; encoding is not rebuilt. */
@FunctionalInterface
public interface Codec<A> {
    DataResult<A> parse(JsonElement input);

    Codec<Integer> INT = input -> input instanceof JsonPrimitive p && p.isNumber()
            ? DataResult.success(p.getAsNumber().intValue())
            : DataResult.error(() -> "Not a number: " + input);

    Codec<String> STRING = input -> input instanceof JsonPrimitive p && p.isString()
            ? DataResult.success(p.getAsString())
            : DataResult.error(() -> "Not a string: " + input);

    static Codec<Integer> intRange(int min, int max) {
        return input -> INT.parse(input).flatMap(value -> value >= min && value <= max
                ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]"));
    }

    /** A required field: a missing one is an error. */
    default MapCodec<A> fieldOf(String name) {
        return input -> input.has(name)
                ? parse(input.get(name)).mapError(e -> name + ": " + e)
                : DataResult.error(() -> "No key " + name + " in " + input);
    }

    /** An optional field: a missing one takes the default, a present one must decode. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return input -> input.has(name) && !input.get(name).isJsonNull()
                ? parse(input.get(name)).mapError(e -> name + ": " + e)
                : DataResult.success(defaultValue);
    }

    /** A JSON array of values of this codec; the first bad element is an error. */
    default Codec<List<A>> listOf() {
        return input -> {
            if (!input.isJsonArray()) return DataResult.error(() -> "Not a list: " + input);
            List<A> values = new ArrayList<>();
            for (JsonElement element : input.getAsJsonArray()) {
                DataResult<A> value = parse(element);
                if (value.isError()) return DataResult.error(() -> "[" + values.size() + "] " + value.error().get());
                values.add(value.getOrThrow());
            }
            return DataResult.success(List.copyOf(values));
        };
    }
}
