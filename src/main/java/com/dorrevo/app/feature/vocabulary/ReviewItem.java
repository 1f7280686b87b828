/*
 * Carries one word to review as a numeric id plus an integer level, and converts it to and from
 * any kotlinx.serialization format through the nested $serializer. Serializing goes from
 * $serializer.serialize to write$Self, which writes id as element 0 and level as element 1.
 * Decoding reads elements in whatever order the format yields them, marks each one in a bit mask,
 * and hands the mask to the marker constructor. That constructor refuses to build the object
 * unless both fields arrived, so no instance can be decoded with a default id or level.
 */
package com.dorrevo.app.feature.vocabulary;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


@Serializable
public final class ReviewItem {
    public static final Companion Companion = new Companion(null);

    private final long id;
    private final int level;

    /**
     * Construction path for decoding only: bit 1 of seen means id was read and bit 2 means level
     * was read, and both are required.
     */
    public /* synthetic */ ReviewItem(int seen, long id, int level, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: input holding only "id" gives seen = 1, and 1 & 3 = 1, which is not 3, so a
        // missing-field error naming "level" is raised.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException itself throws, so this line is not reached in practice;
            // it keeps the final fields from being assigned if it ever returned.
            throw null;
        }
        this.id = id;
        this.level = level;
    }

    /**
     * Writes the fields in descriptor order (0 = id, 1 = level) with no skipping, so both always
     * appear in the output.
     */
    public static final /* synthetic */ void write$Self$app_storeRelease(ReviewItem self, CompositeEncoder encoder, SerialDescriptor serialDescriptor) {
        encoder.encodeLongElement(serialDescriptor, 0, self.id);
        encoder.encodeIntElement(serialDescriptor, 1, self.level);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReviewItem)) return false;
        ReviewItem reviewItem = (ReviewItem) other;
        if (this.id != reviewItem.id) return false;
        if(this.level != reviewItem.level) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id first, then adds level. Example: id = 2, level = 3 gives 2 * 31 + 3 = 65.
        int result = Long.hashCode(this.id) * 31;
        return Integer.hashCode(this.level) + result;
    }

    @Override
    public final String toString() {
        return "ReviewItem(id=" + this.id + ", level=" + this.level + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        /**
         * INSTANCE has to be initialised before the static block below, because the descriptor is
         * built with it; in the reverse order the descriptor would receive null.
         */
        public static final $serializer INSTANCE =  new $serializer();

        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            // Element names and order here set the keys used in the serialized form and the
            // indices used in deserialize and write$Self.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.vocabulary.ReviewItem", $serializer.INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("level", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{LongSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public final ReviewItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // These defaults are never kept: if a field is not read, its bit stays clear and the
            // constructor rejects the result.
            long id = 0;
            boolean running = true;
            int seen = 0;
            int level = 0;
            while (running) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 is the decoder's end-of-structure signal, which ends the loop.
                if (decodeElementIndex == -1) {
                    running = false;
                } else if (decodeElementIndex == 0) {
                    id = beginStructure.decodeLongElement(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    // Any index other than 0 or 1 is treated as an unknown field and aborts
                    // decoding.
                    if (decodeElementIndex != 1) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    level = beginStructure.decodeIntElement(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            // endStructure must be called after the loop so the decoder can finish reading the
            // object before the result is built.
            beginStructure.endStructure(serialDescriptor);
            return new ReviewItem(seen, id, level, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ReviewItem value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            ReviewItem.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point from the KSerializer interface; a value of another type fails
            // the cast with ClassCastException.
            serialize(encoder, (ReviewItem) value);
        }
    }

}
