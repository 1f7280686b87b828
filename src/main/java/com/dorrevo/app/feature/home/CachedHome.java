/*
 * Holds a last-seen home snapshot made of a ProgressStateResponse, a minute total and a set of
 * date strings, and converts it to and from kotlinx.serialization form. Writing runs
 * $serializer.serialize into write$Self, which always emits state and skips totalMinutes and
 * checkedInDates while they equal 0 and an empty set. Reading runs $serializer.deserialize, which
 * loops over element indices, records each element read in a bit mask and hands the mask to the
 * marker constructor. That constructor gives absent optional fields their defaults and rejects an
 * absent state. The set serializer is built lazily and shared through $childSerializers by the
 * writer, the reader and childSerializers.
 */
package com.dorrevo.app.feature.home;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import com.dorrevo.app.feature.progress.ProgressStateResponse;

import kotlin.collections.EmptySet;

import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;


import kotlinx.serialization.internal.LinkedHashSetSerializer;

/** Last-seen home state, as saved and loaded by {@link HomeStateStore}. */
@Serializable
public final class CachedHome {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Only slot 2, for checkedInDates, holds a lazy serializer; state and totalMinutes use
     * singleton serializers named directly, so their slots stay null. PUBLICATION mode lets racing
     * threads each build one, but a single value is kept.
     */
    private static final Lazy[] $childSerializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_())};
    /**
     * Element 2, seen bit 4; defaults to EmptySet when absent.
     */
    private final Set<String> checkedInDates;
    /**
     * Element 0, seen bit 1, required: it has no default.
     */
    private final ProgressStateResponse state;
    /**
     * Element 1, seen bit 2; 0 when absent from the input.
     */
    private final long totalMinutes;

    /**
     * Each call builds a new LinkedHashSetSerializer over strings; the lazy slot in
     * $childSerializers caches one of them.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new LinkedHashSetSerializer(StringSerializer.INSTANCE);
    }

    /** Serializer for the {@code checkedInDates} field. */
    public static KSerializer checkedInDatesSerializer() {
        // Returns a new instance per call, not the cached one in $childSerializers[2].
        return _childSerializers$_anonymous_();
    }

    /**
     * Used by deserialize: seen carries bit 1 for state, 2 for totalMinutes and 4 for
     * checkedInDates. Example: seen = 5 means state and the dates were read, so totalMinutes falls
     * back to 0.
     */
    public CachedHome(int seen, ProgressStateResponse state, long totalMinutes, Set checkedInDates, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: seen = 6 gives 6 & 1 = 0, so the missing-field error is raised using the
        // descriptor's element names.
        if (1 != (seen & 1)) {
            // "state" is required
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // throw null raises a NullPointerException, so construction stops even if throwMissingFieldException
            // returns.
            throw null;
        }
        this.state = state;
        if ((seen & 2) == 0) {
            this.totalMinutes = 0L;
        } else {
            this.totalMinutes = totalMinutes;
        }
        // Absent checkedInDates becomes EmptySet, the same value the writer compares against before
        // skipping it.
        if ((seen & 4) == 0) {
            this.checkedInDates = EmptySet.INSTANCE;
        } else {
            this.checkedInDates = checkedInDates;
        }
    }

    public final ProgressStateResponse getState() {
        return this.state;
    }

    public final long getTotalMinutes() {
        return this.totalMinutes;
    }

    public final Set<String> getCheckedInDates() {
        return this.checkedInDates;
    }

    /**
     * A null state or checkedInDates throws before any field is set; the set reference is stored
     * as passed.
     */
    public CachedHome(ProgressStateResponse state, long totalMinutes, Set<String> checkedInDates) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(checkedInDates, "checkedInDates");
        this.state = state;
        this.totalMinutes = totalMinutes;
        this.checkedInDates = checkedInDates;
    }

    @Override
    public String toString() {
        return "CachedHome(state=" + this.state + ", totalMinutes=" + this.totalMinutes + ", checkedInDates=" + this.checkedInDates + ")";
    }

    @Override
    public int hashCode() {
        // Computes (state.hashCode() * 31 + Long.hashCode(totalMinutes)) * 31 +
        // checkedInDates.hashCode() from the same three fields equals compares, so equal objects
        // hash alike.
        return this.checkedInDates.hashCode() + (this.state.hashCode() * 31 + Long.hashCode(this.totalMinutes)) * 31;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CachedHome)) {
            return false;
        }
        CachedHome cachedHome = (CachedHome) other;
        // Sets are compared with equals, so two sets holding the same strings match whatever their
        // order or class.
        if (!Intrinsics.areEqual(this.state, cachedHome.state) || this.totalMinutes != cachedHome.totalMinutes || !Intrinsics.areEqual(this.checkedInDates, cachedHome.checkedInDates)) {
            return false;
        }
        return true;
    }

    /**
     * Writes in element order. state is always written; the other two are skipped when they hold
     * their defaults, unless output.shouldEncodeElementDefault(serialDesc) returns true.
     */
    public static final void write$Self$app_storeRelease(CachedHome self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The lazy set serializer is forced only when the dates element is actually written.
        Lazy[] lazySerializers = $childSerializers;
        output.encodeSerializableElement(serialDesc, 0, ProgressStateResponse.$serializer.INSTANCE, self.state);
        // Example: totalMinutes = 0 is omitted by default, while 45 is written as a long.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.totalMinutes != 0L) {
            output.encodeLongElement(serialDesc, 1, self.totalMinutes);
        }
        // The comparison uses equals, so an empty set of any Set class counts as the default and
        // is omitted.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.checkedInDates, EmptySet.INSTANCE)) {
            output.encodeSerializableElement(serialDesc, 2, (KSerializer) lazySerializers[2].getValue(), self.checkedInDates);
        }
    }

    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            // CachedHome has no type parameters, so the array is empty.
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Declaration order fixes the element indices 0, 1 and 2 used by the reader and
            // writer; false marks state as required, true marks the other two optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.home.CachedHome", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("state", false);
            pluginGeneratedSerialDescriptor.addElement("totalMinutes", true);
            pluginGeneratedSerialDescriptor.addElement("checkedInDates", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = CachedHome.$childSerializers;
            // Order must match the descriptor's element indices.
            return new KSerializer[]{ProgressStateResponse.$serializer.INSTANCE, LongSerializer.INSTANCE, (KSerializer) lazySerializers[2].getValue()};
        }

        @Override
        public final CachedHome deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = CachedHome.$childSerializers;
            boolean reading = true;
            // Locals start at null or 0 and change only when their element arrives; seen records
            // which did.
            int seen = 0;
            ProgressStateResponse state = null;
            Set checkedInDates = null;
            long totalMinutes = 0;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // The earlier value is passed along, so a repeated state element reaches the
                    // serializer as its previous value.
                    state = (ProgressStateResponse) beginStructure.decodeSerializableElement(serialDescriptor, 0, ProgressStateResponse.$serializer.INSTANCE, state);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    totalMinutes = beginStructure.decodeLongElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (decodeElementIndex != 2) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    checkedInDates = (Set) beginStructure.decodeSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), checkedInDates);
                    seen |= 4;
                }
            }
            // endStructure follows the loop so the decoder can close the structure.
            beginStructure.endStructure(serialDescriptor);
            // The marker constructor then applies defaults or rejects a missing state.
            return new CachedHome(seen, state, totalMinutes, checkedInDates, null);
        }

        public final void serialize(Encoder encoder, CachedHome value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            // Elements are written between beginStructure and endStructure, and write$Self makes
            // the per-element choices.
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            CachedHome.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The Object overload casts, so a value of any other type throws ClassCastException.
            serialize(encoder, (CachedHome) value);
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
