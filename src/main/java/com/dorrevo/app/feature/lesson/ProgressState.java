package com.dorrevo.app.feature.lesson;

import b2.c_2;

import app.intensive.bridge.ScreenFactoryLambda;

import c9.h;
import c9.i_2;

import d9.u_2;
import d9.v_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import la.g_2;

import java.util.List;
import java.util.Map;

import codec.b_2;
import codec.d_2;

import na.b0_2;
import na.b1_2;
import na.d0_2;
import na.f_2;
import na.j0_2;
import na.k1_2;
import na.o1_2;

import r9.r_2;

/**
 * Serialized progress snapshot with seven optional elements. Absent elements decode to null,
 * except completedLessons and lessonTitles, which fall back to u_2.a and v_2.a.
 */
@Serializable
public final class ProgressState {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Indexed by element position. Only slots 3 and 4 hold serializers, and each is read through
     * getValue() when used. The null slots get their serializers inline in childSerializers().
     */
    private static final h[] $childSerializers = {null, null, null, c_2.A(i_2.PUBLICATION, new ScreenFactoryLambda(3)), c_2.A(i_2.PUBLICATION, new ScreenFactoryLambda(4)), null, null};
    private final Integer highestCompletedDay;
    private final Integer nextDay;
    private final Integer maxAvailableDay;
    private final List<String> completedLessons;
    private final Map<String, String> lessonTitles;
    private final Boolean tomorrowUnlocked;
    private final String lastCompletionDate;

    @c9.c_2
    public static final class $serializer implements b0_2 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final g_2 descriptor;

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Names are registered in index order. That index is also the switch case in
            // deserialize, the presence bit (1 << index) and the write position, so all four must
            // change together.
            b1_2 pluginGeneratedSerialDescriptor = new b1_2("com.dorrevo.app.feature.lesson.ProgressState", serializer, 7);
            pluginGeneratedSerialDescriptor.l("highestCompletedDay", true);
            pluginGeneratedSerialDescriptor.l("nextDay", true);
            pluginGeneratedSerialDescriptor.l("maxAvailableDay", true);
            pluginGeneratedSerialDescriptor.l("completedLessons", true);
            pluginGeneratedSerialDescriptor.l("lessonTitles", true);
            pluginGeneratedSerialDescriptor.l("tomorrowUnlocked", true);
            pluginGeneratedSerialDescriptor.l("lastCompletionDate", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            h[] childSerializers = ProgressState.$childSerializers;
            j0_2 intSerializer = j0_2.a;
            // The nullable wrappers match the Integer, Boolean and String fields. completedLessons
            // and lessonTitles take their serializers unwrapped, as those fields are non-null.
            return new KSerializer[]{BuiltinSerializersKt.c(intSerializer), BuiltinSerializersKt.c(intSerializer), BuiltinSerializersKt.c(intSerializer), (KSerializer) childSerializers[3].getValue(), (KSerializer) childSerializers[4].getValue(), BuiltinSerializersKt.c(f_2.a), BuiltinSerializersKt.c(o1_2.a)};
        }

