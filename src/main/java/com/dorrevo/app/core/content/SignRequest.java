package com.dorrevo.app.core.content;

import codec.StructureDecoder;
import codec.StructureEncoder;
import codec.ValueDecoder;
import codec.ValueEncoder;

import core.Lazy;
import core.LazyThreadSafetyMode;
import core.SerializerAnnotation;

import descriptors.SerialDescriptor;

import java.util.List;

import json.JsonStructureEncoder;

import jvminternal.DefaultConstructorMarker;
import jvminternal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import lambdas.SharedLambda;

import lazyinit.JsonFactory;

import plugin.GeneratedSerializer;
import plugin.ListSerializer;
import plugin.PluginGeneratedSerialDescriptor;
import plugin.PluginHelpers;
import plugin.SerializationConstructorMarker;
import plugin.StringSerializer;

/**
 * Request body for ContentSignApi.sign: a single required list of URI strings.
 */
@Serializable
public final class SignRequest {

    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    /**
     * PUBLICATION mode: concurrent first reads may build the serializer more than once, but all
     * callers then see one published instance.
     */
    private static final Lazy[] $childSerializers;

    private final List<String> uris;

    static {
        $stable = 8;
        // Serializer for the uris list, created lazily
        $childSerializers = new Lazy[]{JsonFactory.lazy(LazyThreadSafetyMode.PUBLICATION, new SharedLambda(14))};
    }

    /**
     * Used by deserialization; bit 1 means uris was present, otherwise the missing-field error is
     * raised.
     */
    public SignRequest(int seen, List uris, SerializationConstructorMarker marker) {
        if (1 != (seen & 1)) {
            PluginHelpers.throwMissingField(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.uris = uris;
    }

    private static final KSerializer _childSerializers$_anonymous_() {
        return new ListSerializer(StringSerializer.INSTANCE, 0);
    }

    /**
     * Builds a new ListSerializer on every call rather than returning the lazily cached one.
     */
    public static KSerializer urisSerializer() {
        return _childSerializers$_anonymous_();
    }

    /**
     * Requires a JSON encoder; any other StructureEncoder fails the cast. uris is always written.
     */
    public static final void write$Self$app_storeRelease(SignRequest self, StructureEncoder output, SerialDescriptor serialDesc) {
        KSerializer serializer = (KSerializer) $childSerializers[0].getValue();
        List<String> uris = self.uris;
        ((JsonStructureEncoder) output).encodeSerializableElement(serialDesc, 0, serializer, uris);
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
        if (!Intrinsics.areEqual(this.uris, signRequest.uris)) {
            return false;
        }
        return true;
    }

    /**
     * Follows the list's own hashCode, so mutating the list after it is used as a map key changes
     * its hash.
     */
    @Override
    public int hashCode() {
        return this.uris.hashCode();
    }

    @Override
    public String toString() {
        return "SignRequest(uris=" + this.uris + ")";
    }

    /**
     * Public constructor; rejects a null list but does not check its contents, so an empty list is
     * accepted.
     */
    public SignRequest(List<String> uris) {
        Intrinsics.checkNotNullParameter(uris, "uris");
        this.uris = uris;
    }

    @SerializerAnnotation
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginClassDesc = new PluginGeneratedSerialDescriptor("com.dorrevo.app.core.content.SignRequest", INSTANCE, 1);
            pluginClassDesc.addElement("uris", false);
            descriptor = pluginClassDesc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelpers.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns the same lazy instance that write$Self and deserialize use.
            return new KSerializer[]{(KSerializer) SignRequest.$childSerializers[0].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final SignRequest deserialize(ValueDecoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = $serializer.descriptor;
            StructureDecoder sd = decoder.beginStructure(serialDesc);
            Lazy[] childSerializers = SignRequest.$childSerializers;
            boolean reading = true;
            int seen = 0;
            List list = null;
            // Only index 0 is known; a repeated uris key decodes again with the previously decoded
            // list passed in, and seen is simply set to 1.
            while (reading) {
                int index = sd.decodeElementIndex(serialDesc);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    list = (List) sd.decodeSerializableElement(serialDesc, 0, (KSerializer) childSerializers[0].getValue(), list);
                    seen = 1;
                }
            }
            sd.endStructure(serialDesc);
            return new SignRequest(seen, list, null);
        }

        public final void serialize(ValueEncoder encoder, SignRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = $serializer.descriptor;
            StructureEncoder output = encoder.beginStructure(serialDesc);
            SignRequest.write$Self$app_storeRelease(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(ValueEncoder encoder, Object value) {
            serialize(encoder, (SignRequest) value);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
