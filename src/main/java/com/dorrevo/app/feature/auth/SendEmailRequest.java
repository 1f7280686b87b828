/*
 * Carries a required email address and an optional, nullable scene string, serialized with
 * kotlinx.serialization. Instances come from the public two-argument constructor, which rejects a
 * null email, or from $serializer.deserialize. deserialize gathers elements into a two-bit mask
 * and passes it to the mask-taking constructor. That constructor throws when email is absent and
 * sets scene to null when scene is absent, so a missing scene and an explicit null end up the
 * same. Encoding always writes email and writes scene only when it is non-null or the format asks
 * for defaults.
 */
package com.dorrevo.app.feature.auth;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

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
public final class SendEmailRequest {
    public static final Companion Companion = new Companion(null);
    /**
     * Never null: one constructor guarantees this with a null check, the other with the mask
     * check.
     */
    private final String email;
    /**
     * Null means there is no scene; equals, hashCode and toString all handle that case.
     */
    private final String scene;

    /**
     * Bit value 1 marks email and 2 marks scene. Example: input containing only scene gives seen
     * 2; 2 & 1 is 0, not 1, so the missing-field exception is raised.
     */
    public SendEmailRequest(int seen, String email, String scene, SerializationConstructorMarker marker) {
        // "email" is required; reports it when missing
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // The helper raises MissingFieldException for email. This line is not reached in that
            // case, but it lets the final fields count as assigned on every path that continues.
            throw null;
        }
        this.email = email;
        // A clear scene bit means the input had no scene, so null is stored whatever the argument
        // holds.
        if ((seen & 2) == 0) {
            this.scene = null;
        } else {
            this.scene = scene;
        }
    }

    /**
     * Email at index 0 is written unconditionally; the caller must have opened the structure, as
     * serialize does.
     */
    public static final void write$Self$app_storeRelease(SendEmailRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.email);
        // a null scene is only written when the format asks for defaults
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.scene != null) {
            // Writing through the nullable path lets a null scene be written when defaults are
            // encoded.
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.scene);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendEmailRequest)) {
            return false;
        }
        SendEmailRequest other = (SendEmailRequest) obj;
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        return Intrinsics.areEqual(this.scene, other.scene);
    }

    @Override
    public int hashCode() {
        // Computes email*31 plus the scene hash, with a null scene adding 0. Example: email hash 5
        // and a null scene give 155.
        int hashCode = this.email.hashCode() * 31;
        String scene = this.scene;
        return hashCode + (scene == null ? 0 : scene.hashCode());
    }

    @Override
    public String toString() {
        return "SendEmailRequest(email=" + this.email + ", scene=" + this.scene + ")";
    }

    /**
     * Constructor for ordinary callers. Intrinsics throws if email is null, while scene may be
     * null.
     */
    public SendEmailRequest(String email, String scene) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
        this.scene = scene;
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.SendEmailRequest", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("email", false);
            // The true flag marks scene as optional, which matches the null default the mask
            // constructor applies.
            pluginGeneratedSerialDescriptor.addElement("scene", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index 1 uses the nullable wrapper so that a null scene can be decoded and encoded.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SendEmailRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
            int seen = 0;
            String email = null;
            boolean reading = true;
            String scene = null;
            // Elements may arrive in either order. -1 ends the loop, and any index other than 0 or
            // 1 stops decoding with UnknownFieldException.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    email = beginStructure.decodeStringElement(serialDesc, 0);
                    seen |= 1;
                } else if (decodeElementIndex != 1) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    // The current scene is passed as the previous-value argument, and the nullable
                    // serializer accepts an explicit null. The bit is set either way, so an
                    // explicit null reaches the constructor as a present null.
                    scene = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, scene);
                    seen |= 2;
                }
            }
            // The structure is closed before the constructor checks for a missing email.
            beginStructure.endStructure(serialDesc);
            return new SendEmailRequest(seen, email, scene, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Both arguments are null-checked first, and then write$Self runs between beginStructure
         * and endStructure.
         */
        public final void serialize(Encoder encoder, SendEmailRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
            SendEmailRequest.write$Self$app_storeRelease(value, beginStructure, serialDesc);
            beginStructure.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge; a value of any other type fails the cast.
            serialize(encoder, (SendEmailRequest) value);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the same singleton on every call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
