/*
 * Carries an identifier and a one-time code as a two-field request body that kotlinx.serialization
 * can encode and decode. A nested serializer singleton describes the two string elements in a
 * fixed order, and both directions address fields by that descriptor's indices. Encoding hands
 * field writing to a static helper on the outer class. Decoding collects fields in any order,
 * records which ones arrived in a bit mask, and passes them to a constructor that rejects input
 * missing either field. Equality and hashing use both fields.
 */
package com.dorrevo.app.feature.auth;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CodeLoginRequest {
    public static final Companion Companion = new Companion(null);
    private final String identifier;
    private final String code;

    /**
     * Both strings must be non-null, and the checks throw before any field is set, so hashCode can
     * call methods on them without null tests.
     */
    public CodeLoginRequest(String identifier, String code) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(code, "code");
        this.identifier = identifier;
        this.code = code;
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer<CodeLoginRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Built once when the class loads. Elements are added in the order that fixes their
            // indices, identifier 0 and code 1, and false marks each as required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.CodeLoginRequest", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("identifier", false);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // One serializer per element, listed in descriptor index order.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public CodeLoginRequest deserialize(Decoder valueDecoder) {
            Intrinsics.checkNotNullParameter(valueDecoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structureDecoder = valueDecoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Bit n is set when element n is read, so 3 means both fields arrived.
            int seen = 0;
            String identifier = null;
            String code = null;
            while (reading) {
                // Formats may report elements in any order, and -1 is the library's
                // end-of-structure value. A repeated element overwrites the earlier value and
                // leaves its bit set.
                int index = structureDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    identifier = structureDecoder.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        // Only indices 0 and 1 exist in this descriptor.
                        throw new UnknownFieldException(index);
                    }
                    code = structureDecoder.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            structureDecoder.endStructure(serialDescriptor);
            // A field that was never read is still null here, and the mask check in the target
            // constructor rejects that case before anything is stored.
            return new CodeLoginRequest(seen, identifier, code, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder valueEncoder, CodeLoginRequest value) {
            Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = valueEncoder.beginStructure(desc);
            // Elements are written inside the structure opened just above and closed just below.
            CodeLoginRequest.write$Self$app_storeRelease(value, output, desc);
            output.endStructure(desc);
        }
    }

    @Override
    public String toString() {
        // Prints both values as stored, the code included.
        return "CodeLoginRequest(identifier=" + this.identifier + ", code=" + this.code + ")";
    }

    // Used by the serializer; the mask records which fields were read.
    public CodeLoginRequest(int seen, String identifier, String code, SerializationConstructorMarker serializationConstructorMarker) {
        // For example, input with only identifier gives seen 1, and 1 & 3 is 1, not 3, so the
        // library reports code as the missing element.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // Not reached, because the helper throws first; it ends the branch so Java accepts the
            // final fields being left unassigned on this path.
            throw null;
        }
        this.identifier = identifier;
        this.code = code;
    }

    public static final void write$Self$app_storeRelease(CodeLoginRequest codeLoginRequest, CompositeEncoder output, SerialDescriptor desc) {
        // Writes index 0 and then index 1, matching the descriptor; both are always written
        // because neither is optional.
        output.encodeStringElement(desc, 0, codeLoginRequest.identifier);
        output.encodeStringElement(desc, 1, codeLoginRequest.code);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CodeLoginRequest)) {
            return false;
        }
        CodeLoginRequest that = (CodeLoginRequest) o;
        if (!Intrinsics.areEqual(this.identifier, that.identifier)) {
            return false;
        }
        return Intrinsics.areEqual(this.code, that.code);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination of the same two fields that equals compares, so
        // equal objects hash alike.
        return this.identifier.hashCode() * 31 + this.code.hashCode();
    }

    public static final class Companion {
        /**
         * Lets the outer class create its single companion through the private constructor,
         * passing null for the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared singleton, which callers pass to a format to encode or decode this
         * type.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
