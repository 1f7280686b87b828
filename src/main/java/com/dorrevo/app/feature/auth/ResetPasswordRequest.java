/*
 * Carries a phone number, a code and a new password as three required strings, read and written
 * with kotlinx.serialization. $serializer.deserialize collects the elements in whatever order the
 * decoder yields them and marks each one in a three-bit mask. It passes the mask to the
 * constructor, which refuses to build the object unless all three bits are set. Encoding goes
 * through $serializer.serialize, which opens a structure and lets write$Self$app_storeRelease emit
 * the fields at indexes 0, 1 and 2. The mask-taking constructor is the only constructor in the
 * class.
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
public final class ResetPasswordRequest {
    public static final Companion Companion = new Companion(null);
    /**
     * The field declaration order differs from the serial order; the descriptor gives phone index
     * 0, code index 1 and newPassword index 2.
     */
    private final String code;
    private final String newPassword;
    private final String phone;

    /**
     * seen uses bit value 1 for phone, 2 for code and 4 for newPassword, so 7 means all three
     * arrived. Example: phone and code present but newPassword missing gives seen 3; 3 & 7 is 3,
     * not 7, so the missing-field exception is raised.
     */
    public ResetPasswordRequest(int seen, String phone, String code, String newPassword, SerializationConstructorMarker marker) {
        // all three fields are required; reports the missing ones
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException raises MissingFieldException listing the absent elements
            // from the descriptor. This throw is not reached in that case, but it lets the final
            // fields count as assigned on every path that continues.
            throw null;
        }
        this.phone = phone;
        this.code = code;
        this.newPassword = newPassword;
    }

    /**
     * All three elements are written unconditionally because none has a default, and the indexes
     * must match the descriptor order.
     */
    public static final void write$Self$app_storeRelease(ResetPasswordRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.phone);
        output.encodeStringElement(serialDesc, 1, self.code);
        output.encodeStringElement(serialDesc, 2, self.newPassword);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetPasswordRequest)) {
            return false;
        }
        ResetPasswordRequest other = (ResetPasswordRequest) obj;
        // Fields are compared in index order, and the first mismatch returns false;
        // Intrinsics.areEqual accepts null on either side.
        if (!Intrinsics.areEqual(this.phone, other.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, other.code)) {
            return false;
        }
        return Intrinsics.areEqual(this.newPassword, other.newPassword);
    }

    @Override
    public int hashCode() {
        // Computes (phone*31 + code)*31 + newPassword with int wraparound. Example: hashes 1, 2
        // and 3 give (31 + 2)*31 + 3 = 1026. Every field is dereferenced here, and the
        // constructor's mask check ensures each one was decoded.
        return this.newPassword.hashCode() + (this.phone.hashCode() * 31 + this.code.hashCode()) * 31;
    }

    @Override
    public String toString() {
        String phone = this.phone;
        String code = this.code;
        return "ResetPasswordRequest(phone=" + phone + ", code=" + code + ", newPassword=" + this.newPassword + ")";
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;

        static {
            // Three elements, none optional; the false flags match the constructor's demand for
            // mask 7.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.ResetPasswordRequest", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("phone", false);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            pluginGeneratedSerialDescriptor.addElement("newPassword", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The same StringSerializer instance serves all three indexes.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final ResetPasswordRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
            // These locals start as null and stay null for any element the input lacks. The
            // constructor then throws instead of storing them.
            String phone = null;
            boolean reading = true;
            String code = null;
            String newPassword = null;
            int seen = 0;
            // Each recognised index stores its string and sets its bit, and a repeated element
            // replaces the earlier value. The value -1 ends the loop.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    phone = beginStructure.decodeStringElement(serialDesc, 0);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    code = beginStructure.decodeStringElement(serialDesc, 1);
                    seen |= 2;
                } else if (decodeElementIndex != 2) {
                    // Any index other than 0, 1, 2 or -1 stops decoding with UnknownFieldException
                    // before an object is built.
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    newPassword = beginStructure.decodeStringElement(serialDesc, 2);
                    seen |= 4;
                }
            }
            // endStructure runs before the constructor, so a missing field is reported only after
            // the whole structure has been read.
            beginStructure.endStructure(serialDesc);
            return new ResetPasswordRequest(seen, phone, code, newPassword, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Both arguments are null-checked first, and then write$Self runs between beginStructure
         * and endStructure.
         */
        public final void serialize(Encoder encoder, ResetPasswordRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
            ResetPasswordRequest.write$Self$app_storeRelease(value, beginStructure, serialDesc);
            beginStructure.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge from the untyped interface method; a value that is not a ResetPasswordRequest
            // fails the cast.
            serialize(encoder, (ResetPasswordRequest) value);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the shared serializer singleton on every call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
