// Stand-in for DataFixerUpper's RecordCodecBuilder, for running the mod without the game.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** One field of a record: its map codec and its getter (kept; encoding is not rebuilt, so apply's result has none). */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        // Only the decoding half is built here; DataFixerUpper's map codec also encodes each field
        // through its getter.
        return record.codec;
    }

    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * This stub has only the five-field group; DataFixerUpper has group overloads for one up
         * to sixteen fields.
         */
        public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
            return new P5<>(t1, t2, t3, t4, t5);
        }
    }

    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
            RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
        /** Decodes the five fields from one object (all errors joined) and builds the record from them. */
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function5<T1, T2, T3, T4, T5, R> function) {
            return new RecordCodecBuilder<>(null, input -> {
                DataResult<T1> r1 = t1.codec.decode(input);
                DataResult<T2> r2 = t2.codec.decode(input);
                DataResult<T3> r3 = t3.codec.decode(input);
                DataResult<T4> r4 = t4.codec.decode(input);
                DataResult<T5> r5 = t5.codec.decode(input);
                String errors = Stream.of(r1, r2, r3, r4, r5).map(DataResult::error).flatMap(Optional::stream)
                        .collect(Collectors.joining("; "));
                if (!errors.isEmpty()) return DataResult.error(() -> errors);
                return DataResult.success(function.apply(r1.getOrThrow(), r2.getOrThrow(), r3.getOrThrow(),
                        r4.getOrThrow(), r5.getOrThrow()));
            });
        }
    }
}
