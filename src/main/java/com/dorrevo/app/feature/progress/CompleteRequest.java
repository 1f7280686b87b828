/*
 * Carries a lesson-completion payload: a required lesson id and four optional values (a date
 * string, a duration in seconds, a duration-only flag and a mood score). It is serialized with
 * kotlinx.serialization. Encoding runs Companion.serializer(), then $serializer.serialize, then
 * write$Self, which always writes lessonId and skips null optionals unless the encoder asks for
 * defaults. Decoding in $serializer.deserialize records each element it reads as a bit in a seen
 * mask and passes that mask to the marker constructor. There, absent optionals become null and a
 * missing lessonId throws. Element indices 0–4 must stay in the same order in the descriptor,
 * childSerializers, the decode switch and write$Self.
 */
package com.dorrevo.app.feature.progress;

import kotlin.Deprecated;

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

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class CompleteRequest {

    /**
     * Single Companion instance; its serializer() returns the shared $serializer.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Never null: the main constructor rejects null, and the decode path throws when lessonId was
     * not read.
     */
    private final String lessonId;
    /**
     * This and the following three fields stay null when absent from input or when a caller passes
     * null.
     */
    private final String completedDate;
    private final Integer durationSeconds;
    private final Boolean durationOnly;
    private final Integer moodScore;

    /**
     * Main constructor; only lessonId is null-checked, so any of the other four values may be
     * null.
     */
    public CompleteRequest(
        String lessonId, 
        String completedDate, 
        Integer durationSeconds, 
        Boolean durationOnly, 
        Integer moodScore
    ) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        this.lessonId = lessonId;
        this.completedDate = completedDate;
        this.durationSeconds = durationSeconds;
        this.durationOnly = durationOnly;
        this.moodScore = moodScore;
    }

    /**
     * Bits 2, 4, 8 and 16 of mask stand for the second through fifth arguments, and a set bit
     * replaces that argument with null. Bit 1 is never read, so lessonId always passes through.
     * For example, mask 6 (2|4) nulls completedDate and durationSeconds whatever was passed for
     * them.
     */
    public CompleteRequest(
        String lessonId, 
        String completedDate, 
        Integer durationSeconds, 
        Boolean durationOnly, 
        Integer moodScore, 
        int mask, 
        DefaultConstructorMarker defaultConstructorMarker
    ) {
        this(lessonId, (mask & 2) != 0 ? null : completedDate, (mask & 4) != 0 ? null : durationSeconds, (mask & 8) != 0 ? null : durationOnly, (mask & 16) != 0 ? null : moodScore);
    }

    /**
     * Called from deserialize with the mask of elements actually read, so it can tell an absent
     * element from one decoded as null.
     */
    public CompleteRequest(
        int seen, 
        String lessonId, 
        String completedDate, 
        Integer durationSeconds, 
        Boolean durationOnly, 
        Integer moodScore, 
        SerializationConstructorMarker serializationConstructorMarker
    ) {
        // lessonId is the only required element
        if (1 != (seen & 1)) {
            // Bit 1 is lessonId. Input holding only moodScore gives seen 16, and 16 & 1 is 0, so a
            // missing-field error carrying the descriptor is thrown.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Ends this path so the constructor cannot go on with the final fields unassigned.
            throw null;
        }
        this.lessonId = lessonId;
        // Each optional bit is tested on its own, so an element missing from input yields null
        // rather than whatever value the caller passed in that slot.
        if ((seen & 2) == 0) {
            this.completedDate = null;
        } else {
            this.completedDate = completedDate;
        }
        if ((seen & 4) == 0) {
            this.durationSeconds = null;
        } else {
            this.durationSeconds = durationSeconds;
        }
        if ((seen & 8) == 0) {
            this.durationOnly = null;
        } else {
            this.durationOnly = durationOnly;
        }
        if ((seen & 16) == 0) {
            this.moodScore = null;
        } else {
            this.moodScore = moodScore;
        }
    }

    /**
     * Writes elements in descriptor index order; index 0 goes out unconditionally because lessonId
     * is required.
     */
    public static final void write$Self$app_storeRelease(
        CompleteRequest self, 
        CompositeEncoder encoder, 
        SerialDescriptor serialDesc
    ) {
        encoder.encodeStringElement(serialDesc, 0, self.lessonId);
        // An optional is written when it is non-null or when the encoder asks for default values.
        // With default settings, new CompleteRequest("a", null, 30, null, null) writes only
        // lessonId and durationSeconds.
        if (encoder.shouldEncodeElementDefault(serialDesc, 1) || self.completedDate != null) {
            encoder.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.completedDate);
        }
        if (encoder.shouldEncodeElementDefault(serialDesc, 2) || self.durationSeconds != null) {
            encoder.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.durationSeconds);
        }
        if (encoder.shouldEncodeElementDefault(serialDesc, 3) || self.durationOnly != null) {
            encoder.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer.INSTANCE, self.durationOnly);
        }
        if (encoder.shouldEncodeElementDefault(serialDesc, 4) || self.moodScore != null) {
            encoder.encodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, self.moodScore);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Compares all five fields with null-tolerant equality, so two requests that both leave a
        // field null still match on that field.
        if (this == other) return true;
        if (!(other instanceof CompleteRequest)) return false;
        CompleteRequest otherCast = (CompleteRequest) other;
        if (!Intrinsics.areEqual(this.lessonId, otherCast.lessonId)) return false;
        if (!Intrinsics.areEqual(this.completedDate, otherCast.completedDate)) return false;
        if (!Intrinsics.areEqual(this.durationSeconds, otherCast.durationSeconds)) return false;
        if (!Intrinsics.areEqual(this.durationOnly, otherCast.durationOnly)) return false;
        if (!Intrinsics.areEqual(this.moodScore, otherCast.moodScore)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes as 31*(31*(31*(31*h0+h1)+h2)+h3)+h4, using 0 for each null field.
        // Objects equal under equals therefore hash alike, and int overflow simply wraps.
        int hash = this.lessonId.hashCode();
        int temp = 31 * hash;
        String completedDate = this.completedDate;
        int completedDateHash = completedDate == null ? 0 : completedDate.hashCode();
        hash = 31 * (temp + completedDateHash);
        Integer durationSeconds = this.durationSeconds;
        int durationSecondsHash = durationSeconds == null ? 0 : durationSeconds.hashCode();
        hash = 31 * (hash + durationSecondsHash);
        Boolean durationOnly = this.durationOnly;
        int durationOnlyHash = durationOnly == null ? 0 : durationOnly.hashCode();
        hash = 31 * (hash + durationOnlyHash);
        Integer moodScore = this.moodScore;
        int moodScoreHash = moodScore == null ? 0 : moodScore.hashCode();
        hash += moodScoreHash;
        return hash;
    }

    @Override
    public String toString() {
        String lessonId = this.lessonId;
        String completedDate = this.completedDate;
        Integer durationSeconds = this.durationSeconds;
        Boolean durationOnly = this.durationOnly;
        Integer moodScore = this.moodScore;
        return "CompleteRequest(lessonId=" + lessonId + ", completedDate=" + completedDate + ", durationSeconds=" + durationSeconds + ", durationOnly=" + durationOnly + ", moodScore=" + moodScore + ')';
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The boolean in each addElement marks the element optional. lessonId is the one
            // element added as required.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.progress.CompleteRequest", INSTANCE, 5);
            serialDesc.addElement("lessonId", false);
            serialDesc.addElement("completedDate", true);
            serialDesc.addElement("durationSeconds", true);
            serialDesc.addElement("durationOnly", true);
            serialDesc.addElement("moodScore", true);
            descriptor = serialDesc;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Array order must match the element indices. The four optionals are wrapped as
            // nullable so a decoded null is accepted.
            KSerializer[] childSerializers = new KSerializer[5];
            childSerializers[0] = StringSerializer.INSTANCE;
            childSerializers[1] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            childSerializers[2] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            childSerializers[3] = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
            childSerializers[4] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            return childSerializers;
        }

        @Override
        public final CompleteRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder structDecoder = decoder.beginStructure(serialDesc);
            // Locals start null and seen starts at 0. Each element read sets its bit (1, 2, 4, 8,
            // 16), so input with lessonId and moodScore leaves seen = 1|16 = 17.
            String lessonId = null;
            String completedDate = null;
            Integer durationSeconds = null;
            Boolean durationOnly = null;
            Integer moodScore = null;
            int seen = 0;
            boolean decode = true;
            while (decode != false) {
                // A result of -1 ends the loop; any other value is the descriptor index of the
                // next element.
                int index = structDecoder.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1: {
                        decode = false;
                        break;
                    }
                    case 0: {
                        lessonId = structDecoder.decodeStringElement(serialDesc, 0);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        // Each read overwrites the local, so if a key repeats in the input, the
                        // last value read is the one kept.
                        completedDate = (String) structDecoder.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, completedDate);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        durationSeconds = (Integer) structDecoder.decodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, durationSeconds);
                        seen |= 4;
                        break;
                    }
                    case 3: {
                        durationOnly = (Boolean) structDecoder.decodeNullableSerializableElement(serialDesc, 3, BooleanSerializer.INSTANCE, durationOnly);
                        seen |= 8;
                        break;
                    }
                    case 4: {
                        moodScore = (Integer) structDecoder.decodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, moodScore);
                        seen |= 16;
                        break;
                    }
                    default: {
                        // Any index outside 0–4 throws instead of being skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the constructor validates the mask, so a missing
            // lessonId is reported only after all input has been read.
            structDecoder.endStructure(serialDesc);
            return new CompleteRequest(seen, lessonId, completedDate, durationSeconds, durationOnly, moodScore, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Opens a structure with this descriptor, lets write$Self emit the elements, then closes
         * it; the three calls must stay in this order.
         */
        public final void serialize(Encoder encoder, CompleteRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder structEncoder = encoder.beginStructure(serialDesc);
            CompleteRequest.write$Self$app_storeRelease(value, structEncoder, serialDesc);
            structEncoder.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so an empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // A value of any other type fails the cast with ClassCastException.
            serialize(encoder, (CompleteRequest) value);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
