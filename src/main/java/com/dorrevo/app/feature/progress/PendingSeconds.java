/*
 * Holds one user's pending seconds as a map from bucket key to a Double amount, and carries its
 * own kotlinx.serialization serializer. Encoding runs serialize, then beginStructure, write$Self
 * and endStructure. Decoding in $serializer.deserialize reads element indexes, marks each field it
 * finds in a bitmask and passes both to the marker constructor, which rejects the object unless
 * both fields were seen. The indexes (0 userId, 1 seconds) must stay the same in the descriptor,
 * the decode loop, write$Self and the child serializer array, whose one lazily built map
 * serializer is used for both encoding and decoding.
 */
package com.dorrevo.app.feature.progress;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;


import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pending study seconds of one user, keyed by bucket.
 */
@Serializable
public final class PendingSeconds {
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    /**
     * Indexed by element: slot 0 is null because userId uses the shared LongSerializer directly,
     * and slot 1 lazily builds the String-to-Double map serializer.
     */
    private static final Lazy[] $childSerializers;
    private final long userId;
    private final Map<String, Double> seconds;

    static {
        $stable = 8;
        // PUBLICATION mode lets concurrent first readers each build a serializer but publishes
        // only one, so no lock is held.
        $childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_())};
    }

    /**
     * Decoding constructor: bit value 1 in seen means userId was read and 2 means seconds was
     * read. Both are required, so seen & 3 must equal 3. For example, input with only userId gives
     * seen = 1, 1 & 3 = 1, and the exception reports the missing field using the descriptor.
     */
    public PendingSeconds(int seen, long userId, Map seconds, SerializationConstructorMarker marker) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this line is never reached; it only
            // ends the branch.
            throw null;
        }
        this.userId = userId;
        this.seconds = seconds;
    }

    private static final KSerializer _childSerializers$_anonymous_() {
        return new LinkedHashMapSerializer(StringSerializer.INSTANCE, DoubleSerializer.INSTANCE);
    }

    /**
     * Builds a new serializer on every call instead of returning the lazy one in
     * $childSerializers; both are built with the same key and value serializers.
     */
    public static KSerializer secondsSerializer() {
        return _childSerializers$_anonymous_();
    }

    /**
     * Both fields are written on every call, in descriptor order (0 userId, 1 seconds), since
     * neither has a default.
     */
    public static final void write$Self$app_storeRelease(PendingSeconds self, CompositeEncoder encoder, SerialDescriptor serialDesc) {
        Lazy[] lazySerializers = $childSerializers;
        long property = self.userId;
        encoder.encodeLongElement(serialDesc, 0, property);
        // Reading the lazy slot builds the map serializer on first use; that same instance is then
        // used by childSerializers and deserialize.
        encoder.encodeSerializableElement(serialDesc, 1, (KSerializer) lazySerializers[1].getValue(), self.seconds);
    }

    @Override
    public boolean equals(Object other) {
        // Equal when userId matches and the maps hold the same entries by Map.equals; values
        // compare with Double.equals, so NaN equals NaN and 0.0 differs from -0.0.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingSeconds)) {
            return false;
        }
        PendingSeconds pendingSeconds = (PendingSeconds) other;
        if (this.userId != pendingSeconds.userId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seconds, pendingSeconds.seconds)) {
            return false;
        }
        return true;
    }

    public final Map<String, Double> getSeconds() {
        return this.seconds;
    }

    @Override
    public int hashCode() {
        // Computed as 31 * hash(userId) + hash(map), over the same fields equals checks; userId 2
        // with an empty map gives 31 * 2 + 0 = 62.
        int result = (Long.hashCode(this.userId) * 31) + this.seconds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        long property = this.userId;
        Map map = this.seconds;
        return "PendingSeconds(userId=" + property + ", seconds=" + map + ")";
    }

    /**
     * Rejects a null map with a NullPointerException and stores the given map itself, so later
     * changes made through the caller's reference show through here.
     */
    public PendingSeconds(long userId, Map<String, Double> seconds) {
        Intrinsics.checkNotNullParameter(seconds, "seconds");
        this.userId = userId;
        this.seconds = seconds;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns the single shared $serializer instance, which formats use to encode and decode
         * this type.
         */
        public final KSerializer<PendingSeconds> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Must be assigned before the static block below, which passes it into the descriptor;
         * static initializers run in source order.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public $serializer() {
        }

        static {
            $stable = 8;
            $serializer serializer = INSTANCE;
            // The serial name is the full class name and there are exactly two elements; false
            // marks each one required, which is why the decoding constructor demands both bits.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.progress.PendingSeconds", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("userId", false);
            pluginGeneratedSerialDescriptor.addElement("seconds", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = PendingSeconds.$childSerializers;
            // userId needs no lazy slot because LongSerializer is a shared object.
            return new KSerializer[]{LongSerializer.INSTANCE, (KSerializer) lazySerializers[1].getValue()};
        }

        @Override
        public final PendingSeconds deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder structDecoder = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = PendingSeconds.$childSerializers;
            int seen = 0;
            long userId = 0L;
            // Stays null if seconds never appears; the constructor call below then throws before a
            // null map can be stored.
            Map seconds = null;
            boolean reading = true;
            while (reading) {
                int index = structDecoder.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        seconds = (Map) structDecoder.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializers[1].getValue(), seconds);
                        seen |= 2;
                        continue;
                    }
                    userId = structDecoder.decodeLongElement(serialDescriptor, 0);
                    seen |= 1;
                    continue;
                }
                reading = false;
            }
            structDecoder.endStructure(serialDescriptor);
            return new PendingSeconds(seen, userId, seconds, null);
        }

        /**
         * Wraps write$Self in beginStructure and endStructure on the same descriptor, so the
         * encoder sees the element writes as one structure.
         */
        public final void serialize(Encoder encoder, PendingSeconds value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder structEncoder = encoder.beginStructure(serialDescriptor);
            PendingSeconds.write$Self$app_storeRelease(value, structEncoder, serialDescriptor);
            structEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (PendingSeconds) value);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
