/*
 * Holds the phone, code, password and optional nickname and ref of a sign-up request and converts
 * it to and from any kotlinx.serialization format. Decoding runs through $serializer.deserialize.
 * It reads elements by index into locals and records each index it reads as a bit in a mask. It
 * then passes the mask and values to the seen1 constructor, which rejects input lacking any of the
 * first three elements. Encoding goes from $serializer.serialize into write$Self$app_storeRelease,
 * which always writes the three required strings and writes the optional ones only when they are
 * non-null or the format asks for defaults; every path relies on the element indices 0 to 4 fixed
 * in the static descriptor.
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
public final class SmsRegisterRequest {

    /**
     * The single Companion gives callers the serializer singleton through serializer() without
     * naming $serializer.
     */
    public static final Companion Companion = new Companion(null);
    private final String code;
    private final String nickname;
    private final String password;
    private final String phone;
    private final String ref;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the same shared $serializer instance on every call; the serializer keeps no
         * per-call state.
         */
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
            // INSTANCE is assigned before the descriptor is built because the descriptor is handed
            // this serializer, from which the library obtains element serializers through
            // childSerializers.
            $serializer $serialdescriptor = new $serializer();
            INSTANCE = $serialdescriptor;
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.SmsRegisterRequest", $serialdescriptor, 5);
            // The order of these calls fixes the element indices used in every other method: phone
            // 0, code 1, password 2, nickname 3, ref 4, which differs from the order the fields
            // are declared in. The second argument marks an element optional, so only nickname and
            // ref may be missing from input.
            pluginGeneratedSerialDescriptor.addElement("phone", false);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            pluginGeneratedSerialDescriptor.addElement("password", false);
            pluginGeneratedSerialDescriptor.addElement("nickname", true);
            pluginGeneratedSerialDescriptor.addElement("ref", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element in index order; the two optional elements use nullable
            // wrappers so an explicit null decodes to null, while the three required ones use the
            // plain string serializer.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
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
        public final SmsRegisterRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // Must stay paired with the endStructure call after the loop, which closes the
            // structure opened here.
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String phone = null;
            String code = null;
            String password = null;
            String nickname = null;
            String ref = null;
            boolean reading = true;
            int i = 0;
            while (reading) {
                // The decoder returns indices in the order the input holds them; -1 means no
                // elements remain, and any index outside 0 to 4 raises UnknownFieldException.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                if (decodeElementIndex != 3) {
                                    if (decodeElementIndex == 4) {
                                        // The earlier ref is passed in as the previous value; a
                                        // key that appears twice simply overwrites the local with
                                        // the later value.
                                        ref = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, ref);
                                        // Bits follow the element index: phone 1, code 2, password
                                        // 4, nickname 8, ref 16. Input holding phone, code,
                                        // password and ref gives 1|2|4|16 = 23.
                                        i |= 16;
                                    } else {
                                        throw new UnknownFieldException(decodeElementIndex);
                                    }
                                } else {
                                    nickname = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, nickname);
                                    i |= 8;
                                }
                            } else {
                                password = beginStructure.decodeStringElement(serialDescriptor, 2);
                                i |= 4;
                            }
                        } else {
                            code = beginStructure.decodeStringElement(serialDescriptor, 1);
                            i |= 2;
                        }
                    } else {
                        phone = beginStructure.decodeStringElement(serialDescriptor, 0);
                        i |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // No presence check happens here; the constructor validates the mask i and picks the
            // fallbacks.
            return new SmsRegisterRequest(i, phone, code, password, nickname, ref, (SerializationConstructorMarker) null);
        }

        public final void serialize(Encoder encoder, SmsRegisterRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            write$Self$app_storeRelease(value, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SmsRegisterRequest) value);
        }
    }

    /**
     * Called by deserialize with the mask of read elements; the marker argument is passed as null
     * there and is not used in the body.
     */
    public SmsRegisterRequest(int seen1, String phone2, String code2, String password2, String nickname2, String ref2, SerializationConstructorMarker serializationConstructorMarker) {
        // Each bit of seen1 marks a property that was present in the input.
        if (7 != (seen1 & 7)) {
            // With mask 23, 23 & 7 is 7 and construction goes on; input lacking code gives 1|4 =
            // 5, so the helper reports the missing element against mask 7 using the descriptor and
            // throws. The throw null only ends the branch, since Java cannot see that the helper
            // never returns.
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.phone = phone2;
        this.code = code2;
        this.password = password2;
        // An absent optional element becomes null even if a value argument was passed; with mask
        // 23 bit 8 is clear, so nickname is null while bit 16 is set and ref is kept.
        if ((seen1 & 8) == 0) {
            this.nickname = null;
        } else {
            this.nickname = nickname2;
        }
        if ((seen1 & 16) == 0) {
            this.ref = null;
        } else {
            this.ref = ref2;
        }
    }

    /**
     * Runs between beginStructure and endStructure in serialize and writes elements in index
     * order.
     */
    public static final void write$Self$app_storeRelease(SmsRegisterRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.phone);
        output.encodeStringElement(serialDesc, 1, self.code);
        output.encodeStringElement(serialDesc, 2, self.password);
        // A null nickname is skipped unless the format asks for default values to be encoded, and
        // a non-null one is always written; ref follows the same rule below.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.nickname != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.nickname);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.ref != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.ref);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SmsRegisterRequest)) {
            return false;
        }
        SmsRegisterRequest smsRegisterRequest = (SmsRegisterRequest) other;
        if (!Intrinsics.areEqual(this.phone, smsRegisterRequest.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, smsRegisterRequest.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, smsRegisterRequest.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, smsRegisterRequest.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ref, smsRegisterRequest.ref)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int nicknameHash;
        int refHash;
        // Uses the usual multiply-by-31 chain over the same five fields equals compares, so equal
        // objects hash equally; phone, code and password are dereferenced directly, and a null
        // nickname or ref adds 0.
        int hash = this.phone.hashCode() * 31;
        int hash2 = (hash + this.code.hashCode()) * 31;
        int hash3 = (hash2 + this.password.hashCode()) * 31;
        String nickname = this.nickname;
        if (nickname == null) {
            nicknameHash = 0;
        } else {
            nicknameHash = nickname.hashCode();
        }
        int i = (hash3 + nicknameHash) * 31;
        String ref = this.ref;
        if (ref == null) {
            refHash = 0;
        } else {
            refHash = ref.hashCode();
        }
        return i + refHash;
    }

    @Override
    public String toString() {
        String phone = this.phone;
        String code = this.code;
        String password = this.password;
        String nickname = this.nickname;
        String ref = this.ref;
        // Lists all five fields in index order, with an absent nickname or ref printed as null.
        StringBuilder sb = new StringBuilder("SmsRegisterRequest(phone=").append(phone).append(", code=").append(code).append(", password=");
        sb.append(password).append(", nickname=").append(nickname).append(", ref=");
        return sb.append(ref).append(")").toString();
    }
}
