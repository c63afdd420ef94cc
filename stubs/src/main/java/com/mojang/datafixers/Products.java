// Stand-in for DFU's Products: the grouped fields of a record codec, applied to the record's constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface Products {
    record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                     RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                                     RecordCodecBuilder<O, T5> t5) {
        /**
         * The instance argument is ignored here; in DFU it is the applicative that combines the
         * grouped fields.
         */
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance,
                                              Function5<T1, T2, T3, T4, T5, O> constructor) {
            MapCodec<O> codec = MapCodec.of(
                    o -> constructor.apply(t1.codec().read(o), t2.codec().read(o), t3.codec().read(o),
                            t4.codec().read(o), t5.codec().read(o)),
                    (value, o) -> {
                        t1.codec().write(t1.get(value), o);
                        t2.codec().write(t2.get(value), o);
                        t3.codec().write(t3.get(value), o);
                        t4.codec().write(t4.get(value), o);
                        t5.codec().write(t5.get(value), o);
                    });
            return new RecordCodecBuilder<>(codec, value -> value);
        }
    }
}
