package com.dorrevo.app.feature.progress;

import b2.c_2;

import c9.Lazy;
import c9.LazyThreadSafetyMode;

import d9.EmptyList;
import d9.EmptyMap;

import hashing.HashCombiner;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import la.SerialDescriptor;

import app.lambda.SupplierFactory;

import codec.CompositeDecoder;
import codec.CompositeEncoder;
import codec.Decoder;
import codec.Encoder;

import na.BooleanSerializer;
import na.GeneratedSerializer;
import na.IntSerializer;
import na.PluginGeneratedSerialDescriptor;
import na.SerializationConstructorMarker;
import na.StringSerializer;
import na.d0_2;
import na.z0_2;

import pa.v_2;

import r9.DefaultConstructorMarker;
import r9.Intrinsics;

/**
 * All nine keys are optional. A missing scalar becomes null, and a missing list or map becomes the
 * shared empty instance, so the collection getters do not return null for an absent key.
 */
@Serializable
public final class ProgressStateResponse {
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    private static final Lazy[] $childSerializers;

    private final Integer highestCompletedDay;

    private final Integer maxAvailableDay;

    private final List<String> completedLessons;

    private final Boolean tomorrowUnlocked;

    private final String nextDayManifestUrl;

    private final Map<String, String> lessonTitles;

    private final String lastCompletionDate;

    private final List<String> lessonsWithFeedback;

    private final Integer nextDay;

    static {
        $stable = 8;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // Only slots 3, 6 and 8 (completedLessons, lessonTitles, lessonsWithFeedback) are lazy.
        // The scalar slots stay null because childSerializers builds those serializers directly.
        $childSerializers = new Lazy[]{null, null, null, c_2.A(mode, new SupplierFactory(9)), null, null,
                c_2.A(mode, new SupplierFactory(10)), null, c_2.A(mode, new SupplierFactory(11))};
    }

    /**
     * Parameters follow descriptor index order, not field declaration order: nextDay comes second.
     * Bits: 1 highestCompletedDay, 2 nextDay, 4 maxAvailableDay, 8 completedLessons, 16
     * tomorrowUnlocked, 32 nextDayManifestUrl, 64 lessonTitles, 128 lastCompletionDate, 256
     * lessonsWithFeedback. For example, seen = 9 keeps highestCompletedDay and completedLessons
     * and defaults the rest.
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
        // The default EmptyList.a is the same value write$Self compares against, so a missing list
        // is left out again when re-encoded.
        this.completedLessons = (seen & 8) == 0 ? EmptyList.a : completedLessons;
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
        // Same default and round trip as completedLessons, using EmptyMap.a.
        this.lessonTitles = (seen & 64) == 0 ? EmptyMap.a : lessonTitles;
        if ((seen & 128) == 0) {
            this.lastCompletionDate = null;
        } else {
            this.lastCompletionDate = lastCompletionDate;
        }
        this.lessonsWithFeedback = (seen & 256) == 0 ? EmptyList.a : lessonsWithFeedback;
    }

    /**
     * Serializer for completedLessons (slot 3), built from StringSerializer. The one at slot 8 is
     * built the same way but as a separate instance.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new na.c_2(StringSerializer.a, 0);
    }

    /**
     * Serializer for lessonTitles (slot 6), with String for both element serializers.
     */
    private static final KSerializer _childSerializers$_anonymous_$0() {
        StringSerializer stringSerializer;
        return new d0_2(stringSerializer = StringSerializer.a, stringSerializer, 1);
    }

