/*
 * Describes a password-reset request of three required strings, email, code and newPassword, that
 * kotlinx.serialization can encode and decode. A nested serializer singleton fixes the element
 * order in its descriptor. Decoding reads elements in whatever order the format reports, sets one
 * mask bit per element, and passes the values to a constructor that fails unless all three were
 * read. Encoding writes all three by index through a static helper on the outer class. Equality
 * and hashing use all three fields.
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
public final class EmailResetPasswordRequest {
    public static final Companion Companion = new Companion(null);
    private final String code;
    private final String email;
    private final String newPassword;

    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer<EmailResetPasswordRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Element indices follow add order, email 0, code 1 and newPassword 2, and false makes
            // each one required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.EmailResetPasswordRequest", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("email", false);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            pluginGeneratedSerialDescriptor.addElement("newPassword", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Serializers are listed in descriptor index order, with one shared string serializer
            // used for all three.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public EmailResetPasswordRequest deserialize(Decoder valueDecoder) {
            Intrinsics.checkNotNullParameter(valueDecoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structureDecoder = valueDecoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Bit n records element n, so a complete read yields 7.
            int seen = 0;
            String email = null;
            String code = null;
            String newPassword = null;
            while (reading) {
                // A value of -1 signals the end of the structure. A repeated element overwrites
                // the earlier value and leaves its bit set.
                int index = structureDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    email = structureDecoder.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    code = structureDecoder.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        // Any index past 2 does not match an element here.
                        throw new UnknownFieldException(index);
                    }
                    newPassword = structureDecoder.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                }
            }
            structureDecoder.endStructure(serialDescriptor);
            // Unread fields are still null here, and the constructor's mask check rejects them
            // before storing.
            return new EmailResetPasswordRequest(seen, email, code, newPassword, null);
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
        public void serialize(Encoder valueEncoder, EmailResetPasswordRequest value) {
            Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = valueEncoder.beginStructure(desc);
            EmailResetPasswordRequest.write$Self$app_storeRelease(value, output, desc);
            output.endStructure(desc);
        }
    }

    @Override
    public String toString() {
        // Prints all three values as stored, newPassword included.
        return "EmailResetPasswordRequest(email=" + this.email + ", code=" + this.code + ", newPassword=" + this.newPassword + ")";
    }

    // Used by the serializer; the mask records which fields were read.
    public EmailResetPasswordRequest(int seen, String email, String code, String newPassword, SerializationConstructorMarker serializationConstructorMarker) {
        // For example, input without newPassword gives seen 3, and 3 & 7 = 3, not 7, so the helper
        // throws and names the missing element.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            // Not reached, because the helper throws first; it ends the branch for Java's rules on
            // final fields.
            throw null;
        }
        this.email = email;
        this.code = code;
        this.newPassword = newPassword;
    }

    public static final void write$Self$app_storeRelease(EmailResetPasswordRequest emailResetPasswordRequest, CompositeEncoder output, SerialDescriptor desc) {
        // Written in index order to match the descriptor; nothing is optional, so all three are
        // always written.
        output.encodeStringElement(desc, 0, emailResetPasswordRequest.email);
        output.encodeStringElement(desc, 1, emailResetPasswordRequest.code);
        output.encodeStringElement(desc, 2, emailResetPasswordRequest.newPassword);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmailResetPasswordRequest)) {
            return false;
        }
        EmailResetPasswordRequest that = (EmailResetPasswordRequest) o;
        // Fields are compared in descriptor order, and the method returns at the first mismatch.
        if (!Intrinsics.areEqual(this.email, that.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
        }
        return Intrinsics.areEqual(this.newPassword, that.newPassword);
    }

    @Override
    public int hashCode() {
        // Combines the fields as (email*31 + code)*31 + newPassword, the same fields that equals
        // compares.
        return (((this.email.hashCode() * 31) + this.code.hashCode()) * 31) + this.newPassword.hashCode();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            // Returns the shared serializer singleton for use with a format.
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
