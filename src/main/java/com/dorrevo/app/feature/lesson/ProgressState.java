/*
 * Holds a seven-element lesson progress snapshot and its kotlinx.serialization support. The nested
 * $serializer reads elements by index into locals and sets one bit per element seen. It then
 * passes the values and the bit mask to the mask constructor, which swaps in defaults for unset
 * bits. Encoding runs write$Self$app_storeRelease between beginStructure and endStructure. The
 * list and map element serializers sit in the shared $childSerializers array, indexed by element
 * position, and childSerializers, deserialize and write$Self all read them from there. equals,
 * hashCode and toString cover all seven fields in declaration order.
 */
package com.dorrevo.app.feature.lesson;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serialized progress snapshot with seven optional elements. Absent elements decode to null,
 * except completedLessons and lessonTitles, which fall back to EmptyList and EmptyMap.
 */
@Serializable
public final class ProgressState {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Slots match element indices 0 to 6. Only slots 3 and 4 hold Lazy serializers, because the
     * other elements use the Int, Boolean and String singletons directly. PUBLICATION mode lets
     * concurrent first reads each build a serializer, but only one value is kept and returned
     * afterwards.
     */
    private static final Lazy[] $childSerializers = {null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> completedLessonsSerializer()), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> lessonTitlesSerializer()), null, null};
    private final Integer highestCompletedDay;
    private final Integer nextDay;
    private final Integer maxAvailableDay;
    private final List<String> completedLessons;
    private final Map<String, String> lessonTitles;
    private final Boolean tomorrowUnlocked;
    private final String lastCompletionDate;

    /**
     * Plugin-style serializer that maps the seven fields to descriptor element indices 0 to 6 in
     * field order. That order must stay the same across the descriptor, childSerializers,
     * deserialize's switch and write$Self.
     */
    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        public $serializer() {
        }

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor
            // constructor takes this same serializer object.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count 7 must equal the number of addElement calls below, otherwise
            // indices and descriptor disagree.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.lesson.ProgressState", serializer, 7);
            // The true flag marks each element optional, so input that omits it still decodes, and
            // the constructor fills in the default.
            pluginGeneratedSerialDescriptor.addElement("highestCompletedDay", true);
            pluginGeneratedSerialDescriptor.addElement("nextDay", true);
            pluginGeneratedSerialDescriptor.addElement("maxAvailableDay", true);
            pluginGeneratedSerialDescriptor.addElement("completedLessons", true);
            pluginGeneratedSerialDescriptor.addElement("lessonTitles", true);
            pluginGeneratedSerialDescriptor.addElement("tomorrowUnlocked", true);
            pluginGeneratedSerialDescriptor.addElement("lastCompletionDate", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Returns one serializer per element index. The three Integer elements, the Boolean and
         * the String are wrapped with getNullable, while indices 3 and 4 come unwrapped from the
         * Lazy slots.
         */
        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = ProgressState.$childSerializers;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), (KSerializer) childSerializers[3].getValue(), (KSerializer) childSerializers[4].getValue(), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        /**
         * Loops over whatever element indices the decoder reports, in the order they arrive, until
         * it signals the end. It then builds the object through the mask constructor, so any
         * element never seen gets its default rather than the local's null.
         */
        @Override
        public final ProgressState deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            int previousMask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder structureDecoderBeginStructure = decoder.beginStructure(descriptor2);
            Lazy[] childSerializers = ProgressState.$childSerializers;
            // These locals double as the previous value passed to each decode call. If an index
            // repeats, the earlier result is handed back to the decoder.
            Integer highestCompletedDay = null;
            Integer nextDay = null;
            Integer maxAvailableDay = null;
            List completedLessons = null;
            Map lessonTitles = null;
            Boolean tomorrowUnlocked = null;
            String lastCompletionDate = null;
            boolean decoding = true;
            // Bit n records that element n appeared; for input holding only nextDay and
            // lessonTitles the mask ends as 2 | 16 = 18.
            int presentMask = 0;
            while (decoding) {
                // The decoder returns -1 when the structure has no more elements, which ends the
                // loop.
                int iDecodeElementIndex = structureDecoderBeginStructure.decodeElementIndex(descriptor2);
                switch (iDecodeElementIndex) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        // A nullable decode accepts an explicit null. The bit is still set, and
                        // the field ends up null either way.
                        highestCompletedDay = (Integer) structureDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 0, IntSerializer.INSTANCE, highestCompletedDay);
                        presentMask |= 1;
                        break;
                    case 1:
                        nextDay = (Integer) structureDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 1, IntSerializer.INSTANCE, nextDay);
                        presentMask |= 2;
                        break;
                    case 2:
                        maxAvailableDay = (Integer) structureDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 2, IntSerializer.INSTANCE, maxAvailableDay);
                        presentMask |= 4;
                        break;
                    case 3:
                        previousMask = presentMask;
                        // Unlike the scalar elements, the list uses the non-nullable decode with
                        // the cached ArrayListSerializer from slot 3.
                        completedLessons = (List) structureDecoderBeginStructure.decodeSerializableElement(descriptor2, 3, (KSerializer) childSerializers[3].getValue(), completedLessons);
                        presentMask = previousMask | 8;
                        break;
                    case 4:
                        previousMask = presentMask;
                        lessonTitles = (Map) structureDecoderBeginStructure.decodeSerializableElement(descriptor2, 4, (KSerializer) childSerializers[4].getValue(), lessonTitles);
                        presentMask = previousMask | 16;
                        break;
                    case 5:
                        tomorrowUnlocked = (Boolean) structureDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 5, BooleanSerializer.INSTANCE, tomorrowUnlocked);
                        presentMask |= 32;
                        break;
                    case 6:
                        lastCompletionDate = (String) structureDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, lastCompletionDate);
                        presentMask |= 64;
                        break;
                    // Any index the descriptor does not define raises UnknownFieldException
                    // instead of being skipped.
                    default:
                        throw new UnknownFieldException(iDecodeElementIndex);
                }
            }
            // endStructure must follow the loop so the decoder can finish the structure before the
            // object is built.
            structureDecoderBeginStructure.endStructure(descriptor2);
            // The trailing null fills the SerializationConstructorMarker parameter, which only
            // marks this as the deserialization constructor.
            return new ProgressState(presentMask, highestCompletedDay, nextDay, maxAvailableDay, completedLessons, lessonTitles, tomorrowUnlocked, lastCompletionDate, null);
        }

        /**
         * Opens a structure, writes the fields through write$Self, and closes the structure, in
         * that order.
         */
        public final void serialize(Encoder encoder, ProgressState value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder structureEncoderBeginStructure = encoder.beginStructure(descriptor2);
            ProgressState.write$Self$app_storeRelease(value, structureEncoderBeginStructure, descriptor2);
            structureEncoderBeginStructure.endStructure(descriptor2);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * ProgressState has no type parameters, so the shared empty array is returned.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Untyped bridge that casts to ProgressState before delegating; a value of another type
         * throws ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ProgressState) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Hands out the single $serializer.INSTANCE, so every caller shares one descriptor and one
         * child serializer cache.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Bit n of presentMask is set when element n was present in the decoded input.
    public ProgressState(int presentMask, Integer highestCompletedDay, Integer nextDay, Integer maxAvailableDay, List completedLessons, Map lessonTitles, Boolean tomorrowUnlocked, String lastCompletionDate, SerializationConstructorMarker serializationConstructorMarker) {
        // With mask 18 (bits 1 and 4), only nextDay and lessonTitles take their arguments. The
        // other five get null, EmptyList or EmptyMap, even if non-null arguments are passed for
        // them.
        if ((presentMask & 1) == 0) {
            this.highestCompletedDay = null;
        } else {
            this.highestCompletedDay = highestCompletedDay;
        }
        if ((presentMask & 2) == 0) {
            this.nextDay = null;
        } else {
            this.nextDay = nextDay;
        }
        if ((presentMask & 4) == 0) {
            this.maxAvailableDay = null;
        } else {
            this.maxAvailableDay = maxAvailableDay;
        }
        // An absent completedLessons becomes EmptyList, never null. hashCode relies on this because it
        // calls completedLessons.hashCode() without a null check.
        if ((presentMask & 8) == 0) {
            this.completedLessons = CollectionsKt.emptyList();
        } else {
            this.completedLessons = completedLessons;
        }
        // The same fallback applies here: an absent lessonTitles becomes EmptyMap, which hashCode
        // also dereferences unchecked.
        if ((presentMask & 16) == 0) {
            this.lessonTitles = MapsKt.emptyMap();
        } else {
            this.lessonTitles = lessonTitles;
        }
        if ((presentMask & 32) == 0) {
            this.tomorrowUnlocked = null;
        } else {
            this.tomorrowUnlocked = tomorrowUnlocked;
        }
        if ((presentMask & 64) == 0) {
            this.lastCompletionDate = null;
        } else {
            this.lastCompletionDate = lastCompletionDate;
        }
    }

    /**
     * Keys and values both use StringSerializer, the serializer also used for the String element
     * lastCompletionDate.
     */
    private static final KSerializer lessonTitlesSerializerFactory() {
        // LinkedHashMapSerializer decodes into a LinkedHashMap, so titles keep the order in which
        // they appeared in the input.
        return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
    }

    /**
     * Elements use StringSerializer, matching List<String>.
     */
    private static final KSerializer completedLessonsSerializerFactory() {
        // ArrayListSerializer decodes into an ArrayList in input order.
        return new kotlinx.serialization.internal.ArrayListSerializer(StringSerializer.INSTANCE);
    }

    /**
     * Each call builds a new serializer, which is why the Lazy slots in $childSerializers cache
     * the result of this method and completedLessonsSerializer.
     */
    public static KSerializer lessonTitlesSerializer() {
        return lessonTitlesSerializerFactory();
    }

    public static KSerializer completedLessonsSerializer() {
        return completedLessonsSerializerFactory();
    }

    /**
     * Returns the stored list itself without copying.
     */
    public final List<String> getCompletedLessons() {
        return this.completedLessons;
    }

    public final Integer getHighestCompletedDay() {
        return this.highestCompletedDay;
    }

    public final String getLastCompletionDate() {
        return this.lastCompletionDate;
    }

    public final Map<String, String> getLessonTitles() {
        return this.lessonTitles;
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

    /**
     * Skips any element equal to its default (null, EmptyList or EmptyMap) unless output.shouldEncodeElementDefault asks for
     * defaults. Decoding the output therefore rebuilds an equal object.
     */
    public static final void write$Self$app_storeRelease(ProgressState self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer kSerializer;
        List<String> list;
        KSerializer kSerializer2;
        Map<String, String> map;
        // The list and map serializers are read from the same Lazy slots that deserialize uses.
        Lazy[] childSerializers = $childSerializers;
        // shouldEncodeElementDefault is consulted first. When it returns true, even a null
        // highestCompletedDay is written out as an explicit null.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.highestCompletedDay != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, self.highestCompletedDay);
        }
        // Example: a snapshot with only nextDay = 3 set, and defaults not requested, writes just
        // this one element.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.nextDay != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, self.nextDay);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.maxAvailableDay != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.maxAvailableDay);
        }
        // The comparison uses Intrinsics.areEqual, the same check equals() uses, so an equal list is omitted
        // too, not only the same instance.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.completedLessons, CollectionsKt.emptyList())) {
            kSerializer2 = (KSerializer) childSerializers[3].getValue();
            list = self.completedLessons;
            output.encodeSerializableElement(serialDesc, 3, kSerializer2, list);
        }
        // An empty lessonTitles map, whatever its class, equals EmptyMap and is omitted unless
        // defaults are requested.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.lessonTitles, MapsKt.emptyMap())) {
            kSerializer = (KSerializer) childSerializers[4].getValue();
            map = self.lessonTitles;
            output.encodeSerializableElement(serialDesc, 4, kSerializer, map);
        }
        // tomorrowUnlocked is left out only when null, so a false value is always written.
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.tomorrowUnlocked != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, BooleanSerializer.INSTANCE, self.tomorrowUnlocked);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.lastCompletionDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, self.lastCompletionDate);
        }
    }

    /**
     * Compares all seven fields with Intrinsics.areEqual. Two nulls count as equal, and the list
     * and map compare by content, not by identity.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressState)) {
            return false;
        }
        ProgressState progressState = (ProgressState) other;
        return Intrinsics.areEqual(this.highestCompletedDay, progressState.highestCompletedDay) && Intrinsics.areEqual(this.nextDay, progressState.nextDay) && Intrinsics.areEqual(this.maxAvailableDay, progressState.maxAvailableDay) && Intrinsics.areEqual(this.completedLessons, progressState.completedLessons) && Intrinsics.areEqual(this.lessonTitles, progressState.lessonTitles) && Intrinsics.areEqual(this.tomorrowUnlocked, progressState.tomorrowUnlocked) && Intrinsics.areEqual(this.lastCompletionDate, progressState.lastCompletionDate);
    }

    /**
     * Combines the fields with a 31 multiplier in declaration order, using 0 for each null. With
     * every nullable field null, an empty list (hash 1) and an empty map (hash 0), the steps are
     * 0, 0, 961, 29791 and a result of 29791.
     */
    @Override
    public int hashCode() {
        Integer highestCompletedDay = this.highestCompletedDay;
        int hash = (highestCompletedDay == null ? 0 : highestCompletedDay.hashCode()) * 31;
        Integer nextDay = this.nextDay;
        int hash2 = (hash + (nextDay == null ? 0 : nextDay.hashCode())) * 31;
        Integer maxAvailableDay = this.maxAvailableDay;
        // completedLessons and lessonTitles are dereferenced without a null check, unlike the
        // other five fields.
        int hash3 = (((((hash2 + (maxAvailableDay == null ? 0 : maxAvailableDay.hashCode())) * 31) + this.completedLessons.hashCode()) * 31) + this.lessonTitles.hashCode()) * 31;
        Boolean tomorrowUnlocked = this.tomorrowUnlocked;
        int hash4 = (hash3 + (tomorrowUnlocked == null ? 0 : tomorrowUnlocked.hashCode())) * 31;
        String lastCompletionDate = this.lastCompletionDate;
        return hash4 + (lastCompletionDate != null ? lastCompletionDate.hashCode() : 0);
    }

    /**
     * Produces text such as ProgressState(highestCompletedDay=null, nextDay=3, ...), with the
     * fields in declaration order.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProgressState(highestCompletedDay=").append(this.highestCompletedDay).append(", nextDay=").append(this.nextDay).append(", maxAvailableDay=").append(this.maxAvailableDay).append(", completedLessons=").append(this.completedLessons).append(", lessonTitles=").append(this.lessonTitles).append(", tomorrowUnlocked=").append(this.tomorrowUnlocked);
        sb.append(", lastCompletionDate=").append(this.lastCompletionDate).append(")");
        return sb.toString();
    }
}
