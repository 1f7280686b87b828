/*
 * Pairs an English and a Chinese string and converts them to and from kotlinx.serialization form.
 * Both elements are optional with an empty-string default. The writer omits empty values, and the
 * reader records in a bit mask which elements arrived so the marker constructor can put "" into
 * the rest. Companion.serializer() hands out the single $serializer, whose serialize goes through
 * write$Self.
 */
package com.dorrevo.app.feature.home;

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


import kotlin.jvm.internal.Intrinsics;

/** One quote as an English and Chinese pair. */
@Serializable
public final class Quote {
    public static final Companion Companion = new Companion(null);
    /**
     * Element 1, seen bit 2.
     */
    private final String cn;
    /**
     * Element 0, seen bit 1.
     */
    private final String en;

    /**
     * Called by deserialize. Example: seen = 1 means only en was read, so cn becomes ""; seen = 0
     * gives two empty strings.
     */
    public Quote(int seen, String en, String cn, SerializationConstructorMarker marker) {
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

    /**
     * Rejects null for either argument before anything is assigned.
     */
    public Quote(String en, String cn) {
        Intrinsics.checkNotNullParameter(en, "en");
        Intrinsics.checkNotNullParameter(cn, "cn");
        this.en = en;
        this.cn = cn;
    }

    @Override
    public String toString() {
        return "Quote(en=" + this.en + ", cn=" + this.cn + ")";
    }

    @Override
    public int hashCode() {
        // Computes en.hashCode() * 31 + cn.hashCode() from the same two fields equals compares.
        return this.cn.hashCode() + this.en.hashCode() * 31;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Quote)) {
            return false;
        }
        Quote quote = (Quote) other;
        // Both strings must match for two quotes to be equal.
        if (!Intrinsics.areEqual(this.en, quote.en)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cn, quote.cn)) {
            return false;
        }
        return true;
    }

    /**
     * An empty en or cn is left out unless output.shouldEncodeElementDefault(serialDesc) returns true; reading it back
     * restores the same empty string, so the value survives the round trip.
     */
    public static final void write$Self$app_storeRelease(Quote self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Example: en = "" is skipped by default, while en = "Less is more." is written as element
        // 0.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.en, "")) {
            output.encodeStringElement(serialDesc, 0, self.en);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.cn, "")) {
            output.encodeStringElement(serialDesc, 1, self.cn);
        }
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element order gives en index 0 and cn index 1; true marks each one as optional.
            PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.home.Quote", serializer, 2);
            plugin.addElement("en", true);
            plugin.addElement("cn", true);
            descriptor = plugin;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One string serializer instance fills both slots, in element order.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final Quote deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            String en = null;
            String cn = null;
            // Reads until the decoder reports -1 (DECODE_DONE); a repeated element simply
            // overwrites the earlier string.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    en = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    cn = beginStructure.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else {
                    // Any index other than 0 or 1 aborts with UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The marker constructor applies the defaults for elements that were not read.
            return new Quote(seen, en, cn, null);
        }

        public final void serialize(Encoder valueEncoder, Quote quote) {
            Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
            Intrinsics.checkNotNullParameter(quote, "value");
            SerialDescriptor serialDescriptor = descriptor;
            // write$Self runs between beginStructure and endStructure.
            CompositeEncoder beginStructure = valueEncoder.beginStructure(serialDescriptor);
            Quote.write$Self$app_storeRelease(quote, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder valueEncoder, Object value) {
            // The Object overload casts, so a value of another type throws ClassCastException.
            serialize(valueEncoder, (Quote) value);
        }
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the shared $serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