    private static final KSerializer _childSerializers$_anonymous_$1() {
        return new na.c_2(StringSerializer.a, 0);
    }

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
     * A field is written when encoder.q is true or when it differs from its default (null,
     * EmptyList.a or EmptyMap.a). Otherwise it is omitted, and a decoder rebuilds it from the
     * constructor defaults.
     */
    public static final void write$Self$app_storeRelease(ProgressStateResponse self, CompositeEncoder encoder, SerialDescriptor serialDesc) {
        Lazy[] lazySerializers = $childSerializers;
        if (encoder.q(serialDesc) || self.highestCompletedDay != null) {
            encoder.o(serialDesc, 0, IntSerializer.a, self.highestCompletedDay);
        }
        if (encoder.q(serialDesc) || self.nextDay != null) {
            encoder.o(serialDesc, 1, IntSerializer.a, self.nextDay);
        }
        if (encoder.q(serialDesc) || self.maxAvailableDay != null) {
            encoder.o(serialDesc, 2, IntSerializer.a, self.maxAvailableDay);
        }
        if (encoder.q(serialDesc) || !Intrinsics.a(self.completedLessons, EmptyList.a)) {
            KSerializer kSerializer = (KSerializer) lazySerializers[3].getValue();
            List<String> completedLessons = self.completedLessons;
            // Only the collection fields cast to v_2. The scalars go through encoder.o, so a
            // non-v_2 encoder fails only once a collection is written.
            v_2 jsonStructureEncoder = (v_2) encoder;
            jsonStructureEncoder.x(serialDesc, 3, kSerializer, completedLessons);
        }
        if (encoder.q(serialDesc) || self.tomorrowUnlocked != null) {
            encoder.o(serialDesc, 4, BooleanSerializer.a, self.tomorrowUnlocked);
        }
        if (encoder.q(serialDesc) || self.nextDayManifestUrl != null) {
            encoder.o(serialDesc, 5, StringSerializer.a, self.nextDayManifestUrl);
        }
        if (encoder.q(serialDesc) || !Intrinsics.a(self.lessonTitles, EmptyMap.a)) {
            KSerializer kSerializer = (KSerializer) lazySerializers[6].getValue();
            Map<String, String> lessonTitles = self.lessonTitles;
            v_2 jsonStructureEncoder = (v_2) encoder;
            jsonStructureEncoder.x(serialDesc, 6, kSerializer, lessonTitles);
        }
        if (encoder.q(serialDesc) || self.lastCompletionDate != null) {
            encoder.o(serialDesc, 7, StringSerializer.a, self.lastCompletionDate);
        }
        if (encoder.q(serialDesc) || !Intrinsics.a(self.lessonsWithFeedback, EmptyList.a)) {
            KSerializer kSerializer = (KSerializer) lazySerializers[8].getValue();
            List<String> lessonsWithFeedback = self.lessonsWithFeedback;
            v_2 jsonStructureEncoder = (v_2) encoder;
            jsonStructureEncoder.x(serialDesc, 8, kSerializer, lessonsWithFeedback);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressStateResponse)) {
            return false;
        }
        ProgressStateResponse progressStateResponse = (ProgressStateResponse) other;
        if (!Intrinsics.a(this.highestCompletedDay, progressStateResponse.highestCompletedDay)) {
            return false;
        }
        if (!Intrinsics.a(this.nextDay, progressStateResponse.nextDay)) {
            return false;
        }
        if (!Intrinsics.a(this.maxAvailableDay, progressStateResponse.maxAvailableDay)) {
            return false;
        }
        if (!Intrinsics.a(this.completedLessons, progressStateResponse.completedLessons)) {
            return false;
        }
        if (!Intrinsics.a(this.tomorrowUnlocked, progressStateResponse.tomorrowUnlocked)) {
            return false;
        }
        if (!Intrinsics.a(this.nextDayManifestUrl, progressStateResponse.nextDayManifestUrl)) {
            return false;
        }
        if (!Intrinsics.a(this.lessonTitles, progressStateResponse.lessonTitles)) {
            return false;
        }
        if (!Intrinsics.a(this.lastCompletionDate, progressStateResponse.lastCompletionDate)) {
            return false;
        }
        if (!Intrinsics.a(this.lessonsWithFeedback, progressStateResponse.lessonsWithFeedback)) {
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
        // Follows the equals field order, and a null scalar contributes 0. Example:
        // highestCompletedDay 5 and nextDay null give (5 * 31 + 0) * 31 = 4805 before
        // maxAvailableDay is added.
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
        hash = HashCombiner.combine((hash + result) * 31, 31, this.completedLessons);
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
        // The last field is added without a further multiply by 31.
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

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @c9.c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return z0_2.b;
        }

        private $serializer() {
        }

