/*
 * Carries one non-null code string as a serializable request body, with a nested serializer that
 * reads and writes it as a one-element structure named "code". Serializing goes through
 * $serializer.serialize, which opens a structure and hands the field write to
 * write$Self$app_storeRelease. Decoding loops over element indices, records which ones arrived in
 * a bit mask, and passes that mask to the decoding constructor, which throws when code is missing.
 * The Companion exposes the shared serializer instance. equals, hashCode and toString depend on
 * code alone.
 */
package com.dorrevo.app.feature.auth;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class WechatLoginRequest {

    /**
     * Companion singleton; its serializer() returns $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);

    private final String code;

    /**
     * Singleton serializer; the static block builds the descriptor once, before any instance
     * method can read it.
     */
    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element, in descriptor order: index 0 is a plain non-nullable
            // string.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.WechatLoginRequest", $serializer, 1);
            // false marks code as required, with no default to fall back on, so the decoding
            // constructor throws when bit 1 is absent.
            pluginGeneratedSerialDescriptor.addElement("code", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final WechatLoginRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Bit mask of elements read; bit 1 means code arrived.
            int seen = 0;
            boolean reading = true;
            String code = null;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 is the decoder's end-of-structure signal (CompositeDecoder.DECODE_DONE).
                if (decodeElementIndex == -1) {
                    reading = false;
                } else {
                    // Only index 0 exists, so any other index raises UnknownFieldException rather
                    // than being skipped.
                    if (decodeElementIndex != 0) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    code = beginStructure.decodeStringElement(serialDescriptor, 0);
                    // If code appears twice, the later value wins and the bit is simply set again.
                    seen |= 1;
                }
            }
            // endStructure must follow the loop so the decoder closes the object before
            // construction.
            beginStructure.endStructure(serialDescriptor);
            // A missing code is detected inside the constructor, not here.
            return new WechatLoginRequest(seen, code, (SerializationConstructorMarker) null);
        }

        public void serialize(Encoder encoder, WechatLoginRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Field writing is delegated to the static routine, which takes the encoder as a
            // parameter.
            WechatLoginRequest.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WechatLoginRequest) value);
        }
    }

    public int hashCode() {
        // code is never null, so no null check is needed.
        return this.code.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WechatLoginRequest)) {
            return false;
        }
        return Intrinsics.areEqual(this.code, ((WechatLoginRequest) other).code);
    }

    public String toString() {
        return "WechatLoginRequest(code=" + this.code + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }

    /**
     * Decoding constructor: seen = 1 stores code, while seen = 0 throws a missing-field exception
     * built from the descriptor.
     */
    public WechatLoginRequest(int seen, String code, SerializationConstructorMarker serializationConstructorMarker) {
        if (1 == (seen & 1)) {
            this.code = code;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws; throw null only lets the final field count
            // as definitely assigned.
            throw null;
        }
    }

    /**
     * Public constructor; a null code is rejected immediately by Intrinsics.checkNotNullParameter.
     */
    public WechatLoginRequest(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }

    public static final void write$Self$app_storeRelease(WechatLoginRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // code is always written, because the element has no default that could be omitted.
        output.encodeStringElement(serialDesc, 0, self.code);
    }
}
