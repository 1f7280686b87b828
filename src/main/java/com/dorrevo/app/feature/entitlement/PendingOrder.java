/*
 * Holds one pending order as four immutable values (trade number, user id, day count, creation
 * time in milliseconds) and lets kotlinx.serialization read and write it. Encoding goes through
 * $serializer.serialize, which opens a structure and hands the fields to
 * write$Self$app_storeRelease in element order 0 to 3. Decoding runs $serializer.deserialize,
 * which collects elements in any order and passes a bit mask of those seen to the marker
 * constructor. The descriptor built in the static block fixes the names and indexes both paths
 * depend on, and every element is required.
 */
package com.dorrevo.app.feature.entitlement;

import kotlin.Deprecated;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** 待确认的订单：商户订单号、用户 ID、天数与创建时间（毫秒）。 */
@Serializable
public final class PendingOrder {
    /**
     * Companion.serializer() is the serialization entry point and returns the single $serializer
     * instance.
     */
    public static final Companion Companion = new Companion(null);

    private final String outTradeNo;
    private final long userId;

    private final int days;

    private final long createdAtMs;

    /**
     * This is the constructor for ordinary code. Only outTradeNo is checked for null; the numeric
     * fields accept any value, including zero or negative ones.
     */
    public PendingOrder(String outTradeNo, long userId, int days, long createdAtMs) {
        Intrinsics.checkNotNullParameter(outTradeNo, "outTradeNo");
        this.outTradeNo = outTradeNo;
        this.userId = userId;
        this.days = days;
        this.createdAtMs = createdAtMs;
    }

    /** 反序列化用：四个字段缺一即抛出缺字段异常。 */
    public PendingOrder(int seenMask, String outTradeNo, long userId, int days, long createdAtMs,
            SerializationConstructorMarker marker) {
        // Each decoded element sets one bit (1, 2, 4, 8), so 15 means all four arrived. For
        // example, if days is absent the mask is 1|2|8 = 11, which fails here and reports the
        // missing names taken from the descriptor.
        if (15 != (seenMask & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.outTradeNo = outTradeNo;
        this.userId = userId;
        this.days = days;
        this.createdAtMs = createdAtMs;
    }

    public final String getOutTradeNo() {
        return this.outTradeNo;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final int getDays() {
        return this.days;
    }

    public final long getCreatedAtMs() {
        return this.createdAtMs;
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        public $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Element serializers are listed in descriptor index order: string, long, int, long.
            return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE};
        }

        @Override
        public final PendingOrder deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String outTradeNo = null;
            // Zero and null are placeholders. They can only reach an object if the mask check
            // passes, and that requires each element to have overwritten them.
            long createdAtMs = 0;
            long userId = 0;
            int seenMask = 0;
            int days = 0;
            while (reading) {
                // decodeElementIndex returns -1 once the input has no more elements. Other indexes
                // may come in any order, and a repeated index simply overwrites the earlier value.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        outTradeNo = composite.decodeStringElement(serialDescriptor, 0);
                        seenMask |= 1;
                    } else if (index == 1) {
                        userId = composite.decodeLongElement(serialDescriptor, 1);
                        seenMask |= 2;
                    } else if (index == 2) {
                        days = composite.decodeIntElement(serialDescriptor, 2);
                        seenMask |= 4;
                    } else if (index == 3) {
                        createdAtMs = composite.decodeLongElement(serialDescriptor, 3);
                        seenMask |= 8;
                    } else {
                        // An index outside 0..3 is rejected rather than ignored.
                        throw new UnknownFieldException(index);
                    }
                } else {
                    reading = false;
                }
            }
            composite.endStructure(serialDescriptor);
            // The mask, not the placeholder values, decides whether construction succeeds.
            return new PendingOrder(seenMask, outTradeNo, userId, days, createdAtMs, null);
        }

        public final void serialize(Encoder encoder, PendingOrder value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // The four element writes happen between beginStructure and endStructure.
            PendingOrder.write$Self$app_storeRelease(value, composite, serialDescriptor);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // This is the untyped bridge. A value that is not a PendingOrder fails the cast with
            // ClassCastException.
            serialize(encoder, (PendingOrder) value);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // The names and index order declared here must match the indexes used by deserialize
            // and write$Self$app_storeRelease. Passing false marks each element as not optional,
            // which is why decoding insists on all four.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.entitlement.PendingOrder", INSTANCE, 4);
            serialDescriptor.addElement("outTradeNo", false);
            serialDescriptor.addElement("userId", false);
            serialDescriptor.addElement("days", false);
            serialDescriptor.addElement("createdAtMs", false);
            descriptor = serialDescriptor;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final KSerializer serializer() {
            return PendingOrder.$serializer.INSTANCE;
        }
    }

    /**
     * All four fields are written unconditionally in the descriptor's 0..3 order; no element is
     * skipped, even when it holds zero.
     */
    public static final void write$Self$app_storeRelease(PendingOrder self, CompositeEncoder output, SerialDescriptor serialDesc) {
        String outTradeNo = self.outTradeNo;
        output.encodeStringElement(serialDesc, 0, outTradeNo);
        output.encodeLongElement(serialDesc, 1, self.userId);
        output.encodeIntElement(serialDesc, 2, self.days);
        output.encodeLongElement(serialDesc, 3, self.createdAtMs);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingOrder)) {
            return false;
        }
        PendingOrder pendingOrder = (PendingOrder) other;
        // Equality covers all four fields: the trade number by content and the rest by value. Two
        // orders that differ only in creation time are therefore unequal.
        if (!Intrinsics.areEqual(this.outTradeNo, pendingOrder.outTradeNo)) {
            return false;
        }
        if (this.userId != pendingOrder.userId) {
            return false;
        }
        if (this.days != pendingOrder.days) {
            return false;
        }
        if (this.createdAtMs != pendingOrder.createdAtMs) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This works out to ((h(outTradeNo)*31 + h(userId))*31 + h(days))*31 + h(createdAtMs),
        // covering the same four fields that equals compares.
        int hash = this.outTradeNo.hashCode()*31;
        hash = (hash + Long.hashCode(this.userId)) * 31;
        hash = (hash + Integer.hashCode(this.days)) * 31;
        return hash + Long.hashCode(this.createdAtMs);
    }

    @Override
    public String toString() {
        final String outTradeNo = this.outTradeNo;
        final long userId = this.userId;
        final int days = this.days;
        // The result looks like PendingOrder(outTradeNo=A1, userId=7, days=30, createdAtMs=0).
        return (
                new java.lang.StringBuilder("PendingOrder(outTradeNo=").append(outTradeNo).append(", userId=").append(userId).append(", days=").append(days).append(", createdAtMs=").append(this.createdAtMs).append(")")
        ).toString();
    }
}
