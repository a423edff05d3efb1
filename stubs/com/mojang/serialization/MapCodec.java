// Stand-in for DataFixerUpper's MapCodec, for running the mod without the game (decodes Gson JSON only).
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** Decodes a value from the fields of a JSON object. */
@FunctionalInterface
public interface MapCodec<A> {
    DataResult<A> decode(JsonObject input);

    static <A> MapCodec<A> unit(A value) {
        return input -> DataResult.success(value);
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** This map codec as a codec of a whole JSON object. */
    default Codec<A> codec() {
        return input -> input != null && input.isJsonObject()
                ? decode(input.getAsJsonObject())
                : DataResult.error(() -> "Not a JSON object: " + input);
    }
}
