// Stand-in for DataFixerUpper's RecordCodecBuilder: decodes a record from its fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface RecordCodecBuilder<O, F> extends MapCodec<F> {
    static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()); }

    final class Instance<O> {
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) { return new P2<>(first, second); }
    }

    record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        /**
         * Only decodes, reading both fields from one object; DataFixerUpper also encodes and
         * reports errors.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) { return json -> constructor.apply(first.decode(json), second.decode(json)); }
    }
}
