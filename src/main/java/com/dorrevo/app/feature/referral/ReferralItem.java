/*
 * Models one referral entry and converts it to and from kotlinx.serialization formats. The nested
 * $serializer declares five optional elements and reads them in any order. It records each element
 * it finds as one bit of seen, then passes the values and the mask to the marker constructor,
 * which uses defaults for the absent ones. Writing goes through write$Self$app_storeRelease, which
 * leaves defaults out. equals, hashCode and toString cover all five fields, and
 * Companion.serializer() is the way to reach the serializer.
 */
package com.dorrevo.app.feature.referral;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class ReferralItem {
    /**
     * Static companion used to look up the serializer, because $serializer is hidden from Kotlin
     * callers.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Field order here differs from the serial order name, registeredAt, paidAt, coins, status;
     * only the descriptor indices fix how elements are read and written.
     */
    private final Integer coins;
    private final String name;
    /**
     * paidAt, registeredAt and coins are nullable: they are null when the element is absent or
     * decodes as null.
     */
    private final String paidAt;
    private final String registeredAt;
    private final String status;

    /**
     * Bit n of seen says that element n was read: 1 name, 2 registeredAt, 4 paidAt, 8 coins, 16
     * status. With seen = 9 (1 + 8), name and coins keep the passed values, registeredAt and
     * paidAt become null, and status becomes "none".
     */
    public ReferralItem(int seen, String name, String registeredAt, String paidAt, Integer coins, String status, SerializationConstructorMarker marker) {
        // An absent name becomes "" rather than null, which keeps the unguarded name.hashCode()
        // call in hashCode from failing.
        this.name = (seen & 1) == 0 ? "" : name;
        if ((seen & 2) == 0) {
            this.registeredAt = null;
        } else {
            this.registeredAt = registeredAt;
        }
        if ((seen & 4) == 0) {
            this.paidAt = null;
        } else {
            this.paidAt = paidAt;
        }
        if ((seen & 8) == 0) {
            this.coins = null;
        } else {
            this.coins = coins;
        }
        if ((seen & 16) == 0) {
            // An absent status becomes "none", so on this path status, like name, is never null.
            this.status = "none";
        } else {
            this.status = status;
        }
    }

    /**
     * Each field is written only when q(descriptor) is true or the value differs from its
     * constructor default. Defaults are left out and come back unchanged on read. name and status
     * are written as plain string elements, so any CompositeEncoder can be used.
     */
    public static final void write$Self$app_storeRelease(ReferralItem referralItem, CompositeEncoder structureEncoder, SerialDescriptor serialDescriptor) {
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(referralItem.name, "")) {
            structureEncoder.encodeStringElement(serialDescriptor, 0, referralItem.name);
        }
        // Nullable fields go through encodeNullableSerializableElement with the String or Int
        // serializer, so a stored null can be written when defaults are requested.
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || referralItem.registeredAt != null) {
            structureEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, referralItem.registeredAt);
        }
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || referralItem.paidAt != null) {
            structureEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, referralItem.paidAt);
        }
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || referralItem.coins != null) {
            structureEncoder.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, referralItem.coins);
        }
        // The comparison uses "none" to match the constructor's default; if one of them changes,
        // the other has to change with it.
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(referralItem.status, "none")) {
            structureEncoder.encodeStringElement(serialDescriptor, 4, referralItem.status);
        }
    }

    /**
     * Compares all five fields with Intrinsics.areEqual, which treats two nulls as equal; any one
     * mismatch returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReferralItem)) {
            return false;
        }
        ReferralItem referralItem = (ReferralItem) other;
        if (!Intrinsics.areEqual(this.name, referralItem.name) || !Intrinsics.areEqual(this.registeredAt, referralItem.registeredAt) || !Intrinsics.areEqual(this.paidAt, referralItem.paidAt) || !Intrinsics.areEqual(this.coins, referralItem.coins) || !Intrinsics.areEqual(this.status, referralItem.status)) {
            return false;
        }
        return true;
    }

    public final Integer getCoins() {
        return this.coins;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPaidAt() {
        return this.paidAt;
    }

    public final String getRegisteredAt() {
        return this.registeredAt;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Folds the fields in serial order with multiplier 31, counting null as 0. With name "", three
     * nulls and status "none", every product is 0, so the hash equals "none".hashCode().
     */
    public int hashCode() {
        int iHashCode = this.name.hashCode() * 31;
        String registered = this.registeredAt;
        int iHashCode2 = (iHashCode + (registered == null ? 0 : registered.hashCode())) * 31;
        String paid = this.paidAt;
        int iHashCode3 = (iHashCode2 + (paid == null ? 0 : paid.hashCode())) * 31;
        Integer coinCount = this.coins;
        return ((iHashCode3 + (coinCount != null ? coinCount.hashCode() : 0)) * 31) + this.status.hashCode();
    }

    /**
     * StringBuilder prints nulls as "null": an item built from empty input prints
     * ReferralItem(name=, registeredAt=null, paidAt=null, coins=null, status=none).
     */
    public String toString() {
        String nameValue = this.name;
        String registered = this.registeredAt;
        String paid = this.paidAt;
        Integer coinCount = this.coins;
        String statusValue = this.status;
        StringBuilder sb = new StringBuilder();
        sb.append("ReferralItem(name=").append(nameValue).append(", registeredAt=").append(registered).append(", paidAt=");
        sb.append(paid).append(", coins=").append(coinCount).append(", status=");
        sb.append(statusValue);
        sb.append(")");
        return sb.toString();
    }

    /**
     * DeprecationLevel.HIDDEN keeps this class out of Kotlin source; reach it through
     * Companion.serializer().
     */
    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            // Elements are registered as indices 0 to 4, and deserialize, write$Self and
            // childSerializers must use the same order. Passing true marks each element optional,
            // so input that lacks any of them still decodes.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.referral.ReferralItem", $serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("registeredAt", true);
            pluginGeneratedSerialDescriptor.addElement("paidAt", true);
            pluginGeneratedSerialDescriptor.addElement("coins", true);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per index; indices 1 to 3 are wrapped as nullable to accept null
            // values, while 0 and 4 are not.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), stringSerializer};
        }

        @Override
        public final ReferralItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structureDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // The locals start as null, but the constructor replaces an absent name or status with
            // its default, so neither of these starting nulls reaches those two fields.
            int seen = 0;
            String name = null;
            String registeredAt = null;
            String paidAt = null;
            Integer coins = null;
            String status = null;
            boolean reading = true;
            while (reading) {
                int iDecodeElementIndex = structureDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Elements may arrive in any
                // order, and a repeated element overwrites the earlier value.
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    name = structureDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (iDecodeElementIndex == 1) {
                    registeredAt = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, registeredAt);
                    seen |= 2;
                } else if (iDecodeElementIndex == 2) {
                    paidAt = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, paidAt);
                    seen |= 4;
                } else if (iDecodeElementIndex == 3) {
                    coins = (Integer) structureDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, coins);
                    seen |= 8;
                } else {
                    if (iDecodeElementIndex != 4) {
                        // An index outside 0..4 throws UnknownFieldException instead of being
                        // skipped.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    status = structureDecoderBeginStructure.decodeStringElement(serialDescriptor, 4);
                    seen |= 16;
                }
            }
            // endStructure runs after the loop, so the decoder finishes the enclosing structure
            // before the item is built.
            structureDecoderBeginStructure.endStructure(serialDescriptor);
            return new ReferralItem(seen, name, registeredAt, paidAt, coins, status, (SerializationConstructorMarker) null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, ReferralItem value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder structureEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // Encoding is delegated to write$Self, so the rules for leaving out defaults live in
            // one place, with beginStructure and endStructure around it.
            ReferralItem.write$Self$app_storeRelease(value, structureEncoderBeginStructure, serialDescriptor);
            structureEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for callers that hold the serializer untyped; a value that is not a
            // ReferralItem fails the cast with ClassCastException.
            serialize(encoder, (ReferralItem) value);
        }
    }

    /**
     * Holds only serializer(); the public constructor taking DefaultConstructorMarker just
     * forwards to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
