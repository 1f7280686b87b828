/*
 * Request body for the content/sign call: a single required list of URI strings, encoded with
 * kotlinx.serialization. The list serializer is created lazily in one shared slot.
 * childSerializers, deserialize and write$Self all read from that slot, so they agree on element
 * 0. Callers build requests with the public list constructor. The seen-mask constructor is used by
 * decoding and rejects input that has no uris.
 */
package com.dorrevo.app.core.content;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Deprecated;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.List;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;


import kotlin.LazyKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SignRequest {

    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    /**
     * One lazy slot per serialized element; slot 0 belongs to uris.
     */
    private static final Lazy[] $childSerializers;

    private final List<String> uris;

    static {
        $stable = 8;
        // Serializer for the uris list, created lazily
        $childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_())};
    }

    /**
     * Only bit 1 is required. Decoding an object without uris leaves seen at 0, and a
     * missing-field exception naming uris follows.
     */
    public SignRequest(int seen, List uris, SerializationConstructorMarker marker) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.uris = uris;
    }

    private static final KSerializer _childSerializers$_anonymous_() {
        // A list serializer whose elements are plain strings.
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    /**
     * Builds a fresh ArrayListSerializer on each call instead of returning the cached lazy
     * instance.
     */
    public static KSerializer urisSerializer() {
        return _childSerializers$_anonymous_();
    }

    /**
     * uris is always written.
     */
    public static final void write$Self$app_storeRelease(SignRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Reads the shared lazy slot, so encoding uses the same serializer that deserialize uses.
        KSerializer serializer = (KSerializer) $childSerializers[0].getValue();
        List<String> uris = self.uris;
        // Always written; the element has no default that could let it be skipped.
        output.encodeSerializableElement(serialDesc, 0, serializer, uris);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignRequest)) {
            return false;
        }
        SignRequest signRequest = (SignRequest) other;
        // List equality: the same URIs in the same order.
        if (!Intrinsics.areEqual(this.uris, signRequest.uris)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.uris.hashCode();
    }

    @Override
    public String toString() {
        return "SignRequest(uris=" + this.uris + ")";
    }

    /**
     * Constructor for normal use; Intrinsics rejects a null list before it is stored.
     */
    public SignRequest(List<String> uris) {
        Intrinsics.checkNotNullParameter(uris, "uris");
        this.uris = uris;
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The element count of 1 must match the number of addElement calls below.
            PluginGeneratedSerialDescriptor pluginClassDesc = new PluginGeneratedSerialDescriptor("com.dorrevo.app.core.content.SignRequest", INSTANCE, 1);
            // false marks uris as required, which matches the constructor's mask of 1.
            pluginClassDesc.addElement("uris", false);
            descriptor = pluginClassDesc;
        }

        public $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns the instance held in the lazy slot, not a new serializer.
            return new KSerializer[]{(KSerializer) SignRequest.$childSerializers[0].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final SignRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeDecoder sd = decoder.beginStructure(serialDesc);
            Lazy[] childSerializers = SignRequest.$childSerializers;
            boolean reading = true;
            int seen = 0;
            List list = null;
            while (reading) {
                // -1 ends the loop; 0 is the only accepted index.
                int index = sd.decodeElementIndex(serialDesc);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // The previously decoded list is passed back as the old value. seen is
                    // assigned rather than OR-ed, which has the same effect with only one element.
                    list = (List) sd.decodeSerializableElement(serialDesc, 0, (KSerializer) childSerializers[0].getValue(), list);
                    seen = 1;
                }
            }
            sd.endStructure(serialDesc);
            // list is still null if uris never appeared, and the constructor throws before storing
            // it.
            return new SignRequest(seen, list, null);
        }

        public final void serialize(Encoder encoder, SignRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Delegates field writing to write$Self inside the structure bracket.
            SignRequest.write$Self$app_storeRelease(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SignRequest) value);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the generated serializer for passing explicitly to a format's encode or decode
         * call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