        @Override
        public final ProgressState deserialize(ma.c_2 decoder) {
            int previousMask;
            r_2.e(decoder, "decoder");
            g_2 descriptor2 = getDescriptor();
            ma.a_2 structureDecoderBeginStructure = decoder.c(descriptor2);
            h[] childSerializers = ProgressState.$childSerializers;
            Integer highestCompletedDay = null;
            Integer nextDay = null;
            Integer maxAvailableDay = null;
            List completedLessons = null;
            Map lessonTitles = null;
            Boolean tomorrowUnlocked = null;
            String lastCompletionDate = null;
            boolean decoding = true;
            int presentMask = 0;
            while (decoding) {
                // -1 ends the structure, and any index above 6 throws UnknownFieldException. A
                // repeated element receives its earlier decoded value as the previous value.
                int iDecodeElementIndex = structureDecoderBeginStructure.o(descriptor2);
                switch (iDecodeElementIndex) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        highestCompletedDay = (Integer) structureDecoderBeginStructure.m(descriptor2, 0, j0_2.a, highestCompletedDay);
                        presentMask |= 1;
                        break;
                    case 1:
                        nextDay = (Integer) structureDecoderBeginStructure.m(descriptor2, 1, j0_2.a, nextDay);
                        presentMask |= 2;
                        break;
                    case 2:
                        maxAvailableDay = (Integer) structureDecoderBeginStructure.m(descriptor2, 2, j0_2.a, maxAvailableDay);
                        presentMask |= 4;
                        break;
                    case 3:
                        previousMask = presentMask;
                        completedLessons = (List) structureDecoderBeginStructure.A(descriptor2, 3, (KSerializer) childSerializers[3].getValue(), completedLessons);
                        presentMask = previousMask | 8;
                        break;
                    case 4:
                        previousMask = presentMask;
                        lessonTitles = (Map) structureDecoderBeginStructure.A(descriptor2, 4, (KSerializer) childSerializers[4].getValue(), lessonTitles);
                        presentMask = previousMask | 16;
                        break;
                    case 5:
                        tomorrowUnlocked = (Boolean) structureDecoderBeginStructure.m(descriptor2, 5, f_2.a, tomorrowUnlocked);
                        presentMask |= 32;
                        break;
                    case 6:
                        lastCompletionDate = (String) structureDecoderBeginStructure.m(descriptor2, 6, o1_2.a, lastCompletionDate);
                        presentMask |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(iDecodeElementIndex);
                }
            }
            structureDecoderBeginStructure.b(descriptor2);
            // The mask, not the nullness of a value, decides which fields take their defaults.
            return new ProgressState(presentMask, highestCompletedDay, nextDay, maxAvailableDay, completedLessons, lessonTitles, tomorrowUnlocked, lastCompletionDate, null);
        }

        public final void serialize(d_2 encoder, ProgressState value) {
            r_2.e(encoder, "encoder");
            r_2.e(value, "value");
            g_2 descriptor2 = getDescriptor();
            b_2 structureEncoderBeginStructure = encoder.c(descriptor2);
            ProgressState.write$Self$app_storeRelease(value, structureEncoderBeginStructure, descriptor2);
            structureEncoderBeginStructure.b(descriptor2);
        }

        @Override
        public final g_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters.
            return na.z0_2.b;
        }

        @Override
        public void serialize(d_2 encoder, Object value) {
            // Bridge for the untyped interface; a value that is not a ProgressState fails the
            // cast.
            serialize(encoder, (ProgressState) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is ignored; this only forwards to the private constructor.
         */
        public Companion(r9.i_2 defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Bit n of presentMask is set when element n was present in the decoded input.
    public ProgressState(int presentMask, Integer highestCompletedDay, Integer nextDay, Integer maxAvailableDay, List completedLessons, Map lessonTitles, Boolean tomorrowUnlocked, String lastCompletionDate, k1_2 serializationConstructorMarker) {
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
        // An absent completedLessons becomes u_2.a, never null. hashCode relies on this because it
        // calls completedLessons.hashCode() without a null check.
        if ((presentMask & 8) == 0) {
            this.completedLessons = u_2.a;
        } else {
            this.completedLessons = completedLessons;
        }
        // The same fallback applies here: an absent lessonTitles becomes v_2.a, which hashCode
        // also dereferences unchecked.
        if ((presentMask & 16) == 0) {
            this.lessonTitles = v_2.a;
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
     * Keys and values both use o1_2.a, the serializer also used for the String element
     * lastCompletionDate.
     */
    private static final KSerializer lessonTitlesSerializerFactory() {
        return new d0_2(o1_2.a, o1_2.a, 1);
    }

    /**
     * Elements use o1_2.a, matching List<String>.
     */
    private static final KSerializer completedLessonsSerializerFactory() {
        return new na.c_2(o1_2.a, 0);
    }

    /**
     * Each call builds a new serializer instance; nothing is cached here.
     */
    public static KSerializer lessonTitlesSerializer() {
        return lessonTitlesSerializerFactory();
    }

    public static KSerializer completedLessonsSerializer() {
        return completedLessonsSerializerFactory();
    }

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
     * Skips any element equal to its default (null, u_2.a or v_2.a) unless output.q asks for
     * defaults. Decoding the output therefore rebuilds an equal object.
     */
    public static final void write$Self$app_storeRelease(ProgressState self, b_2 output, g_2 serialDesc) {
        KSerializer kSerializer;
        List<String> list;
        KSerializer kSerializer2;
        Map<String, String> map;
        h[] childSerializers = $childSerializers;
        if (output.q(serialDesc) || self.highestCompletedDay != null) {
            output.o(serialDesc, 0, j0_2.a, self.highestCompletedDay);
        }
        if (output.q(serialDesc) || self.nextDay != null) {
            output.o(serialDesc, 1, j0_2.a, self.nextDay);
        }
        if (output.q(serialDesc) || self.maxAvailableDay != null) {
            output.o(serialDesc, 2, j0_2.a, self.maxAvailableDay);
        }
        // The comparison uses r_2.a, the same check equals() uses, so an equal list is omitted
        // too, not only the same instance.
        if (output.q(serialDesc) || !r_2.a(self.completedLessons, u_2.a)) {
            kSerializer2 = (KSerializer) childSerializers[3].getValue();
            list = self.completedLessons;
            ((pa.v_2) output).x(serialDesc, 3, kSerializer2, list);
        }
        if (output.q(serialDesc) || !r_2.a(self.lessonTitles, v_2.a)) {
            kSerializer = (KSerializer) childSerializers[4].getValue();
            map = self.lessonTitles;
            ((pa.v_2) output).x(serialDesc, 4, kSerializer, map);
        }
        if (output.q(serialDesc) || self.tomorrowUnlocked != null) {
            output.o(serialDesc, 5, f_2.a, self.tomorrowUnlocked);
        }
        if (output.q(serialDesc) || self.lastCompletionDate != null) {
            output.o(serialDesc, 6, o1_2.a, self.lastCompletionDate);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressState)) {
            return false;
        }
        ProgressState progressState = (ProgressState) other;
        // Compares all seven fields, the same set that hashCode folds in.
        return r_2.a(this.highestCompletedDay, progressState.highestCompletedDay) && r_2.a(this.nextDay, progressState.nextDay) && r_2.a(this.maxAvailableDay, progressState.maxAvailableDay) && r_2.a(this.completedLessons, progressState.completedLessons) && r_2.a(this.lessonTitles, progressState.lessonTitles) && r_2.a(this.tomorrowUnlocked, progressState.tomorrowUnlocked) && r_2.a(this.lastCompletionDate, progressState.lastCompletionDate);
    }

    @Override
    public int hashCode() {
        Integer highestCompletedDay = this.highestCompletedDay;
        // A 31-multiplier fold in field order, where null fields contribute 0. It stays consistent
        // with equals as long as both cover the same fields.
        int hash = (highestCompletedDay == null ? 0 : highestCompletedDay.hashCode()) * 31;
        Integer nextDay = this.nextDay;
        int hash2 = (hash + (nextDay == null ? 0 : nextDay.hashCode())) * 31;
        Integer maxAvailableDay = this.maxAvailableDay;
        int hash3 = (((((hash2 + (maxAvailableDay == null ? 0 : maxAvailableDay.hashCode())) * 31) + this.completedLessons.hashCode()) * 31) + this.lessonTitles.hashCode()) * 31;
        Boolean tomorrowUnlocked = this.tomorrowUnlocked;
        int hash4 = (hash3 + (tomorrowUnlocked == null ? 0 : tomorrowUnlocked.hashCode())) * 31;
        String lastCompletionDate = this.lastCompletionDate;
        return hash4 + (lastCompletionDate != null ? lastCompletionDate.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProgressState(highestCompletedDay=").append(this.highestCompletedDay).append(", nextDay=").append(this.nextDay).append(", maxAvailableDay=").append(this.maxAvailableDay).append(", completedLessons=").append(this.completedLessons).append(", lessonTitles=").append(this.lessonTitles).append(", tomorrowUnlocked=").append(this.tomorrowUnlocked);
        sb.append(", lastCompletionDate=").append(this.lastCompletionDate).append(")");
        return sb.toString();
    }
}
