/*
 * Decrypts sealed lesson manifests. An Envelope (key version v, base64 iv and base64 ciphertext)
 * and a ContentKey (version v, base64 key, optional alg) are read by kotlinx.serialization
 * generated serializers. decrypt then requires the two versions to match and the key to be 32
 * bytes. It runs AES-GCM with a 128-bit tag and returns the result as UTF-8 text. Each generated
 * deserializer records the fields it saw in a bit mask. It passes that mask to a constructor that
 * throws when any required bit is missing.
 */
package com.dorrevo.app.core.content;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.Deprecated;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;


import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;


import kotlin.text.Charsets;

public final class ManifestCrypto {

    public static final ManifestCrypto INSTANCE = new ManifestCrypto();

    private ManifestCrypto() {
    }

    public static String decrypt(Envelope envelope, ContentKey key) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        Intrinsics.checkNotNullParameter(key, "key");
        // Checked before any decoding, so an envelope sealed under another key version fails at
        // once with IllegalStateException instead of a late authentication failure.
        if (envelope.getV() != key.getV()) {
            throw new IllegalStateException(("密钥版本不匹配: 信封 v=" + envelope.getV() + ", 手上的 key v=" + key.getV()).toString());
        }
        Base64.Decoder decoder = Base64.getDecoder();
        // The basic Base64 decoder rejects malformed text with IllegalArgumentException, which is
        // not among the declared exceptions.
        byte[] rawKey = decoder.decode(key.getKey());
        // Exactly 32 bytes means AES-256. A 16- or 24-byte key is rejected here, even though AES
        // itself would accept those lengths.
        if (rawKey.length != 32) {
            throw new IllegalStateException(("密钥长度应为 32 字节 (AES-256), 实际 " + rawKey.length).toString());
        }
        // iv and ct are decoded only after both key checks pass.
        byte[] iv = decoder.decode(envelope.getIv());
        byte[] ct = decoder.decode(envelope.getCt());
        // AES-GCM with a 128-bit authentication tag
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 2 is Cipher.DECRYPT_MODE. The 128-bit tag length must match how the envelope was
        // sealed; any other value makes the tag check fail.
        cipher.init(2, new SecretKeySpec(rawKey, "AES"), new GCMParameterSpec(128, iv));
        // GCM checks the tag inside doFinal. A wrong key, a wrong iv or altered ciphertext throws
        // AEADBadTagException, a BadPaddingException, and no plaintext is returned.
        byte[] bytes = cipher.doFinal(ct);
        Intrinsics.checkNotNullExpressionValue(bytes, "doFinal(...)");
        // The authenticated bytes are decoded as UTF-8.
        return new String(bytes, Charsets.UTF_8);
    }

    /**
     * Wire shape of a sealed manifest. All three elements are required, and decoding fails when
     * any one is absent.
     */
    @Serializable
    public static final class Envelope {

        public static final Companion Companion = new Companion(null);

        /**
         * Base64 ciphertext. Java's GCM decrypt expects the 16-byte authentication tag at the end
         * of these bytes.
         */
        private final String ct;

        /**
         * Base64 nonce passed to GCMParameterSpec.
         */
        private final String iv;
        /**
         * Version of the key that sealed this envelope; decrypt requires it to equal ContentKey.v.
         */
        private final int v;

        /**
         * seen bits: 1 is v, 2 is iv, 4 is ct. Example: seen=5 (v and ct present) masks to 5, not
         * 7, so the missing-field exception reports iv.
         */
        public Envelope(int seen, int v, String iv, String ct, SerializationConstructorMarker marker) {
            if (7 != (seen & 7)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
                // Never reached, because the helper throws; it stops the constructor from
                // continuing with unset fields.
                throw null;
            }
            this.v = v;
            this.iv = iv;
            this.ct = ct;
        }

        public final int getV() {
            return this.v;
        }

        public final String getIv() {
            return this.iv;
        }

        public final String getCt() {
            return this.ct;
        }

        @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
        public static final class $serializer implements GeneratedSerializer {

            public static final $serializer INSTANCE = new $serializer();
            public static final int $stable;

            private static final SerialDescriptor descriptor;

            static {
                $stable = 8;
                // The element indexes 0, 1 and 2 set here must stay in step with childSerializers,
                // deserialize and write$Self.
                PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("com.dorrevo.app.core.content.ManifestCrypto.Envelope", INSTANCE, 3);
                // false marks the element as required, matching the constructor's mask of 7.
                plugin.addElement("v", false);
                plugin.addElement("iv", false);
                plugin.addElement("ct", false);
                descriptor = plugin;
            }

            public $serializer() {
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Same order as the descriptor: an int for v, then strings for iv and ct.
                KSerializer[] kSerializerArr = new KSerializer[3];
                kSerializerArr[0] = IntSerializer.INSTANCE;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                kSerializerArr[1] = stringSerializer;
                kSerializerArr[2] = stringSerializer;
                return kSerializerArr;
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final Envelope deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor serialDesc = getDescriptor();
                // beginStructure and endStructure bracket the element loop so the format can open
                // and finish reading the object.
                CompositeDecoder structureDecoder = decoder.beginStructure(serialDesc);
                int v = 0;
                String iv = null;
                String ct = null;
                boolean reading = true;
                int seen = 0;
                while (reading) {
                    // The format reports elements in input order, so keys may arrive in any order.
                    // -1 means no elements are left.
                    int index = structureDecoder.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        v = structureDecoder.decodeIntElement(serialDesc, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        iv = structureDecoder.decodeStringElement(serialDesc, 1);
                        seen |= 2;
                    } else {
                        if (index != 2) {
                            // Any index other than 0 to 2 is rejected rather than skipped.
                            throw new UnknownFieldException(index);
                        }
                        ct = structureDecoder.decodeStringElement(serialDesc, 2);
                        seen |= 4;
                    }
                }
                structureDecoder.endStructure(serialDesc);
                // Absent fields leave v at 0 and the strings null, but the constructor throws
                // before those values are stored.
                return new Envelope(seen, v, iv, ct, null);
            }

            public final void serialize(Encoder encoder, Envelope value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor serialDesc = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(serialDesc);
                // All three fields are written in descriptor order.
                Envelope.write$Self$app_storeRelease(value, output, serialDesc);
                output.endStructure(serialDesc);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Envelope) value);
            }
        }

        /**
         * All three fields are always written.
         */
        public static final void write$Self$app_storeRelease(Envelope self, CompositeEncoder output, SerialDescriptor serialDesc) {
            output.encodeIntElement(serialDesc, 0, self.v);
            output.encodeStringElement(serialDesc, 1, self.iv);
            output.encodeStringElement(serialDesc, 2, self.ct);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Envelope)) {
                return false;
            }
            Envelope envelope = (Envelope) other;
            if (this.v != envelope.v) {
                return false;
            }
            if (!Intrinsics.areEqual(this.iv, envelope.iv)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ct, envelope.ct)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Equal to (v*31 + iv.hashCode())*31 + ct.hashCode(), the usual 31-based combination
            // over the same fields that equals compares.
            return this.ct.hashCode() + (Integer.hashCode(this.v) * 31 + this.iv.hashCode()) * 31;
        }

        @Override
        public String toString() {
            // Prints the base64 iv and ciphertext in full.
            return new StringBuilder("Envelope(v=").append(this.v).append(", iv=").append(this.iv).append(", ct=").append(this.ct).append(")").toString();
        }

        /**
         * Holds the serializer() entry point; the marker constructor only delegates to the private
         * one.
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }
    }

    /**
     * Wire shape of a content key: v and key are required, and alg is optional with a default.
     */
    @Serializable
    public static final class ContentKey {

        public static final Companion Companion = new Companion(null);

        /**
         * Kept, compared and serialized, but decrypt does not read it; decrypt uses AES/GCM
         * whatever the value.
         */
        private final String alg;

        private final String key;
        /**
         * Must equal the Envelope's v for decrypt to proceed.
         */
        private final int v;

        /**
         * The required mask is 3 (v and key), and bit 4 marks alg. Example: seen=3 keeps the
         * default alg, while seen=7 keeps the decoded value. seen=5 (key missing) throws.
         */
        public ContentKey(int seen, int v, String key, String alg, SerializationConstructorMarker marker) {
            if (3 != (seen & 3)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.v = v;
            this.key = key;
            // "alg" is optional and defaults to A256GCM
            if ((seen & 4) == 0) {
                this.alg = "A256GCM";
            } else {
                this.alg = alg;
            }
        }

        public final int getV() {
            return this.v;
        }

        /**
         * Base64 text that decrypt requires to decode to exactly 32 bytes.
         */
        public final String getKey() {
            return this.key;
        }

        @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
        public static final class $serializer implements GeneratedSerializer {

            public static final $serializer INSTANCE = new $serializer();
            public static final int $stable;

            private static final SerialDescriptor descriptor;

            static {
                $stable = 8;
                PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("com.dorrevo.app.core.content.ManifestCrypto.ContentKey", INSTANCE, 3);
                plugin.addElement("v", false);
                plugin.addElement("key", false);
                // true marks alg as optional, which matches the default applied in the
                // constructor.
                plugin.addElement("alg", true);
                descriptor = plugin;
            }

            public $serializer() {
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Same order as the descriptor: int v, then strings key and alg.
                KSerializer[] kSerializerArr = new KSerializer[3];
                kSerializerArr[0] = IntSerializer.INSTANCE;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                kSerializerArr[1] = stringSerializer;
                kSerializerArr[2] = stringSerializer;
                return kSerializerArr;
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final ContentKey deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor serialDesc = getDescriptor();
                CompositeDecoder structureDecoder = decoder.beginStructure(serialDesc);
                int v = 0;
                String key = null;
                String alg = null;
                boolean reading = true;
                int seen = 0;
                while (reading) {
                    // As in Envelope, keys may arrive in any order; -1 ends the loop.
                    int index = structureDecoder.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        v = structureDecoder.decodeIntElement(serialDesc, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        key = structureDecoder.decodeStringElement(serialDesc, 1);
                        seen |= 2;
                    } else {
                        if (index != 2) {
                            // Indexes past 2 are rejected rather than ignored.
                            throw new UnknownFieldException(index);
                        }
                        alg = structureDecoder.decodeStringElement(serialDesc, 2);
                        seen |= 4;
                    }
                }
                structureDecoder.endStructure(serialDesc);
                // alg stays null when absent, and the constructor then puts the default in its
                // place.
                return new ContentKey(seen, v, key, alg, (SerializationConstructorMarker) null);
            }

            public final void serialize(Encoder encoder, ContentKey value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor serialDesc = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(serialDesc);
                // Writes v and key, and writes alg only under the rule in write$Self.
                ContentKey.write$Self$app_storeRelease(value, output, serialDesc);
                output.endStructure(serialDesc);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (ContentKey) value);
            }
        }

        /**
         * Example: alg "A256GCM" is dropped on output
         * unless defaults are encoded; any other value is always written.
         */
        public static final void write$Self$app_storeRelease(ContentKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
            output.encodeIntElement(serialDesc, 0, self.v);
            output.encodeStringElement(serialDesc, 1, self.key);
            // The default algorithm is only written when defaults are encoded
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.alg, "A256GCM")) {
                output.encodeStringElement(serialDesc, 2, self.alg);
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ContentKey)) {
                return false;
            }
            ContentKey contentKey = (ContentKey) other;
            if (this.v != contentKey.v) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, contentKey.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.alg, contentKey.alg)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Equal to (v*31 + key.hashCode())*31 + alg.hashCode(). alg is never null here because
            // the constructor supplies a default.
            return this.alg.hashCode() + (Integer.hashCode(this.v) * 31 + this.key.hashCode()) * 31;
        }

        @Override
        public String toString() {
            // Includes the base64 key text as received.
            return new StringBuilder("ContentKey(v=").append(this.v).append(", key=").append(this.key).append(", alg=").append(this.alg).append(")").toString();
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Returns the generated serializer for code that passes one to a format explicitly.
             */
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }
    }
}
