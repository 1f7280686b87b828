/*
 * Holds a user's makeup status: remaining and monthly quota, seconds studied today, the unlock
 * threshold, unlocked and used-today flags, and a list of missed days as strings.
 * $serializer.deserialize reads element indices, records the ones it sees in a seven-bit mask and
 * calls the marker constructor. There, absent fields take the defaults 0, 0L, false or an empty
 * list. serialize writes through write$Self$app_storeRelease, which leaves out values equal to
 * those defaults unless the format asks for them. The list serializer cached in $childSerializers
 * is shared by writing, decoding and childSerializers.
 */
package com.dorrevo.app.feature.progress;

import kotlin.LazyKt;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.EmptyList;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Every property has a default, so an empty object decodes to zero quota, zero seconds, both flags
 * false and no missed days. MakeupPrompts then falls back to an 1800-second target because
 * unlockSeconds is 0.
 */
@Serializable
public final class MakeupState {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    // Only the missedDays slot needs a serializer, created lazily.
    private static final Lazy[] $childSerializers = {null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_())};
    private final int quotaLeft;
    private final int monthlyQuota;
    private final long todaySeconds;
    private final int unlockSeconds;
    private final boolean unlocked;
    private final boolean todayUsed;
    /**
     * Never null after deserialize. Absent input gives the shared EmptyList, and present input
     * gives the list built by ArrayListSerializer.
     */
    private final List<String> missedDays;

    // Each bit of seenFields marks a property that was present in the decoded input.
    public MakeupState(int seenFields, int quotaLeft, int monthlyQuota, long todaySeconds, int unlockSeconds, boolean unlocked, boolean todayUsed, List missedDays, SerializationConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16, 32 and 64 map to descriptor indices 0 through 6. seenFields 0
        // yields all defaults, and 127 keeps every argument as given.
        if ((seenFields & 1) == 0) {
            this.quotaLeft = 0;
        } else {
            this.quotaLeft = quotaLeft;
        }
        if ((seenFields & 2) == 0) {
            this.monthlyQuota = 0;
        } else {
            this.monthlyQuota = monthlyQuota;
        }
        if ((seenFields & 4) == 0) {
            this.todaySeconds = 0L;
        } else {
            this.todaySeconds = todaySeconds;
        }
        if ((seenFields & 8) == 0) {
            this.unlockSeconds = 0;
        } else {
            this.unlockSeconds = unlockSeconds;
        }
        if ((seenFields & 16) == 0) {
            this.unlocked = false;
        } else {
            this.unlocked = unlocked;
        }
        if ((seenFields & 32) == 0) {
            this.todayUsed = false;
        } else {
            this.todayUsed = todayUsed;
        }
        if ((seenFields & 64) == 0) {
            // Any empty list equals EmptyList, so a state with no missed days is left out again on
            // the next write.
            this.missedDays = EmptyList.INSTANCE;
        } else {
            this.missedDays = missedDays;
        }
    }

    /**
     * Builds a new ArrayListSerializer of strings on every call. $childSerializers caches one
     * result, while createMissedDaysSerializer returns a fresh one each time.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    public static KSerializer createMissedDaysSerializer() {
        return _childSerializers$_anonymous_();
    }

    /**
     * Writes elements 0 through 6 in order. Each one is written when output.shouldEncodeElementDefault(serialDesc) is true
     * or its value differs from the default of 0, 0L, false or an empty list. Changing a default
     * here without changing the constructor would make omitted fields read back wrong.
     */
    public static final void write$Self$app_storeRelease(MakeupState makeupState, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Slot 6 is the only non-null entry, so only index 6 may be read from this array.
        Lazy[] lazySerializers = $childSerializers;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || makeupState.quotaLeft != 0) {
            int quotaLeft = makeupState.quotaLeft;
            output.encodeIntElement(serialDesc, 0, quotaLeft);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || makeupState.monthlyQuota != 0) {
            int monthlyQuota = makeupState.monthlyQuota;
            output.encodeIntElement(serialDesc, 1, monthlyQuota);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || makeupState.todaySeconds != 0L) {
            long todaySeconds = makeupState.todaySeconds;
            output.encodeLongElement(serialDesc, 2, todaySeconds);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || makeupState.unlockSeconds != 0) {
            int unlockSeconds = makeupState.unlockSeconds;
            output.encodeIntElement(serialDesc, 3, unlockSeconds);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || makeupState.unlocked) {
            boolean unlocked = makeupState.unlocked;
            output.encodeBooleanElement(serialDesc, 4, unlocked);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || makeupState.todayUsed) {
            boolean todayUsed = makeupState.todayUsed;
            output.encodeBooleanElement(serialDesc, 5, todayUsed);
        }
        // areEqual uses List.equals, so any empty list, not only EmptyList, counts as the default
        // and is skipped.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(makeupState.missedDays, EmptyList.INSTANCE)) {
            // getValue creates the serializer on first use. In PUBLICATION mode, concurrent first
            // calls may each build one, but all of them see a single stored value.
            KSerializer serializer = (KSerializer) lazySerializers[6].getValue();
            List<String> missedDays = makeupState.missedDays;
            output.encodeSerializableElement(serialDesc, 6, serializer, missedDays);
        }
    }

    /**
     * Compares the scalar fields first and the list last, element by element. Two states with the
     * same missed-day strings in the same order are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MakeupState)) {
            return false;
        }
        MakeupState makeupState = (MakeupState) other;
        if (this.quotaLeft != makeupState.quotaLeft) {
            return false;
        }
        if (this.monthlyQuota != makeupState.monthlyQuota) {
            return false;
        }
        if (this.todaySeconds != makeupState.todaySeconds) {
            return false;
        }
        if (this.unlockSeconds != makeupState.unlockSeconds) {
            return false;
        }
        if (this.unlocked != makeupState.unlocked) {
            return false;
        }
        if (this.todayUsed != makeupState.todayUsed) {
            return false;
        }
        return Intrinsics.areEqual(this.missedDays, makeupState.missedDays);
    }

    public final List<String> getMissedDays() {
        return this.missedDays;
    }

    public final int getQuotaLeft() {
        return this.quotaLeft;
    }

    public final long getTodaySeconds() {
        return this.todaySeconds;
    }

    public final boolean getTodayUsed() {
        return this.todayUsed;
    }

    public final int getUnlockSeconds() {
        return this.unlockSeconds;
    }

    public final boolean getUnlocked() {
        return this.unlocked;
    }

    /**
     * Folds the seven fields in declaration order with the 31 multiplier, using Long.hashCode for
     * todaySeconds, so the result agrees with equals.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.quotaLeft) * 31;
        int withTodaySeconds = ((result + Integer.hashCode(this.monthlyQuota)) * 31 + Long.hashCode(this.todaySeconds)) * 31;
        int withFlags = (((withTodaySeconds + Integer.hashCode(this.unlockSeconds)) * 31 + Boolean.hashCode(this.unlocked)) * 31 + Boolean.hashCode(this.todayUsed)) * 31;
        return this.missedDays.hashCode() + withFlags;
    }

    public String toString() {
        int quotaLeft = this.quotaLeft;
        int monthlyQuota = this.monthlyQuota;
        long todaySeconds = this.todaySeconds;
        int unlockSeconds = this.unlockSeconds;
        boolean unlocked = this.unlocked;
        boolean todayUsed = this.todayUsed;
        List<String> missedDays = this.missedDays;
        StringBuilder sb = new StringBuilder("MakeupState(quotaLeft=").append(quotaLeft).append(", monthlyQuota=").append(monthlyQuota).append(", todaySeconds=");
        sb.append(todaySeconds);
        sb.append(", unlockSeconds=");
        sb.append(unlockSeconds);
        sb.append(", unlocked=");
        sb.append(unlocked);
        sb.append(", todayUsed=");
        sb.append(todayUsed);
        sb.append(", missedDays=");
        sb.append(missedDays);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Stateless, so one INSTANCE serves every call. The descriptor marks all seven elements
     * optional, which is what lets any of them be absent in input.
     */
    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The count 7 and the addElement order fix indices 0 to 6 for deserialize,
            // write$Self$app_storeRelease and childSerializers. Changing one without the others
            // misreads fields.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.progress.MakeupState", serializer, 7);
            pluginDescriptor.addElement("quotaLeft", true);
            pluginDescriptor.addElement("monthlyQuota", true);
            pluginDescriptor.addElement("todaySeconds", true);
            pluginDescriptor.addElement("unlockSeconds", true);
            pluginDescriptor.addElement("unlocked", true);
            pluginDescriptor.addElement("todayUsed", true);
            pluginDescriptor.addElement("missedDays", true);
            descriptor = pluginDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = MakeupState.$childSerializers;
            // Entry order matches the descriptor indices. The list entry comes from the same lazy
            // cache that writing and decoding use.
            return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, (KSerializer) lazySerializers[6].getValue()};
        }

        @Override
        public final MakeupState deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            Lazy[] lazySerializers = MakeupState.$childSerializers;
            // These locals start at the defaults, but the constructor decides what to keep from
            // seenFields, not from these values.
            List missedDays = null;
            int seenFields = 0;
            int quotaLeft = 0;
            int monthlyQuota = 0;
            int unlockSeconds = 0;
            boolean unlocked = false;
            boolean todayUsed = false;
            long todaySeconds = 0L;
            boolean readMore = true;
            while (readMore) {
                // -1 ends the loop. Any index outside 0 to 6 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        readMore = false;
                        break;
                    case 0:
                        quotaLeft = input.decodeIntElement(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    case 1:
                        monthlyQuota = input.decodeIntElement(serialDesc, 1);
                        seenFields |= 2;
                        break;
                    case 2:
                        todaySeconds = input.decodeLongElement(serialDesc, 2);
                        seenFields |= 4;
                        break;
                    case 3:
                        unlockSeconds = input.decodeIntElement(serialDesc, 3);
                        seenFields |= 8;
                        break;
                    case 4:
                        unlocked = input.decodeBooleanElement(serialDesc, 4);
                        seenFields |= 16;
                        break;
                    case 5:
                        todayUsed = input.decodeBooleanElement(serialDesc, 5);
                        seenFields |= 32;
                        break;
                    case 6:
                        missedDays = (List) input.decodeSerializableElement(serialDesc, 6, (KSerializer) lazySerializers[6].getValue(), missedDays);
                        // The bit is set only after the list decodes, so a failing element read
                        // throws before any state is built.
                        seenFields |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The null marker only selects the deserialization constructor.
            return new MakeupState(seenFields, quotaLeft, monthlyQuota, todaySeconds, unlockSeconds, unlocked, todayUsed, missedDays, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Rejects a null encoder or value through checkNotNullParameter before opening the
         * structure.
         */
        public final void serialize(Encoder encoder, MakeupState makeupState) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(makeupState, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            MakeupState.write$Self$app_storeRelease(makeupState, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge. A value of another type fails the cast with ClassCastException.
            serialize(encoder, (MakeupState) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the shared $serializer for use with any kotlinx.serialization format.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
