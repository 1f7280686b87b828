/*
 * Holds a polled order status, made of an outTradeNo and a status string, with a serializer that
 * treats both as optional and defaults each to "" when missing. Callers classify the status with
 * isPaid, true only for "PAID", and isTerminal, true for "PAID", "CLOSED" or "REFUNDED". Any other
 * value, including the "" default, counts as neither paid nor terminal. Decoding records the
 * fields seen in a bit mask that the decoding constructor reads, and encoding omits fields still
 * equal to "".
 */
package com.dorrevo.app.feature.entitlement;

import kotlin.Deprecated;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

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

@Serializable
public final class AlipayOrderStatus {
    /**
     * Companion singleton returning $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);
    // CLOSED/REFUNDED 为终态但未支付
    private final String outTradeNo;
    /**
     * Never null: a missing status decodes to "".
     */
    private final String status;

    /**
     * Decoding constructor: bit 1 keeps outTradeNo and bit 2 keeps status; for example, seen = 2
     * yields outTradeNo "" with the given status.
     */
    public AlipayOrderStatus(int seen, String outTradeNo, String status, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen & 1) == 0) {
            this.outTradeNo = "";
        } else {
            this.outTradeNo = outTradeNo;
        }
        if ((seen & 2) == 0) {
            this.status = "";
        } else {
            this.status = status;
        }
    }

    /**
     * Empty strings equal the defaults and are omitted unless output.shouldEncodeElementDefault(serialDesc) is true.
     * Decoding restores them as empty strings.
     */
    public static final void write$Self$app_storeRelease(AlipayOrderStatus self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.outTradeNo, "")) {
            output.encodeStringElement(serialDesc, 0, self.outTradeNo);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.status, "")) {
            output.encodeStringElement(serialDesc, 1, self.status);
        }
    }

    public int hashCode() {
        // Combines the fields in the usual 31-multiplier order, outTradeNo first and then status,
        // with no null checks because neither field can be null.
        return this.status.hashCode() + (this.outTradeNo.hashCode() * 31);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlipayOrderStatus)) {
            return false;
        }
        AlipayOrderStatus alipayOrderStatus = (AlipayOrderStatus) other;
        // Both fields must match for two statuses to be equal.
        return Intrinsics.areEqual(this.outTradeNo, alipayOrderStatus.outTradeNo) && Intrinsics.areEqual(this.status, alipayOrderStatus.status);
    }

    public String toString() {
        String outTradeNo = this.outTradeNo;
        String status = this.status;
        return "AlipayOrderStatus(outTradeNo=" + outTradeNo + ", status=" + status + ")";
    }

    public final boolean isPaid() {
        // Exact, case-sensitive match, so "paid" returns false.
        return Intrinsics.areEqual(this.status, "PAID");
    }

    public final boolean isTerminal() {
        // PAID is both paid and terminal, while CLOSED and REFUNDED are terminal but not paid, so
        // a terminal result alone does not mean payment went through.
        return Intrinsics.areEqual(this.status, "PAID") || Intrinsics.areEqual(this.status, "CLOSED") || Intrinsics.areEqual(this.status, "REFUNDED");
    }

    public final String getStatus() {
        return this.status;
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
            // Both elements use the plain non-nullable string serializer.
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.entitlement.AlipayOrderStatus", $serializer, 2);
            // Optional elements: when one is absent, the constructor fills in "".
            pluginGeneratedSerialDescriptor.addElement("outTradeNo", true);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final AlipayOrderStatus deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Bit 1 marks outTradeNo and bit 2 marks status.
            int seen = 0;
            String outTradeNo = null;
            boolean reading = true;
            String status = null;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    outTradeNo = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    // Any index other than -1, 0 or 1 raises UnknownFieldException.
                    if (decodeElementIndex != 1) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    status = beginStructure.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The constructor replaces missing fields with "" according to seen.
            return new AlipayOrderStatus(seen, outTradeNo, status, (SerializationConstructorMarker) null);
        }

        public void serialize(Encoder encoder, AlipayOrderStatus value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            AlipayOrderStatus.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface; a value of another type fails the cast.
            serialize(encoder, (AlipayOrderStatus) value);
        }
    }
}
