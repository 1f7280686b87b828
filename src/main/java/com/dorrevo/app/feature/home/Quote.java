package com.dorrevo.app.feature.home;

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

import r9.r_2;

/** One quote as an English and Chinese pair. */
@Serializable
public final class Quote {
    public static final Companion Companion = new Companion(null);
    private final String cn;
    private final String en;

    /**
     * Bit 1 marks en and bit 2 marks cn as read; a missing field becomes the empty string.
     */
    public Quote(int seen, String en, String cn, k1_2 marker) {
        if ((seen & 1) == 0) {
            this.en = "";
        } else {
            this.en = en;
        }
        if ((seen & 2) == 0) {
            this.cn = "";
        } else {
            this.cn = cn;
        }
    }

    public final String getEn() {
        return this.en;
    }

    public final String getCn() {
        return this.cn;
    }

    public Quote(String en, String cn) {
        String str = "en";
        r_2.e(en, str);
        String str2 = "cn";
        r_2.e(cn, str2);
        this.en = en;
        this.cn = cn;
    }

    @Override
    public String toString() {
        return a5.r_2.l("Quote(en=", this.en, ", cn=", this.cn, ")");
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; hash codes 1 for en and 2 for cn give 2 + 1 * 31 =
        // 33.
        return this.cn.hashCode() + this.en.hashCode() * 31;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Quote)) {
            return false;
        }
        Quote quote = (Quote) obj;
        if (!r_2.a(this.en, quote.en)) {
            return false;
        }
        if (!r_2.a(this.cn, quote.cn)) {
            return false;
        }
        return true;
    }

    /**
     * An empty en or cn is left out unless output.q(serialDesc) returns true; reading it back
     * restores the same empty string, so the value survives the round trip.
     */
    public static final void write$Self$app_storeRelease(Quote self, b_2 output, g_2 serialDesc) {
        if (output.q(serialDesc) || !r_2.a(self.en, "")) {
            ((v_2) output).y(serialDesc, 0, self.en);
        }
        if (output.q(serialDesc) || !r_2.a(self.cn, "")) {
            ((v_2) output).y(serialDesc, 1, self.cn);
        }
    }

    @c_2
    public static final class $serializer implements b0_2 {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final g_2 descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return z0_2.b;
        }

        @Override
        public final g_2 getDescriptor() {
            return descriptor;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Indices 0 = en and 1 = cn must match the reader, the writer and the bits 1 and 2.
            b1_2 plugin = new b1_2("com.dorrevo.app.feature.home.Quote", serializer, 2);
            // Both flags are true, unlike the required state in CachedHome; each missing field
            // gets the empty string.
            plugin.l("en", true);
            plugin.l("cn", true);
            descriptor = plugin;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            o1_2 stringSerializer = o1_2.a;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final Quote deserialize(ma.c_2 decoder) {
            r_2.e(decoder, "decoder");
            g_2 descriptor2 = descriptor;
            ma.a_2 beginStructure = decoder.c(descriptor2);
            boolean reading = true;
            int seen = 0;
            String str = null;
            String str2 = null;
            while (reading) {
                // The loop ends only on -1; an index other than 0 or 1 throws
                // UnknownFieldException.
                int decodeElementIndex = beginStructure.o(descriptor2);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    str = beginStructure.y(descriptor2, 0);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    str2 = beginStructure.y(descriptor2, 1);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.b(descriptor2);
            // The marker is never read; null only selects the bit-mask constructor.
            return new Quote(seen, str, str2, null);
        }

        public final void serialize(d_2 valueEncoder, Quote quote) {
            r_2.e(valueEncoder, "encoder");
            r_2.e(quote, "value");
            g_2 descriptor2 = descriptor;
            b_2 beginStructure = valueEncoder.c(descriptor2);
            Quote.write$Self$app_storeRelease(quote, beginStructure, descriptor2);
            beginStructure.b(descriptor2);
        }

        @Override
        public void serialize(d_2 valueEncoder, Object value) {
            serialize(valueEncoder, (Quote) value);
        }
    }

    public static final class Companion {
        public Companion(r9.i_2 defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