        static {
            $stable = 8;
            $serializer serializer = INSTANCE;
            // Nine elements, each marked true (optional), to match the defaults applied in the
            // seen constructor. The order of the l() calls fixes indices 0 to 8, used by the seen
            // bits, $childSerializers and the decode switch.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.progress.ProgressStateResponse", serializer, 9);
            pluginGeneratedSerialDescriptor.l("highestCompletedDay", true);
            pluginGeneratedSerialDescriptor.l("nextDay", true);
            pluginGeneratedSerialDescriptor.l("maxAvailableDay", true);
            pluginGeneratedSerialDescriptor.l("completedLessons", true);
            pluginGeneratedSerialDescriptor.l("tomorrowUnlocked", true);
            pluginGeneratedSerialDescriptor.l("nextDayManifestUrl", true);
            pluginGeneratedSerialDescriptor.l("lessonTitles", true);
            pluginGeneratedSerialDescriptor.l("lastCompletionDate", true);
            pluginGeneratedSerialDescriptor.l("lessonsWithFeedback", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = ProgressStateResponse.$childSerializers;
            KSerializer[] serializers = new KSerializer[9];
            IntSerializer intSerializer = IntSerializer.a;
            // Every scalar slot passes through BuiltinSerializersKt.c. Collection slots reuse the
            // lazy serializers, so the same instance serves encode and decode.
            serializers[0] = BuiltinSerializersKt.c(intSerializer);
            serializers[1] = BuiltinSerializersKt.c(intSerializer);
            serializers[2] = BuiltinSerializersKt.c(intSerializer);
            serializers[3] = (KSerializer) lazySerializers[3].getValue();
            serializers[4] = BuiltinSerializersKt.c(BooleanSerializer.a);
            StringSerializer stringSerializer = StringSerializer.a;
            serializers[5] = BuiltinSerializersKt.c(stringSerializer);
            serializers[6] = (KSerializer) lazySerializers[6].getValue();
            serializers[7] = BuiltinSerializersKt.c(stringSerializer);
            serializers[8] = (KSerializer) lazySerializers[8].getValue();
            return serializers;
        }

        @Override
        public final ProgressStateResponse deserialize(Decoder decoder) {
            Intrinsics.e(decoder, "decoder");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder structDecoder = decoder.c(serialDescriptor);
            Lazy[] lazySerializers = ProgressStateResponse.$childSerializers;
            // A key that never arrives leaves its local null and its bit clear, and the
            // constructor then substitutes the default.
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
            int seen = 0;
            while (reading) {
                int index = structDecoder.o(serialDescriptor);
                // -1 ends the object, and any index beyond 8 throws UnknownFieldException.
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        // Scalars decode through m and collections through A. A new field must use
                        // the call that matches its slot kind and set its own bit.
                        highestCompletedDay = (Integer) structDecoder.m(serialDescriptor, 0, IntSerializer.a, highestCompletedDay);
                        seen |= 1;
                        continue;
                    case 1:
                        nextDay = (Integer) structDecoder.m(serialDescriptor, 1, IntSerializer.a, nextDay);
                        seen |= 2;
                        continue;
                    case 2:
                        maxAvailableDay = (Integer) structDecoder.m(serialDescriptor, 2, IntSerializer.a, maxAvailableDay);
                        seen |= 4;
                        continue;
                    case 3:
                        completedLessons = (List) structDecoder.A(serialDescriptor, 3, (KSerializer) lazySerializers[3].getValue(), completedLessons);
                        seen |= 8;
                        continue;
                    case 4:
                        tomorrowUnlocked = (Boolean) structDecoder.m(serialDescriptor, 4, BooleanSerializer.a, tomorrowUnlocked);
                        seen |= 16;
                        continue;
                    case 5:
                        nextDayManifestUrl = (String) structDecoder.m(serialDescriptor, 5, StringSerializer.a, nextDayManifestUrl);
                        seen |= 32;
                        continue;
                    case 6:
                        lessonTitles = (Map) structDecoder.A(serialDescriptor, 6, (KSerializer) lazySerializers[6].getValue(), lessonTitles);
                        seen |= 64;
                        continue;
                    case 7:
                        lastCompletionDate = (String) structDecoder.m(serialDescriptor, 7, StringSerializer.a, lastCompletionDate);
                        seen |= 128;
                        continue;
                    case 8:
                        lessonsWithFeedback = (List) structDecoder.A(serialDescriptor, 8, (KSerializer) lazySerializers[8].getValue(), lessonsWithFeedback);
                        seen |= 256;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            structDecoder.b(serialDescriptor);
            return new ProgressStateResponse(seen, highestCompletedDay, nextDay, maxAvailableDay, completedLessons, tomorrowUnlocked, nextDayManifestUrl, lessonTitles, lastCompletionDate, lessonsWithFeedback, null);
        }

        public final void serialize(Encoder encoder, ProgressStateResponse value) {
            Intrinsics.e(encoder, "encoder");
            Intrinsics.e(value, "value");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder structEncoder = encoder.c(serialDescriptor);
            ProgressStateResponse.write$Self$app_storeRelease(value, structEncoder, serialDescriptor);
            structEncoder.b(serialDescriptor);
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
