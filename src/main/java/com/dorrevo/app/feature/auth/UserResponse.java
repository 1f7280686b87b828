/*
 * Carries a user record whose ten elements are all optional and converts it to and from
 * kotlinx.serialization formats. $serializer.deserialize reads whatever elements the input holds
 * by index and records each one as a bit in a mask. The mask constructor then keeps each present
 * value and falls back to null, or to false for the two booleans, for each absent one, so any
 * subset of elements, even an empty object, decodes without error. write$Self$app_storeRelease
 * writes an element only when it differs from that fallback or the format asks for defaults.
 * equals, hashCode and toString cover all ten fields.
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

import kotlinx.serialization.internal.PluginHelperInterfacesKt;


@Serializable
public final class UserResponse {

    /**
     * Gives callers the shared serializer singleton through serializer().
     */
    public static final Companion Companion = new Companion(null);
    private final boolean apple;
    private final String avatarUrl;
    private final String email;
    private final String firstLaunchDate;
    /**
     * A boxed Long, so an id that is absent or explicitly null stays null instead of becoming
     * zero.
     */
    private final Long id;
    private final String lastLoginAt;
    private final String nickname;
    private final String phone;
    private final String shortId;
    private final boolean wechat;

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
            // INSTANCE is assigned first because the descriptor below is handed this serializer to
            // obtain element serializers through childSerializers.
            $serializer $serialdescriptor = new $serializer();
            INSTANCE = $serialdescriptor;
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.auth.UserResponse", $serialdescriptor, 10);
            // These calls fix the element indices used everywhere else: id 0, phone 1, email 2,
            // nickname 3, avatarUrl 4, firstLaunchDate 5, lastLoginAt 6, wechat 7, apple 8,
            // shortId 9. Every element is marked optional, so no input is rejected for lacking
            // one.
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("phone", true);
            pluginGeneratedSerialDescriptor.addElement("email", true);
            pluginGeneratedSerialDescriptor.addElement("nickname", true);
            pluginGeneratedSerialDescriptor.addElement("avatarUrl", true);
            pluginGeneratedSerialDescriptor.addElement("firstLaunchDate", true);
            pluginGeneratedSerialDescriptor.addElement("lastLoginAt", true);
            pluginGeneratedSerialDescriptor.addElement("wechat", true);
            pluginGeneratedSerialDescriptor.addElement("apple", true);
            pluginGeneratedSerialDescriptor.addElement("shortId", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The array must follow the index order above: nullable serializers for id and the
            // seven strings, and plain boolean serializers at 7 and 8, so an explicit null decodes
            // for every element except the two flags.
            KSerializer nullable = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullable2 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable3 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable4 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable5 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable6 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable7 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable8 = BuiltinSerializersKt.getNullable(stringSerializer);
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            return new KSerializer[]{nullable, nullable2, nullable3, nullable4, nullable5, nullable6, nullable7, booleanSerializer, booleanSerializer, nullable8};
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
        public final UserResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // Paired with the endStructure call after the loop, which closes the structure opened
            // here.
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Long id = null;
            String phone = null;
            String email = null;
            String nickname = null;
            String avatarUrl = null;
            String firstLaunchDate = null;
            String lastLoginAt = null;
            // Both flags start false, matching the constructor fallback, so an absent flag and a
            // decoded false end up the same.
            boolean apple = false;
            boolean wechat = false;
            String shortId = null;
            boolean reading = true;
            int i = 0;
            while (reading) {
                // -1 means no elements remain; indices 0 to 9 fill the matching local and set bit
                // 1 shifted left by the index, and any other index raises UnknownFieldException.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                switch (decodeElementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The current id is passed in as the previous value; a repeated key
                        // overwrites the local with the later value, as in every case below.
                        id = (Long) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, LongSerializer.INSTANCE, id);
                        i |= 1;
                        break;
                    case 1:
                        phone = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, phone);
                        i |= 2;
                        break;
                    case 2:
                        email = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, email);
                        i |= 4;
                        break;
                    case 3:
                        nickname = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, nickname);
                        i |= 8;
                        break;
                    case 4:
                        avatarUrl = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, avatarUrl);
                        i |= 16;
                        break;
                    case 5:
                        firstLaunchDate = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, firstLaunchDate);
                        i |= 32;
                        break;
                    case 6:
                        lastLoginAt = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, lastLoginAt);
                        i |= 64;
                        break;
                    case 7:
                        // wechat is index 7 with bit 128 and apple is index 8 with bit 256. Input
                        // holding only id and apple gives 1|256 = 257.
                        wechat = beginStructure.decodeBooleanElement(serialDescriptor, 7);
                        i |= 128;
                        break;
                    case 8:
                        apple = beginStructure.decodeBooleanElement(serialDescriptor, 8);
                        i |= 256;
                        break;
                    case 9:
                        shortId = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, shortId);
                        i |= 512;
                        break;
                    default:
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Argument order matches the constructor, with wechat ahead of apple and the mask
            // first.
            return new UserResponse(i, id, phone, email, nickname, avatarUrl, firstLaunchDate, lastLoginAt, wechat, apple, shortId, (SerializationConstructorMarker) null);
        }

        /**
         * Opens a structure, lets write$Self$app_storeRelease emit the elements and closes it; the
         * open and close must stay paired.
         */
        public final void serialize(Encoder encoder, UserResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            write$Self$app_storeRelease(value, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (UserResponse) value);
        }
    }

    /**
     * Nothing here throws, since no bit is required. With mask 257 only id and apple keep the
     * passed values, while the other eight become null or false.
     */
    public UserResponse(int seen1, Long id2, String phone2, String email2, String nickname2, String avatarUrl2, String firstLaunchDate2, String lastLoginAt2, boolean wechat2, boolean apple2, String shortId2, SerializationConstructorMarker serializationConstructorMarker) {
        // Each bit of seen1 marks a property that was present in the input.
        if ((seen1 & 1) == 0) {
            this.id = null;
        } else {
            this.id = id2;
        }
        if ((seen1 & 2) == 0) {
            this.phone = null;
        } else {
            this.phone = phone2;
        }
        if ((seen1 & 4) == 0) {
            this.email = null;
        } else {
            this.email = email2;
        }
        if ((seen1 & 8) == 0) {
            this.nickname = null;
        } else {
            this.nickname = nickname2;
        }
        if ((seen1 & 16) == 0) {
            this.avatarUrl = null;
        } else {
            this.avatarUrl = avatarUrl2;
        }
        if ((seen1 & 32) == 0) {
            this.firstLaunchDate = null;
        } else {
            this.firstLaunchDate = firstLaunchDate2;
        }
        if ((seen1 & 64) == 0) {
            this.lastLoginAt = null;
        } else {
            this.lastLoginAt = lastLoginAt2;
        }
        // An absent wechat and a decoded false both end as false, so afterwards the two cases
        // cannot be told apart; apple below works the same way.
        if ((seen1 & 128) == 0) {
            this.wechat = false;
        } else {
            this.wechat = wechat2;
        }
        if ((seen1 & 256) == 0) {
            this.apple = false;
        } else {
            this.apple = apple2;
        }
        if ((seen1 & 512) == 0) {
            this.shortId = null;
        } else {
            this.shortId = shortId2;
        }
    }

    /**
     * Each element is skipped when it equals its fallback, null or false, unless
     * shouldEncodeElementDefault reports that the format wants defaults. Since a skipped element
     * decodes back to the same fallback, decoding the output gives an equal object either way.
     */
    public static final void write$Self$app_storeRelease(UserResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, LongSerializer.INSTANCE, self.id);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.phone != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.phone);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.email != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.email);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.nickname != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.nickname);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.avatarUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.avatarUrl);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.firstLaunchDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.firstLaunchDate);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.lastLoginAt != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, self.lastLoginAt);
        }
        // A false flag counts as the default and is dropped. For a user with wechat false and
        // apple true and defaults off, only apple is written.
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.wechat) {
            output.encodeBooleanElement(serialDesc, 7, self.wechat);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.apple) {
            output.encodeBooleanElement(serialDesc, 8, self.apple);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.shortId != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, self.shortId);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserResponse)) {
            return false;
        }
        UserResponse userResponse = (UserResponse) other;
        // Compares all ten fields in index order; areEqual treats two nulls as equal and compares
        // the boxed id by value.
        if (!Intrinsics.areEqual(this.id, userResponse.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, userResponse.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, userResponse.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, userResponse.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarUrl, userResponse.avatarUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstLaunchDate, userResponse.firstLaunchDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastLoginAt, userResponse.lastLoginAt)) {
            return false;
        }
        if (this.wechat != userResponse.wechat) {
            return false;
        }
        if (this.apple != userResponse.apple) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortId, userResponse.shortId)) {
            return false;
        }
        return true;
    }

    public final boolean getApple() {
        return this.apple;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Long getId() {
        // Null both when the input had no id and when it held an explicit null.
        return this.id;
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

    public final boolean getWechat() {
        return this.wechat;
    }

    @Override
    public int hashCode() {
        int idHash;
        int phoneHash;
        int emailHash;
        int nicknameHash;
        int avatarHash;
        int regHash;
        int lastHash;
        int shortIdHash;
        // Uses the same ten fields as equals, so equal objects hash equally. Each step adds a
        // field hash and multiplies by 31, null adds 0, and the flags use Boolean.hashCode, which
        // gives 1231 for true and 1237 for false; int overflow wraps silently.
        Long id2 = this.id;
        if (id2 == null) {
            idHash = 0;
        } else {
            idHash = id2.hashCode();
        }
        int h = idHash * 31;
        String phone = this.phone;
        if (phone == null) {
            phoneHash = 0;
        } else {
            phoneHash = phone.hashCode();
        }
        int h2 = (h + phoneHash) * 31;
        String email = this.email;
        if (email == null) {
            emailHash = 0;
        } else {
            emailHash = email.hashCode();
        }
        int h3 = (h2 + emailHash) * 31;
        String nickname = this.nickname;
        if (nickname == null) {
            nicknameHash = 0;
        } else {
            nicknameHash = nickname.hashCode();
        }
        int h4 = (h3 + nicknameHash) * 31;
        String avatarUrl = this.avatarUrl;
        if (avatarUrl == null) {
            avatarHash = 0;
        } else {
            avatarHash = avatarUrl.hashCode();
        }
        int h5 = (h4 + avatarHash) * 31;
        String firstLaunchDate = this.firstLaunchDate;
        if (firstLaunchDate == null) {
            regHash = 0;
        } else {
            regHash = firstLaunchDate.hashCode();
        }
        int h6 = (h5 + regHash) * 31;
        String lastLoginAt = this.lastLoginAt;
        if (lastLoginAt == null) {
            lastHash = 0;
        } else {
            lastHash = lastLoginAt.hashCode();
        }
        // For an empty object the chain is 0 through lastLoginAt, then 0*31+1237 = 1237, times 31
        // = 38347, plus 1237 = 39584, times 31 = 1227104, and a null shortId adds 0 for a final
        // 1227104.
        int h7 = ((((h6 + lastHash) * 31 + Boolean.hashCode(this.wechat)) * 31) + Boolean.hashCode(this.apple)) * 31;
        String shortId = this.shortId;
        if (shortId == null) {
            shortIdHash = 0;
        } else {
            shortIdHash = shortId.hashCode();
        }
        return h7 + shortIdHash;
    }

    @Override
    public String toString() {
        Long id = this.id;
        String phone = this.phone;
        String email = this.email;
        String nickname = this.nickname;
        String avatarUrl = this.avatarUrl;
        String firstLaunchDate = this.firstLaunchDate;
        String lastLoginAt = this.lastLoginAt;
        boolean wechat = this.wechat;
        boolean apple = this.apple;
        String shortId = this.shortId;
        // Lists all ten fields in index order, printing absent strings and id as null and the
        // flags as true or false.
        StringBuilder sb = new StringBuilder("UserResponse(id=");
        sb.append(id);
        sb.append(", phone=");
        sb.append(phone);
        sb.append(", email=");
        sb.append(email).append(", nickname=").append(nickname).append(", avatarUrl=");
        sb.append(avatarUrl).append(", firstLaunchDate=").append(firstLaunchDate).append(", lastLoginAt=");
        sb.append(lastLoginAt);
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
