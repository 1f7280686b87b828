/*
 * Models the referral summary: the invite link, two referral counts and three coin buckets, plus
 * their sum through getCoinsTotal. The nested $serializer declares six optional elements and
 * decodes them in any order. It sets one bit of seen for each element it finds and passes that
 * mask to the marker constructor, which fills in "" or zero for every missing element.
 * write$Self$app_storeRelease writes only values that differ from those defaults, unless the
 * encoder asks for defaults. equals, hashCode and toString use all six fields.
 */
package com.dorrevo.app.feature.referral;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class ReferralSummary {
    /**
     * Static companion used to look up the serializer, because $serializer is hidden from Kotlin
     * callers.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The three coin counts are ints while the referral counts are longs; this class exposes the
     * coin counts only through getCoinsTotal.
     */
    private final int coinsPending;
    private final int coinsRequested;
    private final int coinsSettled;
    private final String link;
    private final long paidReferred;
    private final long totalReferred;

    /**
     * Bits of seen map to elements: 1 link, 2 totalReferred, 4 paidReferred, 8 coinsPending, 16
     * coinsRequested, 32 coinsSettled. With seen = 3, only link and totalReferred keep the passed
     * values and the other four become 0, whatever was passed for them.
     */
    public ReferralSummary(int seen, String link, long totalReferred, long paidReferred, int coinsPending, int coinsRequested, int coinsSettled, SerializationConstructorMarker marker) {
        // A missing link becomes "", so equals and hashCode meet no null link on this path.
        this.link = (seen & 1) == 0 ? "" : link;
        if ((seen & 2) == 0) {
            this.totalReferred = 0L;
        } else {
            this.totalReferred = totalReferred;
        }
        if ((seen & 4) == 0) {
            this.paidReferred = 0L;
        } else {
            this.paidReferred = paidReferred;
        }
        if ((seen & 8) == 0) {
            this.coinsPending = 0;
        } else {
            this.coinsPending = coinsPending;
        }
        if ((seen & 16) == 0) {
            this.coinsRequested = 0;
        } else {
            this.coinsRequested = coinsRequested;
        }
        if ((seen & 32) == 0) {
            this.coinsSettled = 0;
        } else {
            this.coinsSettled = coinsSettled;
        }
    }

    /**
     * Element i is written when shouldEncodeElementDefault(descriptor, i) is true or the value
     * differs from the constructor default; zeros and "" are otherwise left out and restored on
     * read. Each element uses a primitive encode call because no field here is nullable.
     */
    public static final void write$Self$app_storeRelease(ReferralSummary referralSummary, CompositeEncoder structureEncoder, SerialDescriptor serialDescriptor) {
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(referralSummary.link, "")) {
            structureEncoder.encodeStringElement(serialDescriptor, 0, referralSummary.link);
        }
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || referralSummary.totalReferred != 0) {
            structureEncoder.encodeLongElement(serialDescriptor, 1, referralSummary.totalReferred);
        }
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || referralSummary.paidReferred != 0) {
            structureEncoder.encodeLongElement(serialDescriptor, 2, referralSummary.paidReferred);
        }
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || referralSummary.coinsPending != 0) {
            structureEncoder.encodeIntElement(serialDescriptor, 3, referralSummary.coinsPending);
        }
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || referralSummary.coinsRequested != 0) {
            structureEncoder.encodeIntElement(serialDescriptor, 4, referralSummary.coinsRequested);
        }
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || referralSummary.coinsSettled != 0) {
            structureEncoder.encodeIntElement(serialDescriptor, 5, referralSummary.coinsSettled);
        }
    }

    /**
     * Compares link with Intrinsics.areEqual and the five numbers with !=; any one difference
     * returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReferralSummary)) {
            return false;
        }
        ReferralSummary referralSummary = (ReferralSummary) other;
        if (!Intrinsics.areEqual(this.link, referralSummary.link) || this.totalReferred != referralSummary.totalReferred || this.paidReferred != referralSummary.paidReferred || this.coinsPending != referralSummary.coinsPending || this.coinsRequested != referralSummary.coinsRequested || this.coinsSettled != referralSummary.coinsSettled) {
            return false;
        }
        return true;
    }

    /**
     * Sums the three coin buckets in int arithmetic: pending 5, requested 3 and settled 2 give 10,
     * and a sum past Integer.MAX_VALUE wraps to a negative number.
     */
    public final int getCoinsTotal() {
        return this.coinsPending + this.coinsRequested + this.coinsSettled;
    }

    public final String getLink() {
        return this.link;
    }

    public final long getPaidReferred() {
        return this.paidReferred;
    }

    public final long getTotalReferred() {
        return this.totalReferred;
    }

    /**
     * Applies the multiply-by-31 fold from link outward with Long.hashCode and Integer.hashCode.
     * With every field at its default each step adds 0, so the hash is 0.
     */
    public int hashCode() {
        return Integer.hashCode(this.coinsSettled) + ((Integer.hashCode(this.coinsRequested) + ((Integer.hashCode(this.coinsPending) + ((Long.hashCode(this.paidReferred) + ((Long.hashCode(this.totalReferred) + (this.link.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * With all defaults this prints ReferralSummary(link=, totalReferred=0, paidReferred=0,
     * coinsPending=0, coinsRequested=0, coinsSettled=0); the coin total is not included.
     */
    public String toString() {
        String linkValue = this.link;
        long total = this.totalReferred;
        long paid = this.paidReferred;
        int pending = this.coinsPending;
        int requested = this.coinsRequested;
        int settled = this.coinsSettled;
        StringBuilder sb = new StringBuilder();
        sb.append("ReferralSummary(link=").append(linkValue).append(", totalReferred=").append(total).append(", paidReferred=");
        sb.append(paid).append(", coinsPending=").append(pending).append(", coinsRequested=");
        sb.append(requested).append(", coinsSettled=").append(settled).append(")");
        return sb.toString();
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            // Elements are registered as indices 0 to 5 in the order read and written below, and
            // true marks each one optional, so a partial summary still decodes.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.referral.ReferralSummary", $serializer, 6);
            pluginGeneratedSerialDescriptor.addElement("link", true);
            pluginGeneratedSerialDescriptor.addElement("totalReferred", true);
            pluginGeneratedSerialDescriptor.addElement("paidReferred", true);
            pluginGeneratedSerialDescriptor.addElement("coinsPending", true);
            pluginGeneratedSerialDescriptor.addElement("coinsRequested", true);
            pluginGeneratedSerialDescriptor.addElement("coinsSettled", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One primitive serializer per index in descriptor order; unlike ReferralItem's
            // optional fields, none is wrapped as nullable.
            return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public final ReferralSummary deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structureDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Numeric locals start at 0 and link at null; the constructor ignores any local whose
            // bit is unset, so these starting values only reach the object when the element was
            // read.
            int seen = 0;
            long totalReferred = 0;
            long paidReferred = 0;
            int coinsPending = 0;
            int coinsRequested = 0;
            int coinsSettled = 0;
            String link = null;
            boolean reading = true;
            while (reading) {
                int iDecodeElementIndex = structureDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop; a repeated element
                // overwrites the earlier value.
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else if (iDecodeElementIndex == 0) {
                    link = structureDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (iDecodeElementIndex == 1) {
                    // totalReferred and paidReferred are read as longs, while the three coin
                    // counts below are read as ints, matching the field types.
                    totalReferred = structureDecoderBeginStructure.decodeLongElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (iDecodeElementIndex == 2) {
                    paidReferred = structureDecoderBeginStructure.decodeLongElement(serialDescriptor, 2);
                    seen |= 4;
                } else if (iDecodeElementIndex == 3) {
                    coinsPending = structureDecoderBeginStructure.decodeIntElement(serialDescriptor, 3);
                    seen |= 8;
                } else if (iDecodeElementIndex == 4) {
                    coinsRequested = structureDecoderBeginStructure.decodeIntElement(serialDescriptor, 4);
                    seen |= 16;
                } else {
                    if (iDecodeElementIndex != 5) {
                        // An index outside 0..5 throws UnknownFieldException instead of being
                        // skipped.
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    coinsSettled = structureDecoderBeginStructure.decodeIntElement(serialDescriptor, 5);
                    seen |= 32;
                }
            }
            // endStructure runs after the loop, so the decoder finishes the enclosing structure
            // before the summary is built.
            structureDecoderBeginStructure.endStructure(serialDescriptor);
            return new ReferralSummary(seen, link, totalReferred, paidReferred, coinsPending, coinsRequested, coinsSettled, (SerializationConstructorMarker) null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, ReferralSummary value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder structureEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // Encoding is delegated to write$Self, so the rules for leaving out defaults live in
            // one place, with beginStructure and endStructure around it.
            ReferralSummary.write$Self$app_storeRelease(value, structureEncoderBeginStructure, serialDescriptor);
            structureEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for callers that hold the serializer untyped; a value that is not a
            // ReferralSummary fails the cast with ClassCastException.
            serialize(encoder, (ReferralSummary) value);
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
