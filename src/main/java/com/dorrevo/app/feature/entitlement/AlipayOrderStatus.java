package com.dorrevo.app.feature.entitlement;

import c9.c_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import la.g_2;

import codec.b_2;
import codec.d_2;

import na.b0_2;
import na.b1_2;
import na.k1_2;
import na.o1_2;
import na.z0_2;

import pa.v_2;

import r9.i_2;
import r9.r_2;

@Serializable
public final class AlipayOrderStatus {
    public static final Companion Companion = new Companion(null);
    // CLOSED/REFUNDED 为终态但未支付
    private final String outTradeNo;
    private final String status;

    /**
     * Decoding constructor. Bit 1 marks outTradeNo as present and bit 2 marks status. A missing
     * value becomes the empty string. An empty status is neither paid nor terminal.
     */
    public AlipayOrderStatus(int i, String outTradeNo, String status, k1_2 serializationConstructorMarker) {
        if ((i & 1) == 0) {
            this.outTradeNo = "";
        } else {
            this.outTradeNo = outTradeNo;
        }
        if ((i & 2) == 0) {
            this.status = "";
        } else {
            this.status = status;
        }
    }

    /**
     * Empty strings equal the defaults and are omitted unless output.q(serialDesc) is true.
     * Decoding restores them as empty strings.
     */
    public static final void write$Self$app_storeRelease(AlipayOrderStatus self, b_2 output, g_2 serialDesc) {
        if (output.q(serialDesc) || !r_2.a(self.outTradeNo, "")) {
            ((v_2) output).y(serialDesc, 0, self.outTradeNo);
        }
        if (output.q(serialDesc) || !r_2.a(self.status, "")) {
            ((v_2) output).y(serialDesc, 1, self.status);
        }
    }

    public int hashCode() {
        // Equivalent to 31 * outTradeNo.hashCode() + status.hashCode(), and consistent with the
        // fields equals compares.
        return this.status.hashCode() + (this.outTradeNo.hashCode() * 31);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlipayOrderStatus)) {
            return false;
        }
        AlipayOrderStatus alipayOrderStatus = (AlipayOrderStatus) obj;
        return r_2.a(this.outTradeNo, alipayOrderStatus.outTradeNo) && r_2.a(this.status, alipayOrderStatus.status);
    }

    public String toString() {
        String etc = this.outTradeNo;
        String etc2 = this.status;
        return a5.r_2.l("AlipayOrderStatus(outTradeNo=", etc, ", status=", etc2, ")");
    }

    /**
     * Only status "PAID" counts as paid. Any other value, including empty, returns false.
     */
    public final boolean isPaid() {
        return r_2.a(this.status, "PAID");
    }

    /**
     * Every paid status is also terminal. Any status other than these three, including empty, is
     * not terminal.
     */
    public final boolean isTerminal() {
        return r_2.a(this.status, "PAID") || r_2.a(this.status, "CLOSED") || r_2.a(this.status, "REFUNDED");
    }

    public final String getStatus() {
        return this.status;
    }

    public static final class Companion {
        public Companion(i_2 defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }

    @c_2
    public static final class $serializer implements b0_2 {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final g_2 descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return z0_2.b;
        }

        @Override
        public final KSerializer[] childSerializers() {
            o1_2 stringSerializer = o1_2.a;
            // Entry order must match the descriptor: outTradeNo at 0, status at 1. Neither entry
            // is nullable.
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            b1_2 pluginGeneratedSerialDescriptor = new b1_2("com.dorrevo.app.feature.entitlement.AlipayOrderStatus", $serializer, 2);
            // Both elements are optional, so a response with neither field still decodes, with
            // both fields empty.
            pluginGeneratedSerialDescriptor.l("outTradeNo", true);
            pluginGeneratedSerialDescriptor.l("status", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final g_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public final AlipayOrderStatus deserialize(ma.c_2 decoder) {
            r_2.e(decoder, "decoder");
            g_2 serialDescriptor = descriptor;
            ma.a_2 beginStructure = decoder.c(serialDescriptor);
            int i = 0;
            String strDecodeStringElement = null;
            boolean z = true;
            String str = null;
            while (z) {
                int decodeElementIndex = beginStructure.o(serialDescriptor);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    strDecodeStringElement = beginStructure.y(serialDescriptor, 0);
                    i |= 1;
                } else {
                    // Indices other than 0 and 1 throw.
                    if (decodeElementIndex != 1) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    str = beginStructure.y(serialDescriptor, 1);
                    i |= 2;
                }
            }
            beginStructure.b(serialDescriptor);
            return new AlipayOrderStatus(i, strDecodeStringElement, str, (k1_2) null);
        }

        public void serialize(d_2 encoder, AlipayOrderStatus value) {
            r_2.e(encoder, "encoder");
            r_2.e(value, "value");
            g_2 serialDescriptor = descriptor;
            b_2 beginStructure = encoder.c(serialDescriptor);
            AlipayOrderStatus.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(d_2 encoder, Object value) {
            serialize(encoder, (AlipayOrderStatus) value);
        }
    }
}
