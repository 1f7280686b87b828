/*
 * Describes a purchasable plan: a product id, a duration in days, optional price strings and an
 * optional label, along with the serializer that reads and writes them. Every element is optional
 * on the wire. The decoding constructor uses a six-bit mask from deserialize to fill absent fields
 * with "", 0 or null, and write$Self$app_storeRelease omits fields still at those defaults.
 * getDisplayName derives a user-facing name from durationDays through durationName, falling back
 * to the label and then to a day count. isLifetime supplies the 3650-day threshold used both there
 * and by BillingApiKt.forDisplay.
 */
package com.dorrevo.app.feature.entitlement;

import kotlin.Deprecated;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

@Serializable
public final class BillingPlan {
    /**
     * Companion singleton returning $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Never null: "" when absent from the input.
     */
    private final String productId;
    /**
     * 0 when absent, so a plan with no duration is neither lifetime nor any named card.
     */
    private final int durationDays;

    /**
     * Prices are kept as strings exactly as received, and nothing here parses them.
     */
    private final String priceCny;
    private final String originalPriceCny;

    /**
     * applePrice has no getter and is read only by equals, hashCode, toString and serialization.
     */
    private final String applePrice;
    private final String label;

    /**
     * Decoding constructor. Bits 1, 2, 4, 8, 16 and 32 map to fields 0 through 5. Missing values
     * become "" for productId, 0 for durationDays and null for the rest. For example, seen = 3 keeps
     * only productId and durationDays.
     */
    public BillingPlan(int seen, String productId, int durationDays, String priceCny, String originalPriceCny, String applePrice, String label, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen & 1) == 0) {
            this.productId = "";
        } else {
            this.productId = productId;
        }
        if ((seen & 2) == 0) {
            this.durationDays = 0;
        } else {
            this.durationDays = durationDays;
        }
        if ((seen & 4) == 0) {
            this.priceCny = null;
        } else {
            this.priceCny = priceCny;
        }
        if ((seen & 8) == 0) {
            this.originalPriceCny = null;
        } else {
            this.originalPriceCny = originalPriceCny;
        }
        if ((seen & 16) == 0) {
            this.applePrice = null;
        } else {
            this.applePrice = applePrice;
        }
        if ((seen & 32) == 0) {
            this.label = null;
        } else {
            this.label = label;
        }
    }

    /**
     * Chooses a card name by testing thresholds from largest to smallest, and the first match
     * wins: 3650 gives "终身卡", 365 gives "年卡", 180 gives "半年卡", 90 gives "季卡", 30 gives "月卡" and 27
     * gives null.
     */
    private final String durationName() {
        if (isLifetime()) {
            return "终身卡";
        }
        int days = this.durationDays;
        // Because the cut-off is 360, every value from 360 to 3649 days maps to the same year
        // card.
        if (days >= 360) {
            return "年卡";
        }
        if (days >= 180) {
            return "半年卡";
        }
        if (days >= 90) {
            return "季卡";
        }
        if (days >= 28) {
            return "月卡";
        }
        // Below 28 days, including 0 and negative values, there is no card name and getDisplayName
        // falls back.
        return null;
    }

    public static final void write$Self$app_storeRelease(BillingPlan self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // productId is omitted when it is "" unless defaults are forced.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.productId, "")) {
            output.encodeStringElement(serialDesc, 0, self.productId);
        }
        // A durationDays of 0 equals the default and is omitted unless output.shouldEncodeElementDefault(serialDesc) is
        // true.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.durationDays != 0) {
            output.encodeIntElement(serialDesc, 1, self.durationDays);
        }
        // Each nullable string is written only when it is non-null or defaults are forced, and it
        // is read back as null when absent.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.priceCny != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.priceCny);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.originalPriceCny != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.originalPriceCny);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.applePrice != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.applePrice);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.label != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.label);
        }
    }

    public int hashCode() {
        // Fields are combined in declaration order with multiplier 31;
        // Integer.hashCode(durationDays) is the int value itself.
        int afterDurationDays = (this.productId.hashCode() * 31 + Integer.hashCode(this.durationDays)) * 31;
        String priceCny = this.priceCny;
        int afterPriceCny = (afterDurationDays + (priceCny == null ? 0 : priceCny.hashCode())) * 31;
        String originalPriceCny = this.originalPriceCny;
        int afterOriginalPriceCny = (afterPriceCny + (originalPriceCny == null ? 0 : originalPriceCny.hashCode())) * 31;
        String applePrice = this.applePrice;
        int afterApplePrice = (afterOriginalPriceCny + (applePrice == null ? 0 : applePrice.hashCode())) * 31;
        String label = this.label;
        return afterApplePrice + (label != null ? label.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BillingPlan)) {
            return false;
        }
        BillingPlan billingPlan = (BillingPlan) other;
        // Checks short-circuit on the first unequal field, and null strings compare equal to null.
        return Intrinsics.areEqual(this.productId, billingPlan.productId) && this.durationDays == billingPlan.durationDays && Intrinsics.areEqual(this.priceCny, billingPlan.priceCny) && Intrinsics.areEqual(this.originalPriceCny, billingPlan.originalPriceCny) && Intrinsics.areEqual(this.applePrice, billingPlan.applePrice) && Intrinsics.areEqual(this.label, billingPlan.label);
    }

    public String toString() {
        String productId = this.productId;
        int durationDays = this.durationDays;
        String priceCny = this.priceCny;
        String originalPriceCny = this.originalPriceCny;
        String applePrice = this.applePrice;
        String label = this.label;
        // Null fields are appended as the text "null".
        StringBuilder sb = new StringBuilder("BillingPlan(productId=");
        sb.append(productId);
        sb.append(", durationDays=");
        sb.append(durationDays);
        sb.append(", priceCny=");
        sb.append(priceCny).append(", originalPriceCny=").append(originalPriceCny).append(", applePrice=");
        sb.append(applePrice);
        sb.append(", label=");
        sb.append(label);
        sb.append(")");
        return sb.toString();
    }

    // 卡种名称优先，其次为非空白的 label，最后退回天数
    public final String getDisplayName() {
        // For example, durationDays 14 with label "Trial" returns "Trial", while the same plan
        // with a null or whitespace-only label returns "14天".
        String name = durationName();
        if (name != null) {
            return name;
        }
        String label = this.label;
        String nonBlankLabel = null;
        // A label that is only whitespace counts as absent.
        if (label != null && !StringsKt.isBlank(label)) {
            nonBlankLabel = label;
        }
        if (nonBlankLabel != null) {
            return nonBlankLabel;
        }
        return this.durationDays + "天";
    }

    public final int getDurationDays() {
        return this.durationDays;
    }

    public final String getOriginalPriceCny() {
        return this.originalPriceCny;
    }

    public final String getPriceCny() {
        return this.priceCny;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final boolean isLifetime() {
        // 3650 is the boundary: 3649 days is a year card, and 3650 is lifetime.
        return this.durationDays >= 3650;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullable = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable2 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable3 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullable4 = BuiltinSerializersKt.getNullable(stringSerializer);
            // The order must match the descriptor indexes: productId, durationDays, then the four
            // nullable strings.
            return new KSerializer[]{stringSerializer, IntSerializer.INSTANCE, nullable, nullable2, nullable3, nullable4};
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.entitlement.BillingPlan", $serializer, 6);
            // true marks each element optional, so absent ones take constructor defaults instead
            // of throwing.
            pluginGeneratedSerialDescriptor.addElement("productId", true);
            pluginGeneratedSerialDescriptor.addElement("durationDays", true);
            pluginGeneratedSerialDescriptor.addElement("priceCny", true);
            pluginGeneratedSerialDescriptor.addElement("originalPriceCny", true);
            pluginGeneratedSerialDescriptor.addElement("applePrice", true);
            pluginGeneratedSerialDescriptor.addElement("label", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final BillingPlan deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Bits 1 through 32 record indexes 0 through 5; for example, input with only productId
            // and label gives seen = 33.
            int seen = 0;
            String productId = null;
            int durationDays = 0;
            String priceCny = null;
            String originalPriceCny = null;
            String applePrice = null;
            String label = null;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                switch (decodeElementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        productId = beginStructure.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        durationDays = beginStructure.decodeIntElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        priceCny = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, priceCny);
                        seen |= 4;
                        break;
                    case 3:
                        originalPriceCny = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, originalPriceCny);
                        seen |= 8;
                        break;
                    case 4:
                        applePrice = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, applePrice);
                        seen |= 16;
                        break;
                    case 5:
                        label = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, label);
                        seen |= 32;
                        break;
                    default:
                        // An unknown index raises UnknownFieldException instead of being skipped.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The constructor applies defaults for every bit not set in seen.
            return new BillingPlan(seen, productId, durationDays, priceCny, originalPriceCny, applePrice, label, null);
        }

        public void serialize(Encoder encoder, BillingPlan value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Per-field omission of defaults is decided by the shared static writer.
            BillingPlan.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface; a non-BillingPlan value fails the cast.
            serialize(encoder, (BillingPlan) value);
        }
    }
}
