/*
 * Wraps one optional integer, maxAvailableDay, with its kotlinx.serialization support. The nested
 * $serializer decodes the one element into a local and records its presence in bit 0, then passes
 * both to the mask constructor. Encoding runs write$Self$app_storeRelease between beginStructure
 * and endStructure. equals, hashCode and toString all depend only on maxAvailableDay.
 */
package com.dorrevo.app.feature.lesson;

import kotlin.Deprecated;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single optional element maxAvailableDay. Its absence decodes to null, and null is left out on
 * encode unless output.shouldEncodeElementDefault asks for defaults.
 */
@Serializable
public final class PublishedGate {
    public static final Companion Companion = new Companion(null);
    private final Integer maxAvailableDay;

    /**
     * Plugin-style serializer whose descriptor has exactly one element, at index 0.
     */
    @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        public $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The count 1 must match the single addElement call below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.lesson.PublishedGate", serializer, 1);
            // The true flag lets input without maxAvailableDay decode; the constructor then stores
            // null.
            pluginGeneratedSerialDescriptor.addElement("maxAvailableDay", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The only child serializer is the nullable Int one, so an explicit null is accepted
            // as well.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        /**
         * Reads elements until the decoder returns -1, then builds the object through the mask
         * constructor.
         */
        @Override
        public final PublishedGate deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder structureDecoderBeginStructure = decoder.beginStructure(descriptor2);
            Integer maxAvailableDay = null;
            boolean decoding = true;
            int presentMask = 0;
            while (decoding) {
                int iDecodeElementIndex = structureDecoderBeginStructure.decodeElementIndex(descriptor2);
                if (iDecodeElementIndex == -1) {
                    decoding = false;
                } else {
                    // Index 0 is the only valid element, so any other index throws
                    // UnknownFieldException.
                    if (iDecodeElementIndex != 0) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // The previous value is passed back in, so if index 0 repeats, the decoder
                    // receives the earlier result.
                    maxAvailableDay = (Integer) structureDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 0, IntSerializer.INSTANCE, maxAvailableDay);
                    presentMask |= 1;
                }
            }
            structureDecoderBeginStructure.endStructure(descriptor2);
            // The trailing null fills the SerializationConstructorMarker parameter.
            return new PublishedGate(presentMask, maxAvailableDay, null);
        }

        /**
         * Opens the structure, writes through write$Self, then closes it; endStructure must come
         * last.
         */
        public final void serialize(Encoder encoder, PublishedGate value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder structureEncoderBeginStructure = encoder.beginStructure(descriptor2);
            PublishedGate.write$Self$app_storeRelease(value, structureEncoderBeginStructure, descriptor2);
            structureEncoderBeginStructure.endStructure(descriptor2);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Untyped bridge that casts before delegating; a value of another type throws
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (PublishedGate) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the shared INSTANCE, so all callers use one descriptor.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Absent and explicitly null input give the same object, since the default here is also null.
     */
    public PublishedGate(int presentMask, Integer maxAvailableDay, SerializationConstructorMarker serializationConstructorMarker) {
        if ((presentMask & 1) == 0) {
            this.maxAvailableDay = null;
        } else {
            this.maxAvailableDay = maxAvailableDay;
        }
    }

    public final Integer getMaxAvailableDay() {
        return this.maxAvailableDay;
    }

    /**
     * Writes element 0 only when it is non-null or defaults are requested, so encoding a null gate
     * usually produces an empty structure that decodes back to an equal gate.
     */
    public static final void write$Self$app_storeRelease(PublishedGate self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.maxAvailableDay != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, self.maxAvailableDay);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two gates are equal when both values are null or both hold equal integers.
        return (other instanceof PublishedGate) && Intrinsics.areEqual(this.maxAvailableDay, ((PublishedGate) other).maxAvailableDay);
    }

    /**
     * Both null and a value of 0 hash to 0, but equals still tells them apart.
     */
    @Override
    public int hashCode() {
        Integer maxAvailableDay = this.maxAvailableDay;
        if (maxAvailableDay == null) {
            return 0;
        }
        return maxAvailableDay.hashCode();
    }

    @Override
    public String toString() {
        // Produces, for example, PublishedGate(maxAvailableDay=5), or maxAvailableDay=null when
        // unset.
        return "PublishedGate(maxAvailableDay=" + this.maxAvailableDay + ")";
    }
}
