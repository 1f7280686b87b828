/*
 * Holds a single boolean "sent" reply flag and the kotlinx.serialization code that reads and
 * writes it. $serializer.deserialize records in a one-bit mask whether "sent" arrived and passes
 * the mask to the mask-taking constructor, which falls back to false when it is absent.
 * $serializer.serialize opens a structure and lets write$Self$app_storeRelease write the flag,
 * skipping false unless the format encodes defaults. The mask-taking constructor is the only one
 * in the class, and Companion.serializer returns the single serializer instance.
 */
package com.dorrevo.app.feature.auth;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;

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

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;


@Serializable
public final class SentResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned once in the constructor; equals, hashCode and toString depend only on this field.
     */
    private final boolean sent;

    /**
     * Only bit 0 of seen is tested. Example: seen 1 with sent true keeps true, while seen 0
     * discards the argument and stores false.
     */
    public SentResponse(int seen, boolean sent, SerializationConstructorMarker marker) {
        // "sent" is optional and defaults to false
        if ((seen & 1) == 0) {
            this.sent = false;
        } else {
            this.sent = sent;
        }
    }

    /**
     * The caller opens and closes the structure around this call, as serialize does. A true value
     * is written whatever the encoder's setting.
     */
    public static final void write$Self$app_storeRelease(SentResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // the default value is only written when the format asks for defaults
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.sent) {
            output.encodeBooleanElement(serialDesc, 0, self.sent);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails the instanceof test, so it never equals a response; otherwise the
        // two flags decide equality.
        if (!(obj instanceof SentResponse)) {
            return false;
        }
        SentResponse other = (SentResponse) obj;
        return this.sent == other.sent;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.sent);
    }

    @Override
    public String toString() {
        return "SentResponse(sent=" + this.sent + ")";
    }

    /**
     * Singleton serializer; HIDDEN deprecation keeps Kotlin code from referring to it directly, so
     * Kotlin callers get it from Companion.serializer.
     */
    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;

        static {
            // One element at index 0, named with the fully qualified class name as the serial
            // name.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.SentResponse", INSTANCE, 1);
            // The true flag makes "sent" optional, in line with the false default in the
            // constructor.
            pluginGeneratedSerialDescriptor.addElement("sent", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Child serializers are listed in element index order; there is only one here.
            return new KSerializer[]{BooleanSerializer.INSTANCE};
        }

        @Override
        public final SentResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int seen = 0;
            boolean sent = false;
            // The loop continues until the decoder returns -1 (CompositeDecoder.DECODE_DONE). A
            // repeated "sent" keeps the last value read.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex != 0) {
                    // Any index other than 0 or -1 stops decoding with UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    sent = beginStructure.decodeBooleanElement(serialDesc, 0);
                    seen |= 1;
                }
            }
            // endStructure matches the earlier beginStructure and runs after the loop finishes.
            beginStructure.endStructure(serialDesc);
            // The mask tells the constructor whether to keep the decoded value or use the default.
            return new SentResponse(seen, sent, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Both arguments are null-checked before writing starts, and write$Self runs between
         * beginStructure and endStructure.
         */
        public final void serialize(Encoder encoder, SentResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
            SentResponse.write$Self$app_storeRelease(value, beginStructure, serialDesc);
            beginStructure.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // There are no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge; a value that is not a SentResponse fails the cast.
            serialize(encoder, (SentResponse) value);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the same $serializer.INSTANCE on every call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
