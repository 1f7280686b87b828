/*
 * Models an assessment reply made of scores, a per-word breakdown and daily quota counters, and
 * converts it to and from kotlinx.serialization formats. Decoding runs through
 * $serializer.deserialize, which reads elements by index and records each index that is present as
 * a bit in a mask. It then hands the values and the mask to the serialization constructor, so
 * absent properties become null. Encoding runs through $serializer.serialize into write$Self,
 * which writes only non-null properties unless the encoder asks for defaults. Word follows the
 * same pattern for each list entry, and the serializer for the words list is built once, lazily,
 * through the shared $childSerializers array.
 */
package com.dorrevo.app.feature.assess;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class AssessResponse {
    /**
     * Eleven properties, declared in the same order as descriptor elements 0 to 10; that index is
     * both the element index and the bit position used in seen0, so every property is nullable and
     * may be absent from the input.
     */
    private final Boolean cached;
    /**
     * The scores are kept as nullable Doubles exactly as decoded; nothing here checks their range.
     */
    private final Double overall;
    private final Double accuracy;
    private final Double fluency;
    private final Double integrity;
    private final Double standard;
    /**
     * Decoded with the lazily built list serializer at $childSerializers[6]; an empty list and
     * null stay distinct, both here and in equals.
     */
    private final List<AssessResponse.Word> words;
    private final String engineVersion;
    /**
     * Quota counters are decoded as nullable Integers; nothing in this class clamps or validates
     * them.
     */
    private final Integer remainingToday;
    private final Integer dailyQuota;
    private final Integer assessPackDaysLeft;
    public static final int $stable = 8;
    /**
     * Static entry point whose serializer() returns the singleton $serializer.
     */
    public static final AssessResponse.Companion Companion = new AssessResponse.Companion((DefaultConstructorMarker) null);
    /**
     * Holds one slot per element index; only slot 6 is filled, in the static initializer, because
     * only the list needs a composed serializer.
     */
    private static final Lazy[] $childSerializers;

    public final Double getOverall() {
        return this.overall;
    }

    public final Double getAccuracy() {
        return this.accuracy;
    }

    public final Double getFluency() {
        return this.fluency;
    }

    public final Double getIntegrity() {
        return this.integrity;
    }

    public final Double getStandard() {
        return this.standard;
    }

    public final List<AssessResponse.Word> getWords() {
        return this.words;
    }

    public final Integer getRemainingToday() {
        return this.remainingToday;
    }

    public final Integer getDailyQuota() {
        return this.dailyQuota;
    }

    public final Integer getAssessPackDaysLeft() {
        return this.assessPackDaysLeft;
    }

    // Serializer for the words list; created lazily through $childSerializers.
    public static final KSerializer wordsSerializer() {
        // Each call builds a fresh ArrayListSerializer around Word's singleton serializer, so
        // encode and decode paths read $childSerializers[6] instead of calling this directly.
        return (KSerializer)(new ArrayListSerializer(AssessResponse.Word.$serializer.INSTANCE));
    }

    // seen0 is the bitmask of properties that were present while decoding.
    public AssessResponse(int seen0, Boolean cached, Double overall, Double accuracy, Double fluency, Double integrity, Double standard, List words, String engineVersion, Integer remainingToday, Integer dailyQuota, Integer assessPackDaysLeft, SerializationConstructorMarker serializationConstructorMarker) {
        // Bit n of seen0 stands for element index n: 1 for cached, 2 for overall, and so on up to
        // 1024 for assessPackDaysLeft. For example, a reply holding only overall and words gives
        // seen0 = 2 | 64 = 66, so those two fields take the passed values and the other nine are
        // set to null. Because every default is null, a clear bit and a decoded null end up the
        // same.
        if ((seen0 & 1) == 0) {
            this.cached = null;
        } else {
            this.cached = cached;
        }

        if ((seen0 & 2) == 0) {
            this.overall = null;
        } else {
            this.overall = overall;
        }

        if ((seen0 & 4) == 0) {
            this.accuracy = null;
        } else {
            this.accuracy = accuracy;
        }

        if ((seen0 & 8) == 0) {
            this.fluency = null;
        } else {
            this.fluency = fluency;
        }

        if ((seen0 & 16) == 0) {
            this.integrity = null;
        } else {
            this.integrity = integrity;
        }

        if ((seen0 & 32) == 0) {
            this.standard = null;
        } else {
            this.standard = standard;
        }

        // Bit 64 is element 6; when it is set, the list is stored as decoded, possibly empty.
        if ((seen0 & 64) == 0) {
            this.words = null;
        } else {
            this.words = words;
        }

        if ((seen0 & 128) == 0) {
            this.engineVersion = null;
        } else {
            this.engineVersion = engineVersion;
        }

        if ((seen0 & 256) == 0) {
            this.remainingToday = null;
        } else {
            this.remainingToday = remainingToday;
        }

        if ((seen0 & 512) == 0) {
            this.dailyQuota = null;
        } else {
            this.dailyQuota = dailyQuota;
        }

        // 1024 is the highest bit tested, so any higher bits in seen0 are ignored.
        if ((seen0 & 1024) == 0) {
            this.assessPackDaysLeft = null;
        } else {
            this.assessPackDaysLeft = assessPackDaysLeft;
        }

    }

    /**
     * Writes the elements in index order. An element is emitted only when it is non-null or when
     * shouldEncodeElementDefault says the encoder wants defaults. With a JSON encoder that does
     * not encode defaults, a response whose only non-null property is overall produces just the
     * overall key, and null properties are left out rather than written as null.
     */
    public static final void write$Self$app_storeRelease(AssessResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Only slot 6 of this array is read below; the other properties use the singleton
        // primitive serializers directly.
        Lazy[] childSerializers = $childSerializers;
        KSerializer serializer;
        // The index passed here must match the position of cached in the descriptor; the indices
        // in write$Self, deserialize and the addElement order have to stay in step.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.cached != null) {
            serializer = (KSerializer)BooleanSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 0, serializer, self.cached);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.overall != null) {
            serializer = (KSerializer)DoubleSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 1, serializer, self.overall);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.accuracy != null) {
            serializer = (KSerializer)DoubleSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 2, serializer, self.accuracy);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.fluency != null) {
            serializer = (KSerializer)DoubleSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 3, serializer, self.fluency);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.integrity != null) {
            serializer = (KSerializer)DoubleSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 4, serializer, self.integrity);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.standard != null) {
            serializer = (KSerializer)DoubleSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 5, serializer, self.standard);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.words != null) {
            // Reading the lazy slot here builds the list serializer on first use, and that same
            // instance is then shared with deserialize and childSerializers.
            serializer = (KSerializer)childSerializers[6].getValue();
            output.encodeNullableSerializableElement(serialDesc, 6, serializer, self.words);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.engineVersion != null) {
            serializer = (KSerializer)StringSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 7, serializer, self.engineVersion);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.remainingToday != null) {
            serializer = (KSerializer)IntSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 8, serializer, self.remainingToday);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.dailyQuota != null) {
            serializer = (KSerializer)IntSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 9, serializer, self.dailyQuota);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.assessPackDaysLeft != null) {
            serializer = (KSerializer)IntSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 10, serializer, self.assessPackDaysLeft);
        }

    }

    @Override
    public String toString() {
        // Includes all eleven properties in declaration order; null values print as the text null,
        // and the list prints each entry through Word.toString.
        return "AssessResponse(cached=" + this.cached + ", overall=" + this.overall + ", accuracy=" + this.accuracy + ", fluency=" + this.fluency + ", integrity=" + this.integrity + ", standard=" + this.standard + ", words=" + this.words + ", engineVersion=" + this.engineVersion + ", remainingToday=" + this.remainingToday + ", dailyQuota=" + this.dailyQuota + ", assessPackDaysLeft=" + this.assessPackDaysLeft + ')';
    }

    @Override
    public int hashCode() {
        // Folds all eleven properties in declaration order with the usual multiplier of 31, and
        // null contributes 0. Each step adds the property's hash and then multiplies by 31, except
        // the last step, which only adds. For example, if every property is null except
        // assessPackDaysLeft = 3, every earlier step stays 0 and the result is Integer.hashCode(3)
        // = 3. Overflow wraps silently, as int arithmetic does.
        Boolean cachedValue = this.cached;
        int first = (cachedValue == null ? 0 : cachedValue.hashCode()) * 31;
        Double doubleValue = this.overall;
        int result = (first + (doubleValue == null ? 0 : doubleValue.hashCode())) * 31;
        doubleValue = this.accuracy;
        result = (result + (doubleValue == null ? 0 : doubleValue.hashCode())) * 31;
        doubleValue = this.fluency;
        result = (result + (doubleValue == null ? 0 : doubleValue.hashCode())) * 31;
        doubleValue = this.integrity;
        result = (result + (doubleValue == null ? 0 : doubleValue.hashCode())) * 31;
        doubleValue = this.standard;
        result = (result + (doubleValue == null ? 0 : doubleValue.hashCode())) * 31;
        List wordsValue = this.words;
        result = (result + (wordsValue == null ? 0 : wordsValue.hashCode())) * 31;
        String versionValue = this.engineVersion;
        result = (result + (versionValue == null ? 0 : versionValue.hashCode())) * 31;
        Integer intValue = this.remainingToday;
        result = (result + (intValue == null ? 0 : intValue.hashCode())) * 31;
        intValue = this.dailyQuota;
        result = (result + (intValue == null ? 0 : intValue.hashCode())) * 31;
        intValue = this.assessPackDaysLeft;
        return result + (intValue == null ? 0 : intValue.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        // Compares all eleven properties with Intrinsics.areEqual, which treats two nulls as equal
        // and otherwise calls equals, and returns false at the first mismatch. The Double scores
        // follow Double.equals, so two NaN values are equal while 0.0 and -0.0 are not, which
        // agrees with hashCode. The words lists compare element by element through Word.equals.
        if (this == other) {
            return true;
        } else if (!(other instanceof AssessResponse)) {
            return false;
        } else {
            AssessResponse response = (AssessResponse)other;
            if (!Intrinsics.areEqual(this.cached, response.cached)) {
                return false;
            } else if (!Intrinsics.areEqual(this.overall, response.overall)) {
                return false;
            } else if (!Intrinsics.areEqual(this.accuracy, response.accuracy)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fluency, response.fluency)) {
                return false;
            } else if (!Intrinsics.areEqual(this.integrity, response.integrity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.standard, response.standard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.words, response.words)) {
                return false;
            } else if (!Intrinsics.areEqual(this.engineVersion, response.engineVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.remainingToday, response.remainingToday)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dailyQuota, response.dailyQuota)) {
                return false;
            } else if (!Intrinsics.areEqual(this.assessPackDaysLeft, response.assessPackDaysLeft)) {
                return false;
            } else {
                return true;
            }
        }
    }

    static {
        // The array has eleven slots, one per element index, and only index 6 gets a Lazy.
        // PUBLICATION mode means that threads racing on the first read may each build a
        // serializer, but all of them then see one stored value. Keeping the slots aligned with
        // element indices lets write$Self, deserialize and childSerializers index the array
        // directly.
        Lazy[] serializers = new Lazy[]{null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0)(new Function0() {
            public final KSerializer invoke() {
                return AssessResponse.wordsSerializer();
            }
        })), null, null, null, null};
        $childSerializers = serializers;
    }

    @Serializable
    public static final class Word {
        private final String word;
        private final Double score;
        private final String dp;
        private final Integer begMs;
        private final Integer endMs;
        public static final AssessResponse.Word.Companion Companion = new AssessResponse.Word.Companion((DefaultConstructorMarker)null);

        public final String getWord() {
            return this.word;
        }

        public final Double getScore() {
            return this.score;
        }

        public final String getDp() {
            return this.dp;
        }

        public final Integer getBegMs() {
            return this.begMs;
        }

        public final Integer getEndMs() {
            return this.endMs;
        }

        // seen0 is the bitmask of properties that were present while decoding.
        public Word(int seen0, String word, Double score, String dp, Integer begMs, Integer endMs, SerializationConstructorMarker serializationConstructorMarker) {
            // Bits 1, 2, 4, 8 and 16 map to word, score, dp, begMs and endMs. For instance, seen0
            // = 1 | 2 = 3 keeps word and score and sets dp, begMs and endMs to null.
            if ((seen0 & 1) == 0) {
                this.word = null;
            } else {
                this.word = word;
            }

            if ((seen0 & 2) == 0) {
                this.score = null;
            } else {
                this.score = score;
            }

            if ((seen0 & 4) == 0) {
                this.dp = null;
            } else {
                this.dp = dp;
            }

            if ((seen0 & 8) == 0) {
                this.begMs = null;
            } else {
                this.begMs = begMs;
            }

            if ((seen0 & 16) == 0) {
                this.endMs = null;
            } else {
                this.endMs = endMs;
            }

        }

        public static final void write$Self$app_storeRelease(AssessResponse.Word self, CompositeEncoder output, SerialDescriptor serialDesc) {
            // Same rule as the outer write$Self: an element is written only when it is non-null or
            // when the encoder wants defaults, so an entry with just word and score set produces
            // only those two keys.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.word != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.word);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.score != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, DoubleSerializer.INSTANCE, self.score);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.dp != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.dp);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.begMs != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, IntSerializer.INSTANCE, self.begMs);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.endMs != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, self.endMs);
            }

        }

        @Override
        public String toString() {
            return "Word(word=" + this.word + ", score=" + this.score + ", dp=" + this.dp + ", begMs=" + this.begMs + ", endMs=" + this.endMs + ')';
        }

        @Override
        public int hashCode() {
            // The same fold by 31 as the outer hashCode, over the five properties in declaration
            // order with nulls counting as 0; a Word whose properties are all null hashes to 0.
            String stringValue = this.word;
            int first = (stringValue == null ? 0 : stringValue.hashCode()) * 31;
            Double scoreValue = this.score;
            int result = (first + (scoreValue == null ? 0 : scoreValue.hashCode())) * 31;
            stringValue = this.dp;
            result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
            Integer intValue = this.begMs;
            result = (result + (intValue == null ? 0 : intValue.hashCode())) * 31;
            intValue = this.endMs;
            return result + (intValue == null ? 0 : intValue.hashCode());
        }

        @Override
        public boolean equals(Object other) {
            // Compares the properties one by one in declaration order and stops at the first
            // mismatch; because score uses Double.equals, the result stays consistent with
            // hashCode.
            if (this == other) {
                return true;
            } else if (!(other instanceof AssessResponse.Word)) {
                return false;
            } else {
                AssessResponse.Word otherWord = (AssessResponse.Word)other;
                if (!Intrinsics.areEqual(this.word, otherWord.word)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.score, otherWord.score)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.dp, otherWord.dp)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.begMs, otherWord.begMs)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.endMs, otherWord.endMs)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
        public static final class $serializer implements GeneratedSerializer<AssessResponse.Word> {
            public static final AssessResponse.Word.$serializer INSTANCE;
            public static final int $stable;
            private static final SerialDescriptor descriptor;

            @Override
            public final AssessResponse.Word deserialize(Decoder decoder) {
                // Accepts elements in whatever order the input supplies them. decodeElementIndex
                // returns a descriptor index, or -1 once the structure has no more elements, and
                // each decoded index sets its bit in seen so the constructor can tell present keys
                // from absent ones. The Word is built only after endStructure, so an exception
                // partway through produces no object.
                SerialDescriptor desc = descriptor;
                CompositeDecoder input = decoder.beginStructure(desc);
                int seen = 0;
                boolean reading = true;
                String word = null;
                Double score = null;
                String dp = null;
                Integer begMs = null;
                Integer endMs = null;

                // The outer loop body runs once: the inner loop ends on -1, and the method then
                // returns.
                while(true) {
                    while(reading) {
                        int index = input.decodeElementIndex(desc);
                        switch(index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                word = (String)input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, word);
                                seen |= 1;
                                break;
                            case 1:
                                score = (Double)input.decodeNullableSerializableElement(desc, 1, DoubleSerializer.INSTANCE, score);
                                seen |= 2;
                                break;
                            case 2:
                                dp = (String)input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, dp);
                                seen |= 4;
                                break;
                            case 3:
                                begMs = (Integer)input.decodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, begMs);
                                seen |= 8;
                                break;
                            case 4:
                                endMs = (Integer)input.decodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, endMs);
                                seen |= 16;
                                break;
                            default:
                                // Thrown for any index that the five descriptor elements do not
                                // define; the exception carries that index.
                                throw new UnknownFieldException(index);
                        }
                    }

                    input.endStructure(desc);
                    return new AssessResponse.Word(seen, word, score, dp, begMs, endMs, (SerializationConstructorMarker)null);
                }
            }

            public final void serialize(Encoder encoder, AssessResponse.Word value) {
                // Rejects a null encoder or value, then opens a structure, lets write$Self emit
                // the elements and closes it; the writes must sit between beginStructure and
                // endStructure for the format to produce one object.
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                AssessResponse.Word.write$Self$app_storeRelease(value, output, desc);
                output.endStructure(desc);
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Returns one nullable serializer per element in element order: string, double,
                // string, int, int. The positions must match the descriptor, so a new property
                // needs an entry here at its own index.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                KSerializer wordSerializer = BuiltinSerializersKt.getNullable((KSerializer)stringSerializer);
                stringSerializer = StringSerializer.INSTANCE;
                KSerializer[] serializers = new KSerializer[]{wordSerializer, BuiltinSerializersKt.getNullable((KSerializer)DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer)stringSerializer), BuiltinSerializersKt.getNullable((KSerializer)IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer)IntSerializer.INSTANCE)};
                return serializers;
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                // Word has no type parameters, so the library's default implementation is used.
                return (KSerializer[])GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public $serializer() {
            }

            static {
                // Builds the descriptor with the class's serial name and five elements. The true
                // flag marks every element optional, which is why a missing key decodes to null
                // instead of failing. The addElement order fixes the indices 0 to 4 used by
                // deserialize, write$Self and the seen bits.
                AssessResponse.Word.$serializer serializer = new AssessResponse.Word.$serializer();
                INSTANCE = serializer;
                $stable = 8;
                PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.assess.AssessResponse.Word", (GeneratedSerializer)serializer, 5);
                generated.addElement("word", true);
                generated.addElement("score", true);
                generated.addElement("dp", true);
                generated.addElement("begMs", true);
                generated.addElement("endMs", true);
                descriptor = (SerialDescriptor)generated;
            }
        }

        public static final class Companion {
            /**
             * Returns the shared singleton rather than a new serializer on each call.
             */
            public final KSerializer serializer() {
                return AssessResponse.Word.$serializer.INSTANCE;
            }

            private Companion() {
            }

            /**
             * Only delegates to the private constructor; the static Companion field is created
             * through it.
             */
            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }
    }

    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer<AssessResponse> {
        public static final AssessResponse.$serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        @Override
        public final AssessResponse deserialize(Decoder decoder) {
            // Decodes each element with its serializer and sets bit 1 << index in seen, so index
            // 8, for example, sets 256. If a key appears twice, the variable takes whatever the
            // later call returns. Once -1 clears reading, endStructure closes the input and the
            // constructor receives the mask and values. Any index other than -1 or 0 to 10 throws
            // UnknownFieldException.
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Read once, so element 6 can decode through the shared lazy list serializer.
            Lazy[] serializers = AssessResponse.$childSerializers;
            int seen = 0;
            boolean reading = true;
            Boolean cached = null;
            Double overall = null;
            Double accuracy = null;
            Double fluency = null;
            Double integrity = null;
            Double standard = null;
            List words = null;
            String engineVersion = null;
            Integer remainingToday = null;
            Integer dailyQuota = null;
            Integer assessPackDaysLeft = null;

            while(true) {
                // This loop is left only through the return, after the -1 case has cleared
                // reading, or through an exception.
                do {
                    if (!reading) {
                        input.endStructure(desc);
                        return new AssessResponse(seen, cached, overall, accuracy, fluency, integrity, standard, words, engineVersion, remainingToday, dailyQuota, assessPackDaysLeft, (SerializationConstructorMarker)null);
                    }

                    int index = input.decodeElementIndex(desc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            cached = (Boolean)input.decodeNullableSerializableElement(desc, 0, BooleanSerializer.INSTANCE, cached);
                            seen |= 1;
                            break;
                        case 1:
                            overall = (Double)input.decodeNullableSerializableElement(desc, 1, DoubleSerializer.INSTANCE, overall);
                            seen |= 2;
                            break;
                        case 2:
                            accuracy = (Double)input.decodeNullableSerializableElement(desc, 2, DoubleSerializer.INSTANCE, accuracy);
                            seen |= 4;
                            break;
                        case 3:
                            fluency = (Double)input.decodeNullableSerializableElement(desc, 3, DoubleSerializer.INSTANCE, fluency);
                            seen |= 8;
                            break;
                        case 4:
                            integrity = (Double)input.decodeNullableSerializableElement(desc, 4, DoubleSerializer.INSTANCE, integrity);
                            seen |= 16;
                            break;
                        case 5:
                            standard = (Double)input.decodeNullableSerializableElement(desc, 5, DoubleSerializer.INSTANCE, standard);
                            seen |= 32;
                            break;
                        case 6:
                            // The list serializer decodes each entry through
                            // Word.$serializer.deserialize, so every Word gets its own seen mask.
                            words = (List)input.decodeNullableSerializableElement(desc, 6, (KSerializer)serializers[6].getValue(), words);
                            seen |= 64;
                            break;
                        case 7:
                            engineVersion = (String)input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, engineVersion);
                            seen |= 128;
                            break;
                        case 8:
                            remainingToday = (Integer)input.decodeNullableSerializableElement(desc, 8, IntSerializer.INSTANCE, remainingToday);
                            seen |= 256;
                            break;
                        case 9:
                            dailyQuota = (Integer)input.decodeNullableSerializableElement(desc, 9, IntSerializer.INSTANCE, dailyQuota);
                            seen |= 512;
                            break;
                        case 10:
                            assessPackDaysLeft = (Integer)input.decodeNullableSerializableElement(desc, 10, IntSerializer.INSTANCE, assessPackDaysLeft);
                            seen |= 1024;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                } while(true);
            }
        }

        public final void serialize(Encoder encoder, AssessResponse value) {
            // Rejects a null encoder or value, then brackets write$Self with beginStructure and
            // endStructure so the elements form one object.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            AssessResponse.write$Self$app_storeRelease(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Lists one nullable serializer per element in index order; slot 6 reads the lazy list
            // serializer, so calling this also forces that Lazy.
            Lazy[] serializers = AssessResponse.$childSerializers;
            KSerializer cachedSerializer = BuiltinSerializersKt.getNullable((KSerializer)BooleanSerializer.INSTANCE);
            DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
            KSerializer overallSerializer = BuiltinSerializersKt.getNullable((KSerializer)doubleSerializer);
            KSerializer accuracySerializer = BuiltinSerializersKt.getNullable((KSerializer)doubleSerializer);
            KSerializer fluencySerializer = BuiltinSerializersKt.getNullable((KSerializer)doubleSerializer);
            KSerializer integritySerializer = BuiltinSerializersKt.getNullable((KSerializer)doubleSerializer);
            KSerializer standardSerializer = BuiltinSerializersKt.getNullable((KSerializer)doubleSerializer);
            KSerializer wordsListSerializer = BuiltinSerializersKt.getNullable((KSerializer)serializers[6].getValue());
            KSerializer engineVersionSerializer = BuiltinSerializersKt.getNullable((KSerializer)StringSerializer.INSTANCE);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer[] result = new KSerializer[]{cachedSerializer, overallSerializer, accuracySerializer, fluencySerializer, integritySerializer, standardSerializer, wordsListSerializer, engineVersionSerializer, BuiltinSerializersKt.getNullable((KSerializer)intSerializer), BuiltinSerializersKt.getNullable((KSerializer)intSerializer), BuiltinSerializersKt.getNullable((KSerializer)intSerializer)};
            return result;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The response has no type parameters, so the library's default implementation
            // applies.
            return (KSerializer[])GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public $serializer() {
        }

        static {
            // Eleven optional elements whose names are the serial keys. Their order sets indices 0
            // to 10 and the matching seen bits 1 to 1024, so reordering them without changing
            // deserialize, write$Self and the constructor masks would put values into the wrong
            // fields.
            AssessResponse.$serializer serializer = new AssessResponse.$serializer();
            INSTANCE = serializer;
            $stable = 8;
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.assess.AssessResponse", (GeneratedSerializer)serializer, 11);
            generated.addElement("cached", true);
            generated.addElement("overall", true);
            generated.addElement("accuracy", true);
            generated.addElement("fluency", true);
            generated.addElement("integrity", true);
            generated.addElement("standard", true);
            generated.addElement("words", true);
            generated.addElement("engineVersion", true);
            generated.addElement("remainingToday", true);
            generated.addElement("dailyQuota", true);
            generated.addElement("assessPackDaysLeft", true);
            descriptor = (SerialDescriptor)generated;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared singleton rather than building a serializer per call.
         */
        public final KSerializer serializer() {
            return AssessResponse.$serializer.INSTANCE;
        }

        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the static Companion field is created through
         * it.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
