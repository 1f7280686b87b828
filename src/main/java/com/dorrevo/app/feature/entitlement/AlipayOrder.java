/*
 * Holds an order-creation response of three string fields, outTradeNo, orderStr and payUrl, each
 * optional on the wire, plus the serializer that converts it. Decoding walks element indices,
 * fills locals and records each field seen in a bit mask. The decoding constructor then
 * substitutes "" for outTradeNo and null for the other two when their bits are absent. Encoding
 * goes through write$Self$app_storeRelease, which skips fields still at those defaults. Only
 * outTradeNo and payUrl have getters; orderStr is read only by equals, hashCode, toString and
 * serialization.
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
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** 下单响应。 */
@Serializable
public final class AlipayOrder {

    /**
     * Companion singleton giving access to $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Never null: a missing value becomes the empty string.
     */
    private final String outTradeNo;
    /**
     * Null when the input omits the field or sends null.
     */
    private final String orderStr;

    private final String payUrl;

    /**
     * Decoding constructor. Bits 1, 2 and 4 of seen mark outTradeNo, orderStr and payUrl as present.
     * A missing outTradeNo becomes the empty string, and the others become null. For example, seen =
     * 5 keeps outTradeNo and payUrl and leaves orderStr null.
     */
    public AlipayOrder(int seen, String outTradeNo, String orderStr, String payUrl, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen & 1) == 0) {
            this.outTradeNo = "";
        } else {
            this.outTradeNo = outTradeNo;
        }
        if ((seen & 2) == 0) {
            this.orderStr = null;
        } else {
            this.orderStr = orderStr;
        }
        if ((seen & 4) == 0) {
            this.payUrl = null;
        } else {
            this.payUrl = payUrl;
        }
    }

    /**
     * A field is written only when it differs from its constructor default ("" or null), or when
     * output.shouldEncodeElementDefault(serialDesc) is true. Reading an omitted field back yields that same default, so an
     * encode/decode round trip preserves equals.
     */
    public static final void write$Self$app_storeRelease(AlipayOrder self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.outTradeNo, "")) {
            output.encodeStringElement(serialDesc, 0, self.outTradeNo);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.orderStr != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.orderStr);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.payUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.payUrl);
        }
    }

    public int hashCode() {
        // Each null field contributes 0 before the next multiply by 31, matching the null-tolerant
        // comparison in equals.
        int afterOutTradeNo = this.outTradeNo.hashCode() * 31;
        String orderStr = this.orderStr;
        int afterOrderStr = (afterOutTradeNo + (orderStr == null ? 0 : orderStr.hashCode())) * 31;
        String payUrl = this.payUrl;
        return afterOrderStr + (payUrl != null ? payUrl.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlipayOrder)) {
            return false;
        }
        AlipayOrder alipayOrder = (AlipayOrder) other;
        // Intrinsics.areEqual treats two nulls as equal, so orders whose orderStr and payUrl are
        // both null still compare equal on those fields.
        return Intrinsics.areEqual(this.outTradeNo, alipayOrder.outTradeNo) && Intrinsics.areEqual(this.orderStr, alipayOrder.orderStr) && Intrinsics.areEqual(this.payUrl, alipayOrder.payUrl);
    }

    public String toString() {
        String outTradeNo = this.outTradeNo;
        String orderStr = this.orderStr;
        String payUrl = this.payUrl;
        return "AlipayOrder(outTradeNo=" + outTradeNo + ", orderStr=" + orderStr + ", payUrl=" + payUrl + ")";
    }

    public final String getOutTradeNo() {
        return this.outTradeNo;
    }

    public final String getPayUrl() {
        return this.payUrl;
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

    /**
     * Singleton serializer for three optional string elements.
     */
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
            // Index 0 uses the plain string serializer, and indexes 1 and 2 use its nullable form,
            // matching which fields may hold null.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.entitlement.AlipayOrder", $serializer, 3);
            // true marks each element optional, so a missing field takes its constructor default
            // instead of failing.
            pluginGeneratedSerialDescriptor.addElement("outTradeNo", true);
            pluginGeneratedSerialDescriptor.addElement("orderStr", true);
            pluginGeneratedSerialDescriptor.addElement("payUrl", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final AlipayOrder deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Bits 1, 2 and 4 record outTradeNo, orderStr and payUrl as they arrive.
            int seen = 0;
            String outTradeNo = null;
            String orderStr = null;
            String payUrl = null;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // outTradeNo is read as a non-nullable string element, unlike the two fields
                    // after it.
                    outTradeNo = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    // The current local is passed as the previous value; for a plain string the
                    // newly decoded value simply replaces it.
                    orderStr = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, orderStr);
                    seen |= 2;
                } else {
                    // Indexes above 2 raise UnknownFieldException.
                    if (decodeElementIndex != 2) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    payUrl = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, payUrl);
                    seen |= 4;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Absent fields are defaulted by the constructor from the bits in seen.
            return new AlipayOrder(seen, outTradeNo, orderStr, payUrl, (SerializationConstructorMarker) null);
        }

        public void serialize(Encoder encoder, AlipayOrder value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // The shared static writer decides per field whether to write or omit it.
            AlipayOrder.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface; a non-AlipayOrder value fails the cast.
            serialize(encoder, (AlipayOrder) value);
        }
    }
}
