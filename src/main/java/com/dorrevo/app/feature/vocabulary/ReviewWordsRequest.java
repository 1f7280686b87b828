/*
 * Holds the list of ReviewItem entries sent for a review and makes it serializable with
 * kotlinx.serialization. The only element, "items", is required and is written and read through a
 * list serializer that wraps ReviewItem's own serializer. That list serializer is created once on
 * first use and stored in the shared $childSerializers array, which write$Self, childSerializers
 * and deserialize all read by index 0. Decoding records in a bit mask whether "items" arrived, and
 * the marker constructor throws if it did not. An empty list is a valid value and only an absent
 * key fails.
 */
package com.dorrevo.app.feature.vocabulary;

import kotlin.LazyKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


@Serializable
public final class ReviewWordsRequest {
    public static final Companion Companion = new Companion(null);

    /**
     * Slot 0 belongs to the "items" element. PUBLICATION mode lets concurrent first readers each
     * run the initializer, but all of them then use the single value that got stored first.
     */
    private static final Lazy[] $childSerializers = {
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_())
    };
    private final List<ReviewItem> items;
    public static final int $stable = 8;

    /**
     * Decoding-only constructor: bit 1 of seen is set when "items" was read; without it a
     * missing-field error is thrown and no object is built.
     */
    public /* synthetic */ ReviewWordsRequest(int seen, List items, SerializationConstructorMarker serializationConstructorMarker) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.items = items;
    }

    private static KSerializer _childSerializers$_anonymous_() {
        // Wraps the ReviewItem serializer so the element is handled as a list of ReviewItem
        // objects, each one encoded and decoded with the same two-field layout.
        return new kotlinx.serialization.internal.ArrayListSerializer(ReviewItem.$serializer.INSTANCE);
    }

    // Accessor used by the lazy initializer of $childSerializers.
    public static KSerializer itemsListSerializer() {
        // Creates a new list serializer on each call instead of reading the cached one in
        // $childSerializers, though the two handle elements the same way.
        return _childSerializers$_anonymous_();
    }

    public static final /* synthetic */ void write$Self$app_storeRelease(ReviewWordsRequest self, CompositeEncoder encoder, SerialDescriptor serialDescriptor) {
        // Reading the Lazy here triggers its creation on the first serialization if nothing has
        // touched it yet.
        KSerializer kSerializer = (KSerializer) $childSerializers[0].getValue();
        List<ReviewItem> list = self.items;
        encoder.encodeSerializableElement(serialDescriptor, 0, kSerializer, list);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReviewWordsRequest)) return false;
        List<ReviewItem> otherItems = ((ReviewWordsRequest) other).items;
        List<ReviewItem> items = this.items;
        // Compares the lists element by element with List.equals, so two requests are equal when
        // their ReviewItem entries match in the same order.
        return Intrinsics.areEqual(items, otherItems);
    }

    @Override
    public final int hashCode() {
        // Delegates to the list, so the result follows the order and values of its items.
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "ReviewWordsRequest(items=" + this.items + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE =  new $serializer();

        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.vocabulary.ReviewWordsRequest", $serializer.INSTANCE, 1);
            pluginGeneratedSerialDescriptor.addElement("items", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns the same cached instance that encoding and decoding use, so the descriptor
            // and the actual serializer agree.
            return new KSerializer[]{(KSerializer) ReviewWordsRequest.$childSerializers[0].getValue()};
        }

        @Override
        public final ReviewWordsRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // The array is read once before the loop, and each "items" read below takes the value
            // held in slot 0.
            Lazy[] serializers = ReviewWordsRequest.$childSerializers;
            List list = null;
            boolean running = true;
            int seen = 0;
            while (running) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    running = false;
                } else {
                    // Only index 0 exists in this descriptor; anything else is rejected as an
                    // unknown field.
                    if (decodeElementIndex != 0) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    // The list decoded so far is handed back as the previous value, so what
                    // happens when "items" appears twice depends on the format's decoder.
                    list = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, (KSerializer) serializers[0].getValue(), list);
                    seen |= 1;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // list stays null when "items" never appeared, but in that case seen is 0 and the
            // constructor throws before storing it.
            return new ReviewWordsRequest(seen, list, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ReviewWordsRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            ReviewWordsRequest.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point from the KSerializer interface; it casts and forwards to the
            // typed overload above.
            serialize(encoder, (ReviewWordsRequest) value);
        }
    }

}
