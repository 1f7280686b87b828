/*
 * Holds an identifier and a password as a two-field request that kotlinx.serialization can encode
 * and decode. A nested serializer singleton fixes the element order in its descriptor. Decoding
 * reads elements in any order, marks each in a bit mask, and passes them to a constructor that
 * fails unless both were read. Encoding writes both through a static helper on the outer class,
 * between the structure's begin and end calls. Equality and hashing use both fields.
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
public final class LoginRequest {
    public static final Companion Companion = new Companion(null);
    private final String identifier;
    private final String password;

    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer<LoginRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Add order sets the indices, identifier 0 and password 1, and false makes both
            // required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.LoginRequest", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("identifier", false);
            pluginGeneratedSerialDescriptor.addElement("password", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // One string serializer per element, in index order.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public LoginRequest deserialize(Decoder valueDecoder) {
            Intrinsics.checkNotNullParameter(valueDecoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structureDecoder = valueDecoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Bit n marks element n as read, so 3 means both arrived.
            int seen = 0;
            String identifier = null;
            String password = null;
            while (reading) {
                // A value of -1 ends the loop. Elements may arrive in any order, and a repeat
                // overwrites the earlier value.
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
                    password = structureDecoder.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            structureDecoder.endStructure(serialDescriptor);
            // A missing field is still null here, and the mask check in the constructor rejects it
            // before storing.
            return new LoginRequest(seen, identifier, password, null);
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
        public void serialize(Encoder valueEncoder, LoginRequest value) {
            Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = valueEncoder.beginStructure(desc);
            // Elements are written inside the structure opened just above and closed just below.
            LoginRequest.write$Self$app_storeRelease(value, output, desc);
            output.endStructure(desc);
        }
    }

    @Override
    public String toString() {
        // Prints both values as stored, the password included.
        return "LoginRequest(identifier=" + this.identifier + ", password=" + this.password + ")";
    }

    // Used by the serializer; the mask records which fields were read.
    public LoginRequest(int seen, String identifier, String password, SerializationConstructorMarker serializationConstructorMarker) {
        // For example, input with only password gives seen 2, and 2 & 3 = 2, not 3, so identifier
        // is reported missing.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // Not reached, because the helper throws first; it ends the branch for Java's rules on
            // final fields.
            throw null;
        }
        this.identifier = identifier;
        this.password = password;
    }

    public static final void write$Self$app_storeRelease(LoginRequest loginRequest, CompositeEncoder output, SerialDescriptor desc) {
        // Index 0 and then index 1, matching the descriptor; both are always written.
        output.encodeStringElement(desc, 0, loginRequest.identifier);
        output.encodeStringElement(desc, 1, loginRequest.password);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginRequest)) {
            return false;
        }
        LoginRequest that = (LoginRequest) o;
        // areEqual compares with equals and also accepts two nulls.
        if (!Intrinsics.areEqual(this.identifier, that.identifier)) {
            return false;
        }
        return Intrinsics.areEqual(this.password, that.password);
    }

    @Override
    public int hashCode() {
        // Combines identifier*31 + password, the same fields that equals compares, so equal
        // objects hash alike.
        return (this.identifier.hashCode() * 31) + this.password.hashCode();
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
