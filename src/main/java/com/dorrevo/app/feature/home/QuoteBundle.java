package com.dorrevo.app.feature.home;

import a8.a_2;

import b2.c_2;

import c9.h;
import c9.i_2;

import d9.u_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import la.g_2;

import codec.b_2;
import codec.d_2;

import na.b0_2;
import na.b1_2;
import na.k1_2;
import na.z0_2;

import pa.v_2;

import r9.r_2;

/** Serializable wrapper around a list of quotes. */
@Serializable
public final class QuoteBundle {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * One entry, for element 0; the writer, the reader and childSerializers all read this same
     * stored entry.
     */
    private static final h[] $childSerializers = new h[]{c_2.A(i_2.PUBLICATION, new a_2(25))};
    private final List<Quote> quotes;

    /**
     * Bit 1 marks quotes as read; without it the list defaults to u_2.a.
     */
    public QuoteBundle(int seen, List list, k1_2 marker) {
        if ((seen & 1) == 0) {
            this.quotes = u_2.a;
        } else {
            this.quotes = list;
        }
    }

    public final List<Quote> getQuotes() {
        return this.quotes;
    }

    /**
     * Builds a new instance on every call, separate from the stored entry in $childSerializers.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new na.c_2(Quote.$serializer.INSTANCE, 0);
    }

    /** Serializer for the {@code quotes} field. */
    public static KSerializer quotesSerializer() {
        return _childSerializers$_anonymous_();
    }

    @Override
    public String toString() {
        return "QuoteBundle(quotes=" + this.quotes + ")";
    }

    @Override
    public int hashCode() {
        // Depends only on quotes, the one field equals compares, so equal bundles hash alike.
        return this.quotes.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuoteBundle)) {
            return false;
        }
        if (!r_2.a(this.quotes, ((QuoteBundle) obj).quotes)) {
            return false;
        }
        return true;
    }

    /**
     * quotes equal to u_2.a is left out unless output.q(serialDesc) returns true; the reader then
     * restores u_2.a from the clear bit.
     */
    public static final void write$Self$app_storeRelease(QuoteBundle self, b_2 output, g_2 serialDesc) {
        h[] lazyArr = $childSerializers;
        if (output.q(serialDesc) || !r_2.a(self.quotes, u_2.a)) {
            ((v_2) output).x(serialDesc, 0, (KSerializer) lazyArr[0].getValue(), self.quotes);
        }
    }

    @c9.c_2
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
            // The count 1 and the name quotes must stay in step with index 0 in the reader and
            // writer.
            b1_2 plugin = new b1_2("com.dorrevo.app.feature.home.QuoteBundle", serializer, 1);
            plugin.l("quotes", true);
            descriptor = plugin;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) QuoteBundle.$childSerializers[0].getValue()};
        }

        @Override
        public final QuoteBundle deserialize(ma.c_2 valueDecoder) {
            r_2.e(valueDecoder, "decoder");
            g_2 descriptor2 = descriptor;
            ma.a_2 beginStructure = valueDecoder.c(descriptor2);
            boolean reading = true;
            int seen = 0;
            List list = null;
            h[] lazyArr = QuoteBundle.$childSerializers;
            while (reading) {
                // Only index 0 is known; -1 ends the loop and any other index throws
                // UnknownFieldException.
                int decodeElementIndex = beginStructure.o(descriptor2);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    list = (List) beginStructure.A(descriptor2, 0, (KSerializer) lazyArr[0].getValue(), list);
                    seen |= 1;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.b(descriptor2);
            // The marker is never read; null only selects the bit-mask constructor.
            return new QuoteBundle(seen, list, null);
        }

        public final void serialize(d_2 valueEncoder, QuoteBundle quoteBundle) {
            r_2.e(valueEncoder, "encoder");
            r_2.e(quoteBundle, "value");
            g_2 descriptor2 = descriptor;
            b_2 beginStructure = valueEncoder.c(descriptor2);
            QuoteBundle.write$Self$app_storeRelease(quoteBundle, beginStructure, descriptor2);
            beginStructure.b(descriptor2);
        }

        @Override
        public void serialize(d_2 valueEncoder, Object value) {
            serialize(valueEncoder, (QuoteBundle) value);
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
