/*
 * Wraps a list of Quote values and converts it to and from kotlinx.serialization form as one
 * optional element, quotes. The writer skips an empty list. The reader sets bit 1 when the element
 * arrives, and the marker constructor puts an empty list in place otherwise. The list serializer,
 * which uses Quote's serializer for each item, is built lazily and shared through
 * $childSerializers by write$Self, deserialize and childSerializers.
 */
package com.dorrevo.app.feature.home;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import kotlin.jvm.internal.Intrinsics;

/** Serializable wrapper around a list of quotes. */
@Serializable
public final class QuoteBundle {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Slot 0 matches element 0; PUBLICATION mode may build the serializer more than once under
     * contention but keeps a single value.
     */
    private static final Lazy[] $childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_())};
    /**
     * Element 0, seen bit 1.
     */
    private final List<Quote> quotes;

    /**
     * Bit 1 marks quotes as read; without it the list defaults to EmptyList.
     */
    public QuoteBundle(int seen, List quotes, SerializationConstructorMarker marker) {
        // Example: input with no quotes key leaves seen = 0, so 0 & 1 = 0 and the list is empty.
        if ((seen & 1) == 0) {
            this.quotes = CollectionsKt.emptyList();
        } else {
            this.quotes = quotes;
        }
    }

    /**
     * Returns the stored list itself.
     */
    public final List<Quote> getQuotes() {
        return this.quotes;
    }

    private static final KSerializer _childSerializers$_anonymous_() {
        // Builds a new ArrayListSerializer per call, which encodes each item with
        // Quote.$serializer.
        return new kotlinx.serialization.internal.ArrayListSerializer(Quote.$serializer.INSTANCE);
    }

    /** Serializer for the {@code quotes} field. */
    public static KSerializer quotesSerializer() {
        // Returns a fresh instance on each call, not the cached one in $childSerializers[0].
        return _childSerializers$_anonymous_();
    }

    @Override
    public String toString() {
        return "QuoteBundle(quotes=" + this.quotes + ")";
    }

    @Override
    public int hashCode() {
        // Delegates to the list, which matches equals comparing only the list.
        return this.quotes.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuoteBundle)) {
            return false;
        }
        // List equality compares items in order with Quote.equals, so the same quotes in another
        // order are not equal.
        if (!Intrinsics.areEqual(this.quotes, ((QuoteBundle) other).quotes)) {
            return false;
        }
        return true;
    }

    /**
     * quotes equal to EmptyList is left out unless output.shouldEncodeElementDefault(serialDesc) returns true; the reader then
     * restores EmptyList from the clear bit.
     */
    public static final void write$Self$app_storeRelease(QuoteBundle self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] lazySerializers = $childSerializers;
        // The comparison uses equals, so any empty List counts as the default and is skipped; a
        // list of two quotes is written in full.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.quotes, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 0, (KSerializer) lazySerializers[0].getValue(), self.quotes);
        }
    }

    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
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
            // One element, quotes, at index 0; true marks it optional.
            PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.home.QuoteBundle", serializer, 1);
            plugin.addElement("quotes", true);
            descriptor = plugin;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Forces the lazy list serializer that the reader and writer also share.
            return new KSerializer[]{(KSerializer) QuoteBundle.$childSerializers[0].getValue()};
        }

        @Override
        public final QuoteBundle deserialize(kotlinx.serialization.encoding.Decoder valueDecoder) {
            Intrinsics.checkNotNullParameter(valueDecoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder beginStructure = valueDecoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            List quotes = null;
            // Fetched once before the loop so each read reuses the same lazy slot.
            Lazy[] lazySerializers = QuoteBundle.$childSerializers;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // The previous list is passed as the old value, so a repeated element hands it
                    // to the list serializer.
                    quotes = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), quotes);
                    seen |= 1;
                } else {
                    // Any index other than 0 aborts with UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The marker constructor substitutes an empty list when seen is 0.
            return new QuoteBundle(seen, quotes, null);
        }

        public final void serialize(Encoder valueEncoder, QuoteBundle quoteBundle) {
            Intrinsics.checkNotNullParameter(valueEncoder, "encoder");
            Intrinsics.checkNotNullParameter(quoteBundle, "value");
            SerialDescriptor serialDescriptor = descriptor;
            // write$Self runs between beginStructure and endStructure.
            CompositeEncoder beginStructure = valueEncoder.beginStructure(serialDescriptor);
            QuoteBundle.write$Self$app_storeRelease(quoteBundle, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder valueEncoder, Object value) {
            // The Object overload casts, so a value of another type throws ClassCastException.
            serialize(valueEncoder, (QuoteBundle) value);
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
