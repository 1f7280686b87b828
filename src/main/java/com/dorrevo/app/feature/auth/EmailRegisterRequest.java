/*
 * Describes an email registration request for kotlinx.serialization. It has three required
 * strings, email, code and password, and two optional nullable strings, nickname and ref. The
 * nested serializer singleton fixes element order in its descriptor. Decoding reads elements in
 * any order into locals, records each in a bit mask, and builds the object through a constructor
 * that enforces the required three and sets any unread optional field to null. Encoding always
 * writes the required three, and writes each optional one only when it is non-null or the format
 * asks for defaults. Equality and hashing cover all five fields.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class EmailRegisterRequest {
    public static final Companion Companion = new Companion(null);
    private final String code;
    private final String email;
    private final String nickname;
    private final String password;
    private final String ref;

    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer<EmailRegisterRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Indices follow add order: email 0, code 1, password 2, nickname 3, ref 4. The true
            // flag marks the last two as optional, so their absence is not an error.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.EmailRegisterRequest", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.addElement("email", false);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            pluginGeneratedSerialDescriptor.addElement("password", false);
            pluginGeneratedSerialDescriptor.addElement("nickname", true);
            pluginGeneratedSerialDescriptor.addElement("ref", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The optional elements use nullable wrappers, so an explicit null in the input
            // decodes to null instead of failing.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public EmailRegisterRequest deserialize(Decoder valueDecoder) {
            Intrinsics.checkNotNullParameter(valueDecoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structureDecoder = valueDecoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String email = null;
            String code = null;
            String password = null;
            String nickname = null;
            String ref = null;
            // Bit n is set when element n is read: 1, 2 and 4 for the required fields, and 8 and
            // 16 for nickname and ref.
            int seen = 0;
            while (reading) {
                // A value of -1 ends the loop. Elements may come in any order, and a repeated one
                // overwrites the earlier value.
                int index = structureDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    email = structureDecoder.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    code = structureDecoder.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    password = structureDecoder.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    // The current value is passed as the previous one, which matters only when the
                    // element appears twice.
                    nickname = (String) structureDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, nickname);
                    seen |= 8;
                } else {
                    if (index != 4) {
                        // Indices beyond 4 do not belong to this descriptor.
                        throw new UnknownFieldException(index);
                    }
                    ref = (String) structureDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, ref);
                    seen |= 16;
                }
            }
            structureDecoder.endStructure(serialDescriptor);
            // Unread required fields are still null here, and the constructor's mask check catches
            // them before storing.
            return new EmailRegisterRequest(seen, email, code, password, nickname, ref, null);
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
        public void serialize(Encoder valueEncoder, EmailRegisterRequest value) {
            Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = valueEncoder.beginStructure(desc);
            EmailRegisterRequest.write$Self$app_storeRelease(value, output, desc);
            output.endStructure(desc);
        }
    }

    @Override
    public String toString() {
        return "EmailRegisterRequest(email=" + this.email + ", code=" + this.code + ", password=" + this.password + ", nickname=" + this.nickname + ", ref=" + this.ref + ")";
    }

    // Used by the serializer; the mask records which fields were read, nickname and ref are optional.
    public EmailRegisterRequest(int seen, String email, String code, String password, String nickname, String ref, SerializationConstructorMarker serializationConstructorMarker) {
        // The mask 7 covers email, code and password. For example, seen 11 (email, code and
        // nickname) gives 11 & 7 = 3, so password is reported missing.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            // Not reached, because the helper throws first; it ends the branch for Java's rules on
            // final fields.
            throw null;
        }
        this.email = email;
        this.code = code;
        this.password = password;
        // An unread optional field gets null, which makes null its default; a decoded explicit
        // null also ends up as null.
        if ((seen & 8) == 0) {
            this.nickname = null;
        } else {
            this.nickname = nickname;
        }
        if ((seen & 16) == 0) {
            this.ref = null;
        } else {
            this.ref = ref;
        }
    }

    public static final void write$Self$app_storeRelease(EmailRegisterRequest emailRegisterRequest, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeStringElement(desc, 0, emailRegisterRequest.email);
        output.encodeStringElement(desc, 1, emailRegisterRequest.code);
        output.encodeStringElement(desc, 2, emailRegisterRequest.password);
        // A null nickname is left out unless the encoder asks to write defaults, while a non-null
        // one is always written. The same rule applies to ref below.
        if (output.shouldEncodeElementDefault(desc, 3) || emailRegisterRequest.nickname != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, emailRegisterRequest.nickname);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || emailRegisterRequest.ref != null) {
            output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, emailRegisterRequest.ref);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmailRegisterRequest)) {
            return false;
        }
        EmailRegisterRequest that = (EmailRegisterRequest) o;
        // areEqual treats two nulls as equal, which matters for nickname and ref.
        if (!Intrinsics.areEqual(this.email, that.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, that.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, that.nickname)) {
            return false;
        }
        return Intrinsics.areEqual(this.ref, that.ref);
    }

    @Override
    public int hashCode() {
        int result = this.email.hashCode() * 31;
        int codeHash = this.code.hashCode();
        int passwordHash = this.password.hashCode();
        String nickname = this.nickname;
        // This expands to (((email*31 + code)*31 + password)*31 + nickname)*31, using 0 for a null
        // nickname. The hash of ref is then added last, again 0 when null.
        int nicknameHash = (((passwordHash + ((codeHash + result) * 31)) * 31) + (nickname == null ? 0 : nickname.hashCode())) * 31;
        String ref = this.ref;
        return nicknameHash + (ref != null ? ref.hashCode() : 0);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared serializer singleton for use with a format.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
