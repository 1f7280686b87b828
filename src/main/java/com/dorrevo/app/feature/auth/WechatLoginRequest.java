package com.dorrevo.app.feature.auth;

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

import app.coroutines.p_2;

import r9.i_2;
import r9.r_2;

/**
 * Request body with one string field, "code". Unlike the entitlement types, the field has no
 * default, so decoding input that lacks it does not produce an instance.
 */
@Serializable
public final class WechatLoginRequest {

    public static final Companion Companion = new Companion(null);

    private final String code;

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
            return new KSerializer[]{o1_2.a};
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            // One element is declared, and the false flag marks "code" as required. This matches
            // the bitmask check in the decoding constructor.
            b1_2 pluginGeneratedSerialDescriptor = new b1_2("com.dorrevo.app.feature.auth.WechatLoginRequest", $serializer, 1);
            pluginGeneratedSerialDescriptor.l("code", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final g_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public final WechatLoginRequest deserialize(ma.c_2 decoder) {
            r_2.e(decoder, "decoder");
            g_2 serialDescriptor = descriptor;
            ma.a_2 beginStructure = decoder.c(serialDescriptor);
            int i = 0;
            boolean z = true;
            String str = null;
            while (z) {
                int decodeElementIndex = beginStructure.o(serialDescriptor);
                if (decodeElementIndex == -1) {
                    z = false;
                } else {
                    // Any index other than 0 throws, so this loop and the descriptor must change
                    // together if a field is added.
                    if (decodeElementIndex != 0) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    str = beginStructure.y(serialDescriptor, 0);
                    // Bit 0 records that "code" was read. The constructor below relies on it.
                    i |= 1;
                }
            }
            beginStructure.b(serialDescriptor);
            return new WechatLoginRequest(i, str, (k1_2) null);
        }

        public void serialize(d_2 encoder, WechatLoginRequest value) {
            r_2.e(encoder, "encoder");
            r_2.e(value, "value");
            g_2 serialDescriptor = descriptor;
            b_2 beginStructure = encoder.c(serialDescriptor);
            WechatLoginRequest.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(d_2 encoder, Object value) {
            serialize(encoder, (WechatLoginRequest) value);
        }
    }

    public int hashCode() {
        return this.code.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WechatLoginRequest)) {
            return false;
        }
        return r_2.a(this.code, ((WechatLoginRequest) obj).code);
    }

    public String toString() {
        return p_2.d("WechatLoginRequest(code=", this.code, ")");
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

    public WechatLoginRequest(int i, String code, k1_2 serializationConstructorMarker) {
        // If bit 0 is unset, the input had no "code", and this branch ends in a throw. A decoded
        // request therefore never has an unassigned code.
        if (1 == (i & 1)) {
            this.code = code;
        } else {
            z0_2.j(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    /**
     * Constructor for callers. The code must be non-null because hashCode and equals use it
     * without a null check.
     */
    public WechatLoginRequest(String code) {
        r_2.e(code, "code");
        this.code = code;
    }

    /**
     * Always writes "code", even when empty, because it has no default that could be omitted.
     */
    public static final void write$Self$app_storeRelease(WechatLoginRequest self, b_2 output, g_2 serialDesc) {
        ((v_2) output).y(serialDesc, 0, self.code);
    }
}
