/*
 * Holds the progress state returned by ProgressApi.state (day counters, completed lesson ids,
 * lesson titles, the next day's manifest URL, the last completion date and lessons with feedback),
 * every one of them optional in the input. $serializer.deserialize reads elements by index in any
 * order, records each one it sees in a 9-bit mask and passes the mask and values to the marker
 * constructor, which gives absent fields null, an empty list or an empty map. Encoding goes
 * through write$Self, which leaves out fields still holding those defaults. Indexes 0 to 8 must
 * line up across the descriptor, mask bits, decode switch, write$Self and the child serializer
 * array.
 */
package com.dorrevo.app.feature.progress;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;


import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ProgressStateResponse {
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    /**
     * One slot per element index. Only slots 3, 6 and 8 (the two lists and the map) hold lazy
     * serializers; the others are null because their serializers are shared objects used directly.
     */
    private static final Lazy[] $childSerializers;

    /**
     * Null both when the key is absent and when the input gives null; the same holds for every
     * nullable field below.
     */
    private final Integer highestCompletedDay;

    private final Integer maxAvailableDay;

    /**
     * Not null when built by the decoding constructor, which uses an empty list when the key is
     * absent.
     */
    private final List<String> completedLessons;

    private final Boolean tomorrowUnlocked;

    private final String nextDayManifestUrl;

    /**
     * Decoded into a LinkedHashMap, so entries keep their input order; it is an empty map when the
     * key is absent.
     */
    private final Map<String, String> lessonTitles;

    private final String lastCompletionDate;

    private final List<String> lessonsWithFeedback;

    private final Integer nextDay;

    static {
        $stable = 8;
        // One PUBLICATION mode serves all three lazy slots: concurrent first readers may each
        // build a serializer, but only one is kept.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        $childSerializers = new Lazy[]{null, null, null, LazyKt.lazy(mode, () -> _childSerializers$_anonymous_()), null, null,
                LazyKt.lazy(mode, () -> _childSerializers$_anonymous_$0()), null, LazyKt.lazy(mode, () -> _childSerializers$_anonymous_$1())};
    }

    /**
     * Decoding constructor. Its parameters follow element index order, not field order, and each
     * bit value matches an index: 1 highestCompletedDay, 2 nextDay, 4 maxAvailableDay, 8
     * completedLessons, 16 tomorrowUnlocked, 32 nextDayManifestUrl, 64 lessonTitles, 128
     * lastCompletionDate, 256 lessonsWithFeedback. For input
     * {"nextDay":5,"completedLessons":["a"]}, seen is 2 | 8 = 10, so nextDay is 5,
     * completedLessons is [a], and every other field takes its default. No bit is required, so
     * even an empty object decodes.
     */
    public ProgressStateResponse(int seen, Integer highestCompletedDay, Integer nextDay, Integer maxAvailableDay, List completedLessons, Boolean tomorrowUnlocked, String nextDayManifestUrl, Map lessonTitles, String lastCompletionDate, List lessonsWithFeedback, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen & 1) == 0) {
            this.highestCompletedDay = null;
        } else {
            this.highestCompletedDay = highestCompletedDay;
        }
        if ((seen & 2) == 0) {
            this.nextDay = null;
        } else {
            this.nextDay = nextDay;
        }
        if ((seen & 4) == 0) {
            this.maxAvailableDay = null;
        } else {
            this.maxAvailableDay = maxAvailableDay;
        }
        // The default EmptyList is the same value write$Self compares against, so a missing list
        // is left out again when re-encoded.
        this.completedLessons = (seen & 8) == 0 ? EmptyList.INSTANCE : completedLessons;
        if ((seen & 16) == 0) {
            this.tomorrowUnlocked = null;
        } else {
            this.tomorrowUnlocked = tomorrowUnlocked;
        }
        if ((seen & 32) == 0) {
            this.nextDayManifestUrl = null;
        } else {
            this.nextDayManifestUrl = nextDayManifestUrl;
        }
        // Same default and round trip as completedLessons, using EmptyMap.
        this.lessonTitles = (seen & 64) == 0 ? MapsKt.emptyMap() : lessonTitles;
        if ((seen & 128) == 0) {
            this.lastCompletionDate = null;
        } else {
            this.lastCompletionDate = lastCompletionDate;
        }
        // The same fallback as the other collections; without it an unseen list would stay null,
        // because deserialize passes null for every element it did not read.
        this.lessonsWithFeedback = (seen & 256) == 0 ? EmptyList.INSTANCE : lessonsWithFeedback;
    }

    /**
     * Serializer for completedLessons; lessonsWithFeedback gets its own equal instance rather than
     * sharing this one.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    private static final KSerializer _childSerializers$_anonymous_$0() {
        StringSerializer stringSerializer;
        // One StringSerializer object serves as both the key and the value serializer.
        return new LinkedHashMapSerializer(stringSerializer = StringSerializer.INSTANCE, stringSerializer);
    }

    private static final KSerializer _childSerializers$_anonymous_$1() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    /**
     * Each of these three accessors builds a new serializer per call, separate from the lazy
     * instances held in $childSerializers.
     */
    public static KSerializer completedLessonsSerializer() {
        return _childSerializers$_anonymous_();
    }

    public static KSerializer lessonTitlesSerializer() {
        return _childSerializers$_anonymous_$0();
    }

    public static KSerializer lessonsWithFeedbackSerializer() {
        return _childSerializers$_anonymous_$1();
    }

    /**
     * A field is written when encoder.shouldEncodeElementDefault is true or when it differs from its default (null,
     * EmptyList or EmptyMap). Otherwise it is omitted, and a decoder rebuilds it from the
     * constructor defaults.
     */
    public static final void write$Self$app_storeRelease(ProgressStateResponse self, CompositeEncoder encoder, SerialDescriptor serialDesc) {
        Lazy[] lazySerializers = $childSerializers;
        // With a null highestCompletedDay and an encoder that skips defaults, the key is not
        // written at all, rather than written as null.
        if (encoder.shouldEncodeElementDefault(serialDesc, 0) || self.highestCompletedDay != null) {
            encoder.encodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, self.highestCompletedDay);
        }
        if (encoder.shouldEncodeElementDefault(serialDesc, 1) || self.nextDay != null) {
            encoder.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, self.nextDay);
        }
        if (encoder.shouldEncodeElementDefault(serialDesc, 2) || self.maxAvailableDay != null) {
            encoder.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.maxAvailableDay);
        }
        // areEqual relies on List.equals, so any empty list counts as the default and is skipped,
        // not only EmptyList itself; decoding then restores EmptyList.
        if (encoder.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.completedLessons, EmptyList.INSTANCE)) {
            KSerializer kSerializer = (KSerializer) lazySerializers[3].getValue();
            List<String> completedLessons = self.completedLessons;
            encoder.encodeSerializableElement(serialDesc, 3, kSerializer, completedLessons);
        }
        if (encoder.shouldEncodeElementDefault(serialDesc, 4) || self.tomorrowUnlocked != null) {
            encoder.encodeNullableSerializableElement(serialDesc, 4, BooleanSerializer.INSTANCE, self.tomorrowUnlocked);
        }
        if (encoder.shouldEncodeElementDefault(serialDesc, 5) || self.nextDayManifestUrl != null) {
            encoder.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.nextDayManifestUrl);
        }
        // The same rule applies to the map: any empty map equals emptyMap() by Map.equals and is
        // left out.
        if (encoder.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(self.lessonTitles, MapsKt.emptyMap())) {
            KSerializer kSerializer = (KSerializer) lazySerializers[6].getValue();
            Map<String, String> lessonTitles = self.lessonTitles;
            encoder.encodeSerializableElement(serialDesc, 6, kSerializer, lessonTitles);
        }
        if (encoder.shouldEncodeElementDefault(serialDesc, 7) || self.lastCompletionDate != null) {
            encoder.encodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, self.lastCompletionDate);
        }
        if (encoder.shouldEncodeElementDefault(serialDesc, 8) || !Intrinsics.areEqual(self.lessonsWithFeedback, EmptyList.INSTANCE)) {
            KSerializer kSerializer = (KSerializer) lazySerializers[8].getValue();
            List<String> lessonsWithFeedback = self.lessonsWithFeedback;
            encoder.encodeSerializableElement(serialDesc, 8, kSerializer, lessonsWithFeedback);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Compares all nine fields in index order with null-safe areEqual. Lists and maps compare
        // by contents, so an empty ArrayList decoded from [] equals the EmptyList default.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressStateResponse)) {
            return false;
        }
        ProgressStateResponse progressStateResponse = (ProgressStateResponse) other;
        if (!Intrinsics.areEqual(this.highestCompletedDay, progressStateResponse.highestCompletedDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextDay, progressStateResponse.nextDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxAvailableDay, progressStateResponse.maxAvailableDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.completedLessons, progressStateResponse.completedLessons)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tomorrowUnlocked, progressStateResponse.tomorrowUnlocked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextDayManifestUrl, progressStateResponse.nextDayManifestUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lessonTitles, progressStateResponse.lessonTitles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastCompletionDate, progressStateResponse.lastCompletionDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lessonsWithFeedback, progressStateResponse.lessonsWithFeedback)) {
            return false;
        }
        return true;
    }

    public final List<String> getCompletedLessons() {
        return this.completedLessons;
    }

    public final Integer getHighestCompletedDay() {
        return this.highestCompletedDay;
    }

    public final Map<String, String> getLessonTitles() {
        return this.lessonTitles;
    }

    public final List<String> getLessonsWithFeedback() {
        return this.lessonsWithFeedback;
    }

    public final Integer getMaxAvailableDay() {
        return this.maxAvailableDay;
    }

    public final Integer getNextDay() {
        return this.nextDay;
    }

    public final Boolean getTomorrowUnlocked() {
        return this.tomorrowUnlocked;
    }

    @Override
    public int hashCode() {
        // Folds the nine fields in index order as hash = (hash + field) * 31, with null counted as
        // 0. highestCompletedDay ends up multiplied by 31^8 and lessonsWithFeedback is added last
        // with no multiplier; int overflow wraps silently.
        int result;
        Integer highestCompletedDay = this.highestCompletedDay;
        if (highestCompletedDay != null) {
            result = highestCompletedDay.hashCode();
        } else {
            result = 0;
        }
        int hash = result * 31;
        Integer nextDay = this.nextDay;
        if (nextDay != null) {
            result = nextDay.hashCode();
        } else {
            result = 0;
        }
        hash = (hash + result) * 31;
        Integer maxAvailableDay = this.maxAvailableDay;
        if (maxAvailableDay != null) {
            result = maxAvailableDay.hashCode();
        } else {
            result = 0;
        }
        // completedLessons is hashed directly, without the null check used for the nullable
        // fields; lessonTitles and lessonsWithFeedback below are handled the same way.
        hash = ((hash + result) * 31 + this.completedLessons.hashCode()) * 31;
        Boolean tomorrowUnlocked = this.tomorrowUnlocked;
        if (tomorrowUnlocked != null) {
            result = tomorrowUnlocked.hashCode();
        } else {
            result = 0;
        }
        hash = (hash + result) * 31;
        String nextDayManifestUrl = this.nextDayManifestUrl;
        if (nextDayManifestUrl != null) {
            result = nextDayManifestUrl.hashCode();
        } else {
            result = 0;
        }
        hash = (hash + result) * 31;
        hash = (this.lessonTitles.hashCode() + hash) * 31;
        String lastCompletionDate = this.lastCompletionDate;
        if (lastCompletionDate != null) {
            result = lastCompletionDate.hashCode();
        } else {
            result = 0;
        }
        hash = (hash + result) * 31;
        return this.lessonsWithFeedback.hashCode() + hash;
    }

    @Override
    public String toString() {
        Integer highestCompletedDay = this.highestCompletedDay;
        Integer nextDay = this.nextDay;
        Integer maxAvailableDay = this.maxAvailableDay;
        List completedLessons = this.completedLessons;
        Boolean tomorrowUnlocked = this.tomorrowUnlocked;
        String nextDayManifestUrl = this.nextDayManifestUrl;
        Map lessonTitles = this.lessonTitles;
        String lastCompletionDate = this.lastCompletionDate;
        List lessonsWithFeedback = this.lessonsWithFeedback;
        return "ProgressStateResponse(highestCompletedDay=" + highestCompletedDay + ", nextDay=" + nextDay + ", maxAvailableDay=" + maxAvailableDay + ", completedLessons=" + completedLessons + ", tomorrowUnlocked=" + tomorrowUnlocked + ", nextDayManifestUrl=" + nextDayManifestUrl + ", lessonTitles=" + lessonTitles + ", lastCompletionDate=" + lastCompletionDate + ", lessonsWithFeedback=" + lessonsWithFeedback + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns the single shared $serializer instance.
         */
        public final KSerializer serializer() {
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
            // The serial name is the full class name and there are nine elements. true marks every
            // element optional, so input missing any of them still decodes and the constructor
            // supplies the default.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.progress.ProgressStateResponse", serializer, 9);
            pluginGeneratedSerialDescriptor.addElement("highestCompletedDay", true);
            pluginGeneratedSerialDescriptor.addElement("nextDay", true);
            pluginGeneratedSerialDescriptor.addElement("maxAvailableDay", true);
            pluginGeneratedSerialDescriptor.addElement("completedLessons", true);
            pluginGeneratedSerialDescriptor.addElement("tomorrowUnlocked", true);
            pluginGeneratedSerialDescriptor.addElement("nextDayManifestUrl", true);
            pluginGeneratedSerialDescriptor.addElement("lessonTitles", true);
            pluginGeneratedSerialDescriptor.addElement("lastCompletionDate", true);
            pluginGeneratedSerialDescriptor.addElement("lessonsWithFeedback", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = ProgressStateResponse.$childSerializers;
            KSerializer[] serializers = new KSerializer[9];
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(intSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(intSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(intSerializer);
            serializers[3] = (KSerializer) lazySerializers[3].getValue();
            serializers[4] = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[5] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[6] = (KSerializer) lazySerializers[6].getValue();
            serializers[7] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[8] = (KSerializer) lazySerializers[8].getValue();
            return serializers;
        }

        @Override
        public final ProgressStateResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder structDecoder = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = ProgressStateResponse.$childSerializers;
            // Every local starts as null; unread elements reach the constructor as null, and the
            // seen mask decides whether each value is kept or replaced by a default.
            List lessonsWithFeedback = null;
            Integer highestCompletedDay = null;
            Integer nextDay = null;
            Integer maxAvailableDay = null;
            List completedLessons = null;
            Boolean tomorrowUnlocked = null;
            String nextDayManifestUrl = null;
            Map lessonTitles = null;
            String lastCompletionDate = null;
            boolean reading = true;
            // Each case ORs in the bit for its index, and the constructor reads the same bit
            // values to choose between a value and a default.
            int seen = 0;
            while (reading) {
                int index = structDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        highestCompletedDay = (Integer) structDecoder.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, highestCompletedDay);
                        seen |= 1;
                        continue;
                    case 1:
                        nextDay = (Integer) structDecoder.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, nextDay);
                        seen |= 2;
                        continue;
                    case 2:
                        maxAvailableDay = (Integer) structDecoder.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, maxAvailableDay);
                        seen |= 4;
                        continue;
                    case 3:
                        completedLessons = (List) structDecoder.decodeSerializableElement(serialDescriptor, 3, (KSerializer) lazySerializers[3].getValue(), completedLessons);
                        seen |= 8;
                        continue;
                    case 4:
                        tomorrowUnlocked = (Boolean) structDecoder.decodeNullableSerializableElement(serialDescriptor, 4, BooleanSerializer.INSTANCE, tomorrowUnlocked);
                        seen |= 16;
                        continue;
                    case 5:
                        nextDayManifestUrl = (String) structDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, nextDayManifestUrl);
                        seen |= 32;
                        continue;
                    case 6:
                        lessonTitles = (Map) structDecoder.decodeSerializableElement(serialDescriptor, 6, (KSerializer) lazySerializers[6].getValue(), lessonTitles);
                        seen |= 64;
                        continue;
                    case 7:
                        lastCompletionDate = (String) structDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, lastCompletionDate);
                        seen |= 128;
                        continue;
                    case 8:
                        lessonsWithFeedback = (List) structDecoder.decodeSerializableElement(serialDescriptor, 8, (KSerializer) lazySerializers[8].getValue(), lessonsWithFeedback);
                        seen |= 256;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            structDecoder.endStructure(serialDescriptor);
            // Defaults are applied only inside this constructor, never in the loop.
            return new ProgressStateResponse(seen, highestCompletedDay, nextDay, maxAvailableDay, completedLessons, tomorrowUnlocked, nextDayManifestUrl, lessonTitles, lastCompletionDate, lessonsWithFeedback, null);
        }

        /**
         * Wraps write$Self in beginStructure and endStructure on the same descriptor.
         */
        public final void serialize(Encoder encoder, ProgressStateResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder structEncoder = encoder.beginStructure(serialDescriptor);
            ProgressStateResponse.write$Self$app_storeRelease(value, structEncoder, serialDescriptor);
            structEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ProgressStateResponse) value);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
