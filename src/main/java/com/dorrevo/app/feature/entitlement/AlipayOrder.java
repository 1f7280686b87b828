package com.dorrevo.app.feature.entitlement;

import c9.c_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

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

/** 下单响应。 */
@Serializable
public final class AlipayOrder {

    public static final Companion Companion = new Companion(null);

    private final String outTradeNo;
    private final String orderStr;

    private final String payUrl;

    /**
     * Decoding constructor. Bits 1, 2 and 4 of i mark outTradeNo, orderStr and payUrl as present.
     * A missing outTradeNo becomes the empty string, and the others become null. For example, i =
     * 5 keeps outTradeNo and payUrl and leaves orderStr null.
     */
    public AlipayOrder(int i, String outTradeNo, String orderStr, String payUrl, k1_2 serializationConstructorMarker) {
        if ((i & 1) == 0) {
            this.outTradeNo = "";
        } else {
            this.outTradeNo = outTradeNo;
        }
        if ((i & 2) == 0) {
            this.orderStr = null;
        } else {
            this.orderStr = orderStr;
        }
        if ((i & 4) == 0) {
            this.payUrl = null;
        } else {
            this.payUrl = payUrl;
        }
    }

    /**
     * A field is written only when it differs from its constructor default ("" or null), or when
     * output.q(serialDesc) is true. Reading an omitted field back yields that same default, so an
     * encode/decode round trip preserves equals.
     */
    public static final void write$Self$app_storeRelease(AlipayOrder self, b_2 output, g_2 serialDesc) {
        if (output.q(serialDesc) || !r_2.a(self.outTradeNo, "")) {
            ((v_2) output).y(serialDesc, 0, self.outTradeNo);
        }
        if (output.q(serialDesc) || self.orderStr != null) {
            // Index 1 must match the position of "orderStr" in the descriptor and in
            // childSerializers.
            output.o(serialDesc, 1, o1_2.a, self.orderStr);
        }
        if (output.q(serialDesc) || self.payUrl != null) {
            output.o(serialDesc, 2, o1_2.a, self.payUrl);
        }
    }

    public int hashCode() {
        // Fields combine in the same order equals compares them. A null field contributes 0.
        int iHashCode = this.outTradeNo.hashCode() * 31;
        String str = this.orderStr;
        int etc = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.payUrl;
        return etc + (str2 != null ? str2.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlipayOrder)) {
            return false;
        }
        AlipayOrder alipayOrder = (AlipayOrder) obj;
        return r_2.a(this.outTradeNo, alipayOrder.outTradeNo) && r_2.a(this.orderStr, alipayOrder.orderStr) && r_2.a(this.payUrl, alipayOrder.payUrl);
    }

    public String toString() {
        String etc = this.outTradeNo;
        String etc2 = this.orderStr;
        String etc3 = this.payUrl;
        return a5.r_2.o(a5.r_2.r("AlipayOrder(outTradeNo=", etc, ", orderStr=", etc2, ", payUrl="), etc3, ")");
    }

    public final String getOutTradeNo() {
        return this.outTradeNo;
    }

    public final String getPayUrl() {
        return this.payUrl;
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
            // Entries follow element indices 0 to 2. Only orderStr and payUrl accept null. A null
            // outTradeNo is not allowed.
            o1_2 stringSerializer = o1_2.a;
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            b1_2 pluginGeneratedSerialDescriptor = new b1_2("com.dorrevo.app.feature.entitlement.AlipayOrder", $serializer, 3);
            // All three elements are optional, which is why the constructor fills in defaults
            // instead of failing.
            pluginGeneratedSerialDescriptor.l("outTradeNo", true);
            pluginGeneratedSerialDescriptor.l("orderStr", true);
            pluginGeneratedSerialDescriptor.l("payUrl", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final g_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public final AlipayOrder deserialize(ma.c_2 decoder) {
            r_2.e(decoder, "decoder");
            g_2 serialDescriptor = descriptor;
            ma.a_2 beginStructure = decoder.c(serialDescriptor);
            int i = 0;
            String str = null;
            String str2 = null;
            String str3 = null;
            boolean z = true;
            while (z) {
                int decodeElementIndex = beginStructure.o(serialDescriptor);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    str = beginStructure.y(serialDescriptor, 0);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str2 = (String) beginStructure.m(serialDescriptor, 1, o1_2.a, str2);
                    i |= 2;
                } else {
                    // Indices outside 0 to 2 throw rather than being skipped.
                    if (decodeElementIndex != 2) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    str3 = (String) beginStructure.m(serialDescriptor, 2, o1_2.a, str3);
                    i |= 4;
                }
            }
            beginStructure.b(serialDescriptor);
            return new AlipayOrder(i, str, str2, str3, (k1_2) null);
        }

        public void serialize(d_2 encoder, AlipayOrder value) {
            r_2.e(encoder, "encoder");
            r_2.e(value, "value");
            g_2 serialDescriptor = descriptor;
            b_2 beginStructure = encoder.c(serialDescriptor);
            AlipayOrder.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(d_2 encoder, Object value) {
            serialize(encoder, (AlipayOrder) value);
        }
    }
}
