/*
 * Wraps a single required nickname for a profile update and converts it to and from
 * kotlinx.serialization formats. $serializer.deserialize reads the one element into a local and
 * sets a one-bit mask when it sees it. It hands both to the mask constructor, which throws when
 * nickname was absent. serialize always writes the nickname through write$Self$app_storeRelease.
 * The public constructor builds a request directly and rejects a null nickname.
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
public final class UpdateProfileRequest {

    /**
     * Reaches the shared serializer singleton through serializer().
     */
    public static final Companion Companion = new Companion(null);
    private final String nickname;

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

    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is set before the descriptor is created because the descriptor is given
            // this serializer to reach element serializers through childSerializers.
            $serializer $serialdescriptor = new $serializer();
            INSTANCE = $serialdescriptor;
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.UpdateProfileRequest", $serialdescriptor, 1);
            // Nickname is element 0 and is marked required, so input without it fails in the mask
            // constructor.
            pluginGeneratedSerialDescriptor.addElement("nickname", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // A non-nullable string serializer, matching the nickname field, which holds a string
            // whenever construction succeeds.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final UpdateProfileRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            int i = 0;
            String nickname = null;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop, 0 is nickname and any other index raises
                // UnknownFieldException; a repeated nickname key overwrites the earlier value.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    nickname = beginStructure.decodeStringElement(serialDescriptor, 0);
                    // Plain assignment is enough here because the mask has only one bit to record.
                    i = 1;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The marker is passed as null; whether nickname was present is checked by the
            // constructor.
            return new UpdateProfileRequest(i, nickname, (SerializationConstructorMarker) null);
        }

        public final void serialize(Encoder encoder, UpdateProfileRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            write$Self$app_storeRelease(value, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (UpdateProfileRequest) value);
        }
    }

    public UpdateProfileRequest(int seen1, String nickname2, SerializationConstructorMarker serializationConstructorMarker) {
        // Input carrying nickname gives seen1 1 and passes; input without it leaves seen1 at 0, 0
        // & 1 is 0, and the helper reports nickname as missing and throws. The throw null keeps
        // the final nickname from looking unassigned to Java, which cannot see that the helper
        // never returns.
        if (1 == (seen1 & 1)) {
            this.nickname = nickname2;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    public static final void write$Self$app_storeRelease(UpdateProfileRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Written unconditionally, since the element is required and has no default to skip.
        output.encodeStringElement(serialDesc, 0, self.nickname);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateProfileRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, ((UpdateProfileRequest) other).nickname)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences nickname directly; both constructors only finish with a non-null nickname,
        // so the result is the string's own hash.
        return this.nickname.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateProfileRequest(nickname=" + this.nickname + ")";
    }

    /**
     * Fails fast with Kotlin's parameter check, naming nickname in the error, before any field is
     * set.
     */
    public UpdateProfileRequest(String nickname2) {
        Intrinsics.checkNotNullParameter(nickname2, "nickname");
        this.nickname = nickname2;
    }
}
