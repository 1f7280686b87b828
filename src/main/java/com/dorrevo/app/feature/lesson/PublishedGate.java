package com.dorrevo.app.feature.lesson;

import c9.c_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import la.g_2;

import codec.b_2;
import codec.d_2;

import na.b0_2;
import na.b1_2;
import na.j0_2;
import na.k1_2;
import na.z0_2;

import r9.r_2;

/**
 * Single optional element maxAvailableDay. Its absence decodes to null, and null is left out on
 * encode unless output.q asks for defaults.
 */
@Serializable
public final class PublishedGate {
    public static final Companion Companion = new Companion(null);
    private final Integer maxAvailableDay;

    @c_2
    public static final class $serializer implements b0_2 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final g_2 descriptor;

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            b1_2 pluginGeneratedSerialDescriptor = new b1_2("com.dorrevo.app.feature.lesson.PublishedGate", serializer, 1);
            // Registered as optional, so input without this key still decodes.
            pluginGeneratedSerialDescriptor.l("maxAvailableDay", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.c(j0_2.a)};
        }

        @Override
        public final PublishedGate deserialize(ma.c_2 decoder) {
            r_2.e(decoder, "decoder");
            g_2 descriptor2 = getDescriptor();
            ma.a_2 structureDecoderBeginStructure = decoder.c(descriptor2);
            Integer maxAvailableDay = null;
            boolean decoding = true;
            int presentMask = 0;
            while (decoding) {
                int iDecodeElementIndex = structureDecoderBeginStructure.o(descriptor2);
                if (iDecodeElementIndex == -1) {
                    decoding = false;
                } else {
                    // Only index 0 is known; any other non-terminal index throws
                    // UnknownFieldException.
                    if (iDecodeElementIndex != 0) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    maxAvailableDay = (Integer) structureDecoderBeginStructure.m(descriptor2, 0, j0_2.a, maxAvailableDay);
                    presentMask |= 1;
                }
            }
            structureDecoderBeginStructure.b(descriptor2);
            // Bit 1 of presentMask records whether maxAvailableDay appeared in the input.
            return new PublishedGate(presentMask, maxAvailableDay, null);
        }

        public final void serialize(d_2 encoder, PublishedGate value) {
            r_2.e(encoder, "encoder");
            r_2.e(value, "value");
            g_2 descriptor2 = getDescriptor();
            b_2 structureEncoderBeginStructure = encoder.c(descriptor2);
            PublishedGate.write$Self$app_storeRelease(value, structureEncoderBeginStructure, descriptor2);
            structureEncoderBeginStructure.b(descriptor2);
        }

        @Override
        public final g_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return z0_2.b;
        }

        @Override
        public void serialize(d_2 encoder, Object value) {
            // Bridge for the untyped interface; a value that is not a PublishedGate fails the
            // cast.
            serialize(encoder, (PublishedGate) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(r9.i_2 defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public PublishedGate(int presentMask, Integer maxAvailableDay, k1_2 serializationConstructorMarker) {
        // An unset bit means the element was absent, so the field stays null.
        if ((presentMask & 1) == 0) {
            this.maxAvailableDay = null;
        } else {
            this.maxAvailableDay = maxAvailableDay;
        }
    }

    public final Integer getMaxAvailableDay() {
        return this.maxAvailableDay;
    }

    public static final void write$Self$app_storeRelease(PublishedGate self, b_2 output, g_2 serialDesc) {
        // Writing only a non-null value keeps the round trip exact: a null field is omitted and
        // then decodes back to null.
        if (output.q(serialDesc) || self.maxAvailableDay != null) {
            output.o(serialDesc, 0, j0_2.a, self.maxAvailableDay);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PublishedGate) && r_2.a(this.maxAvailableDay, ((PublishedGate) other).maxAvailableDay);
    }

    @Override
    public int hashCode() {
        Integer maxAvailableDay = this.maxAvailableDay;
        // Consistent with equals: null hashes to 0, otherwise to Integer's hash, which is the
        // value itself. For example, 5 hashes to 5.
        if (maxAvailableDay == null) {
            return 0;
        }
        return maxAvailableDay.hashCode();
    }

    @Override
    public String toString() {
        return "PublishedGate(maxAvailableDay=" + this.maxAvailableDay + ")";
    }
}
