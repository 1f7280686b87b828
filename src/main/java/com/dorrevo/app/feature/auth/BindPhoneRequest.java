/*
 * Request body pairing a phone number with its verification code, both required. The two-argument
 * constructor rejects nulls for Kotlin callers. On the serialization side, decoded elements set
 * bits in a mask, the synthetic constructor throws unless both bits are set, and writing always
 * emits both elements. No format check is made here; the values are stored as given.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;



@Serializable
public final class BindPhoneRequest {
    /**
     * Entry point for the serializer; the public marker constructor only forwards to the private
     * one.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final String code;
    private final String phone;

    /**
     * seen1 & 3 must be 3, so both elements are needed. For example, input with only code gives
     * seen1 = 2, so a missing-field exception for phone is thrown; the throw after the helper is
     * never reached.
     */
    public BindPhoneRequest(int seen1, String phone2, String code2, SerializationConstructorMarker serializationConstructorMarker) {
        if (3 != (seen1 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.phone = phone2;
        this.code = code2;
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Two required elements: phone at index 0 and code at index 1. The decode loop and the
            // writer must use the same indexes.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.BindPhoneRequest", INSTANCE, 2);
            descriptorBuilder.addElement("phone", false);
            descriptorBuilder.addElement("code", false);
            descriptor = descriptorBuilder;
        }

        public $serializer() {
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Loops over decodeElementIndex until -1, storing phone or code by index in any order and
         * recording each in seen1.
         */
        public BindPhoneRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            String phone = null;
            String code = null;
            boolean keepGoing = true;
            int seen1 = 0;
            while (keepGoing) {
                int index = composite.decodeElementIndex(descriptor2);
                if (index == -1) {
                    keepGoing = false;
                } else if (index == 0) {
                    phone = composite.decodeStringElement(descriptor2, 0);
                    seen1 |= 1;
                } else if (index == 1) {
                    code = composite.decodeStringElement(descriptor2, 1);
                    seen1 |= 2;
                } else {
                    // An index other than -1, 0 or 1 stops decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor2);
            // Construction goes through the bitmask constructor, which enforces that both fields
            // were present.
            return new BindPhoneRequest(seen1, phone, code, (SerializationConstructorMarker) null);
        }

        /**
         * Plain, non-nullable String serializers for both elements, in index order.
         */
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Opens the structure, delegates to write$Self$app_storeRelease, then closes it.
         */
        public void serialize(Encoder encoder, BindPhoneRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor2);
            BindPhoneRequest.write$Self$app_storeRelease(value, composite, descriptor2);
            composite.endStructure(descriptor2);
        }

        /**
         * Untyped bridge; the cast throws ClassCastException for a non-BindPhoneRequest value.
         */
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BindPhoneRequest) value);
        }
    }

    /**
     * Kotlin companion; serializer() returns the singleton $serializer.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Both elements are always written, phone first, since neither has a default that could be
     * left out.
     */
    public static final void write$Self$app_storeRelease(BindPhoneRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.phone);
        output.encodeStringElement(serialDesc, 1, self.code);
    }

    /**
     * Rejects a null phone or code, naming the Kotlin parameter, before any field is set.
     */
    public BindPhoneRequest(String phone2, String code2) {
        Intrinsics.checkNotNullParameter(phone2, "phone");
        Intrinsics.checkNotNullParameter(code2, "code");
        this.phone = phone2;
        this.code = code2;
    }

    /**
     * Equality needs both phone and code to match; the same instance returns true at once.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BindPhoneRequest)) {
            return false;
        }
        BindPhoneRequest bindPhoneRequest = (BindPhoneRequest) other;
        if (!Intrinsics.areEqual(this.phone, bindPhoneRequest.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, bindPhoneRequest.code)) {
            return false;
        }
        return true;
    }

    /**
     * Computes phone.hashCode() * 31 + code.hashCode(), consistent with equals.
     */
    public final int hashCode() {
        return this.code.hashCode() + (this.phone.hashCode() * 31);
    }

    public final String toString() {
        // Prints both fields, the code included, as BindPhoneRequest(phone=…, code=…).
        return "BindPhoneRequest(phone=" + this.phone + ", code=" + this.code + ")";
    }
}
