/*
 * Holds the server's reply to the login and bind calls: a required token plus an optional user id,
 * phone, email, nickname and short id, and two link flags. A generated serializer decodes elements
 * by index into locals and records each one it sees as a bit in an int. The synthetic constructor
 * takes that bitmask, rejects input without a token and gives every other absent field its
 * default, null or false. Writing goes through write$Self$app_storeRelease, which leaves out
 * fields still at their default, so encoding and then decoding a value gives back an equal one.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;



// 认证响应
@Serializable
public final class AuthResponse {
    /**
     * Entry point for the serializer; the public constructor that takes the marker only forwards
     * to the private one.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The two flags default to false when the element is absent, so a reply without them reads as
     * not linked.
     */
    private final boolean apple;
    private final String email;
    private final String nickname;
    private final String phone;
    private final String shortId;
    private final String token;
    /**
     * Boxed Long, so an absent or null id stays null instead of becoming 0.
     */
    private final Long userId;
    private final boolean wechat;

    /**
     * Bit i of seen1 is set when serial element i was present. Bit 0 (token) is mandatory, and the
     * helper throws a missing-field exception when it is absent, so the throw after it is never
     * reached. For example, input with only token and email gives seen1 = 1 | 8 = 9: 9 & 2 is 0,
     * so userId becomes null, and 9 & 8 is nonzero, so email is kept.
     */
    public AuthResponse(int seen1, String token2, Long userId2, String phone2, String email2, String nickname2, boolean wechat2, boolean apple2, String shortId2, SerializationConstructorMarker serializationConstructorMarker) {
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.token = token2;
        if ((seen1 & 2) == 0) {
            this.userId = null;
        } else {
            this.userId = userId2;
        }
        if ((seen1 & 4) == 0) {
            this.phone = null;
        } else {
            this.phone = phone2;
        }
        if ((seen1 & 8) == 0) {
            this.email = null;
        } else {
            this.email = email2;
        }
        if ((seen1 & 16) == 0) {
            this.nickname = null;
        } else {
            this.nickname = nickname2;
        }
        // The false defaults here match the writer, which skips a flag that is false, so the flag
        // survives a round trip.
        if ((seen1 & 32) == 0) {
            this.wechat = false;
        } else {
            this.wechat = wechat2;
        }
        if ((seen1 & 64) == 0) {
            this.apple = false;
        } else {
            this.apple = apple2;
        }
        if ((seen1 & 128) == 0) {
            this.shortId = null;
        } else {
            this.shortId = shortId2;
        }
    }

    public final boolean getApple() {
        return this.apple;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getShortId() {
        return this.shortId;
    }

    public final String getToken() {
        return this.token;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final boolean getWechat() {
        return this.wechat;
    }

    /**
     * Singleton serializer reached through Companion.serializer(). The element index order in its
     * descriptor is shared by deserialize, childSerializers and write$Self$app_storeRelease, so
     * all four must change together.
     */
    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The count of 8 must equal the number of addElement calls. The second argument marks
            // an element optional, so token, added with false, is the only required one.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.AuthResponse", INSTANCE, 8);
            descriptorBuilder.addElement("token", false);
            descriptorBuilder.addElement("userId", true);
            descriptorBuilder.addElement("phone", true);
            descriptorBuilder.addElement("email", true);
            descriptorBuilder.addElement("nickname", true);
            descriptorBuilder.addElement("wechat", true);
            descriptorBuilder.addElement("apple", true);
            descriptorBuilder.addElement("shortId", true);
            descriptor = descriptorBuilder;
        }

        public $serializer() {
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Repeatedly asks the decoder for the next element index until it returns -1, then builds
         * the object from the collected values and bitmask. Elements may come in any order, and
         * each decoded one ORs its bit into seen1.
         */
        public AuthResponse deserialize(Decoder decoder) {
            int updatedSeen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            // These starting values are placeholders; the constructor reapplies the defaults for
            // absent elements from the bitmask.
            String token = null;
            boolean apple = false;
            boolean wechat = false;
            Long userId = null;
            String phone = null;
            String email = null;
            String nickname = null;
            String shortId = null;
            boolean keepGoing = true;
            int seen1 = 0;
            while (keepGoing) {
                int index = composite.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        keepGoing = false;
                        break;
                    case 0:
                        token = composite.decodeStringElement(descriptor2, 0);
                        seen1 |= 1;
                        break;
                    case 1:
                        // An explicit null still sets bit 2, so the field ends up null either way.
                        // The current value is passed as the previous value.
                        userId = (Long) composite.decodeNullableSerializableElement(descriptor2, 1, LongSerializer.INSTANCE, userId);
                        seen1 |= 2;
                        break;
                    case 2:
                        phone = (String) composite.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, phone);
                        seen1 |= 4;
                        break;
                    case 3:
                        email = (String) composite.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, email);
                        seen1 |= 8;
                        break;
                    case 4:
                        nickname = (String) composite.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, nickname);
                        seen1 |= 16;
                        break;
                    case 5:
                        wechat = composite.decodeBooleanElement(descriptor2, 5);
                        updatedSeen = seen1 | 32;
                        seen1 = updatedSeen;
                        break;
                    case 6:
                        apple = composite.decodeBooleanElement(descriptor2, 6);
                        updatedSeen = seen1 | 64;
                        seen1 = updatedSeen;
                        break;
                    case 7:
                        shortId = (String) composite.decodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, shortId);
                        seen1 |= 128;
                        break;
                    default:
                        // Any index outside -1..7 ends decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor2);
            // The null marker selects the synthetic constructor, which enforces the token and
            // fills the defaults.
            return new AuthResponse(seen1, token, userId, phone, email, nickname, wechat, apple, shortId, (SerializationConstructorMarker) null);
        }

        /**
         * Serializers in descriptor index order: a plain String for token, nullable wrappers for
         * the Long and optional Strings, and plain Booleans for the flags.
         */
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        /**
         * The class has no type parameters, so the array is empty.
         */
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Opens the structure, delegates element writing to write$Self$app_storeRelease, then
         * closes the structure; endStructure must follow every beginStructure.
         */
        public void serialize(Encoder encoder, AuthResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor2);
            AuthResponse.write$Self$app_storeRelease(value, composite, descriptor2);
            composite.endStructure(descriptor2);
        }

        /**
         * Bridge for untyped callers; it casts, so a non-AuthResponse argument throws
         * ClassCastException.
         */
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AuthResponse) value);
        }
    }

    /**
     * Kotlin companion whose serializer() hands out the shared $serializer instance.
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
     * token is always written. Every other field is written only when it differs from its default
     * (non-null, or true for the booleans) or when writer.shouldEncodeElementDefault(serialDesc) returns true. Otherwise it
     * is left out, and the reader falls back to the same default.
     */
    public static final void write$Self$app_storeRelease(AuthResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        AuthResponse authResponse = self;
        output.encodeStringElement(serialDesc, 0, authResponse.token);
        if (output.shouldEncodeElementDefault(serialDesc, 1) || authResponse.userId != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer.INSTANCE, authResponse.userId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || authResponse.phone != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, authResponse.phone);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || authResponse.email != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, authResponse.email);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || authResponse.nickname != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, authResponse.nickname);
        }
        // For example, with default encoding off, a value with a token and wechat = true writes
        // only elements 0 and 5.
        if (output.shouldEncodeElementDefault(serialDesc, 5) || authResponse.wechat) {
            output.encodeBooleanElement(serialDesc, 5, authResponse.wechat);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || authResponse.apple) {
            output.encodeBooleanElement(serialDesc, 6, authResponse.apple);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || authResponse.shortId != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, authResponse.shortId);
        }
    }

    /**
     * Compares all eight fields in serial order and returns false at the first mismatch;
     * Intrinsics.areEqual treats two nulls as equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthResponse)) {
            return false;
        }
        AuthResponse authResponse = (AuthResponse) other;
        if (!Intrinsics.areEqual(this.token, authResponse.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, authResponse.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, authResponse.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, authResponse.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, authResponse.nickname)) {
            return false;
        }
        if (this.wechat != authResponse.wechat) {
            return false;
        }
        if (this.apple != authResponse.apple) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortId, authResponse.shortId)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in serial order as h = h * 31 + fieldHash, with null counting as 0 and the
     * flags hashed through Boolean.hashCode. The locals result and result2 are reused for
     * whichever field is being added, so their names do not follow the fields.
     */
    public final int hashCode() {
        int userIdHash;
        int result;
        int result2 = this.token.hashCode() * 31;
        Long userId = this.userId;
        int shortIdHash = 0;
        if (userId == null) {
            userIdHash = 0;
        } else {
            userIdHash = userId.hashCode();
        }
        int hashCode = (result2 + userIdHash) * 31;
        String phone = this.phone;
        if (phone == null) {
            result = 0;
        } else {
            result = phone.hashCode();
        }
        int afterPhone = (hashCode + result) * 31;
        String email = this.email;
        if (email == null) {
            result2 = 0;
        } else {
            result2 = email.hashCode();
        }
        int hashCode2 = (afterPhone + result2) * 31;
        String nickname = this.nickname;
        if (nickname == null) {
            result = 0;
        } else {
            result = nickname.hashCode();
        }
        int afterFlags = ((((hashCode2 + result) * 31 + Boolean.hashCode(this.wechat)) * 31) + Boolean.hashCode(this.apple)) * 31;
        String shortId = this.shortId;
        if (shortId != null) {
            shortIdHash = shortId.hashCode();
        }
        return afterFlags + shortIdHash;
    }

    /**
     * Prints all eight fields, token included, in serial order, in the form AuthResponse(token=…,
     * userId=…, …).
     */
    public final String toString() {
        String token = this.token;
        Long userId = this.userId;
        String phone = this.phone;
        String email = this.email;
        String nickname = this.nickname;
        boolean wechat = this.wechat;
        boolean apple = this.apple;
        String shortId = this.shortId;
        StringBuilder sb = new StringBuilder("AuthResponse(token=");
        sb.append(token);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", phone=");
        sb.append(phone).append(", email=").append(email).append(", nickname=");
        sb.append(nickname);
        sb.append(", wechat=");
        sb.append(wechat);
        sb.append(", apple=");
        sb.append(apple);
        sb.append(", shortId=");
        sb.append(shortId);
        sb.append(")");
        return sb.toString();
    }
}
