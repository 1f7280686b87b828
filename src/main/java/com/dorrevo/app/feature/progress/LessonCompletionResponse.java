/*
 * Holds the three optional fields of a lesson completion reply, along with the
 * kotlinx.serialization logic that reads and writes them. The nested $serializer's deserialize
 * walks element indices from the decoder and records which of lessonId, completedDate and
 * durationSeconds appeared in a bit mask. It then passes the values and the mask to the marker
 * constructor. serialize opens a structure and leaves the field writing to
 * write$Self$app_storeRelease. A static block builds the descriptor once, and both directions
 * share it. Companion.serializer returns the single $serializer instance.
 */
package com.dorrevo.app.feature.progress;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;


/**
 * Response body for a completed lesson. Every property is optional and nullable, so an empty
 * object decodes to all nulls. A null value is left out on write unless output.shouldEncodeElementDefault(serialDesc) is
 * true.
 */
@Serializable
public final class LessonCompletionResponse {
    /**
     * Shared access point for this type's serializer, created through the marker overload because
     * the no-argument Companion constructor is private.
     */
    public static final Companion Companion = new Companion(null);
    private final String lessonId;
    private final String completedDate;
    private final Integer durationSeconds;

    // Each bit of seenFields marks a property that was present in the decoded input.
    public LessonCompletionResponse(int seenFields, String lessonId, String completedDate, Integer durationSeconds, SerializationConstructorMarker marker) {
        // A clear bit leaves the field null even if a non-null argument was passed, so any caller
        // besides deserialize must set the bits to match its arguments. For example, seenFields 5
        // (1 plus 4) keeps lessonId and durationSeconds and drops completedDate.
        if ((seenFields & 1) == 0) {
            this.lessonId = null;
        } else {
            this.lessonId = lessonId;
        }
        if ((seenFields & 2) == 0) {
            this.completedDate = null;
        } else {
            this.completedDate = completedDate;
        }
        if ((seenFields & 4) == 0) {
            this.durationSeconds = null;
        } else {
            this.durationSeconds = durationSeconds;
        }
    }

    /**
     * Element indices 0, 1 and 2 must match the order of the addElement calls in $serializer's
     * static block. When the format asks for defaults, a null field is still written, as an
     * explicit null element.
     */
    public static final void write$Self$app_storeRelease(LessonCompletionResponse lessonCompletionResponse, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || lessonCompletionResponse.lessonId != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, lessonCompletionResponse.lessonId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || lessonCompletionResponse.completedDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, lessonCompletionResponse.completedDate);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || lessonCompletionResponse.durationSeconds != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, lessonCompletionResponse.durationSeconds);
        }
    }

    /**
     * Compares the fields in declaration order with null-aware equality. Two instances decoded
     * from an empty object are therefore equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LessonCompletionResponse)) {
            return false;
        }
        LessonCompletionResponse lessonCompletionResponse = (LessonCompletionResponse) other;
        if (!Intrinsics.areEqual(this.lessonId, lessonCompletionResponse.lessonId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.completedDate, lessonCompletionResponse.completedDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.durationSeconds, lessonCompletionResponse.durationSeconds);
    }

    public final String getLessonId() {
        return this.lessonId;
    }

    /**
     * Folds the three field hashes with the 31 multiplier and treats null as 0, which keeps it
     * consistent with equals. An all-null instance hashes to (0*31+0)*31+0 = 0.
     */
    public int hashCode() {
        String lessonId = this.lessonId;
        int result = (lessonId == null ? 0 : lessonId.hashCode()) * 31;
        String completedDate = this.completedDate;
        int result2 = (result + (completedDate == null ? 0 : completedDate.hashCode())) * 31;
        Integer durationSeconds = this.durationSeconds;
        return result2 + (durationSeconds != null ? durationSeconds.hashCode() : 0);
    }

    /**
     * Null fields print as the text null.
     */
    public String toString() {
        String lessonId = this.lessonId;
        String completedDate = this.completedDate;
        Integer durationSeconds = this.durationSeconds;
        StringBuilder sb = new StringBuilder("LessonCompletionResponse(lessonId=").append(lessonId).append(", completedDate=").append(completedDate).append(", durationSeconds=");
        sb.append(durationSeconds);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Stateless, so one INSTANCE serves every call. The descriptor marks all three elements
     * optional, which lets a decoder accept input that leaves any of them out.
     */
    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The count 3 and the addElement order fix the indices used in deserialize,
            // write$Self$app_storeRelease and childSerializers. Reordering one place without the
            // others misreads fields.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.progress.LessonCompletionResponse", serializer, 3);
            pluginDescriptor.addElement("lessonId", true);
            pluginDescriptor.addElement("completedDate", true);
            pluginDescriptor.addElement("durationSeconds", true);
            descriptor = pluginDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Array order follows the descriptor indices, and each entry is wrapped as nullable
            // because any field may be null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public final LessonCompletionResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            // Every beginStructure here is paired with the endStructure after the loop, before the
            // object is built.
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            String lessonId = null;
            String completedDate = null;
            Integer durationSeconds = null;
            int seenFields = 0;
            boolean readMore = true;
            while (readMore) {
                // -1 ends the loop. Any index other than 0, 1 or 2 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                if (index == -1) {
                    readMore = false;
                } else if (index == 0) {
                    // The bit is set even when the element decodes to null. For the result this
                    // matches the field being absent, since both cases give null.
                    lessonId = (String) input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, lessonId);
                    seenFields |= 1;
                } else if (index == 1) {
                    completedDate = (String) input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, completedDate);
                    seenFields |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    durationSeconds = (Integer) input.decodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, durationSeconds);
                    seenFields |= 4;
                }
            }
            input.endStructure(serialDesc);
            // The null marker only selects the deserialization constructor overload.
            return new LessonCompletionResponse(seenFields, lessonId, completedDate, durationSeconds, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Rejects a null encoder or value through checkNotNullParameter before opening the
         * structure.
         */
        public final void serialize(Encoder encoder, LessonCompletionResponse lessonCompletionResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(lessonCompletionResponse, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            LessonCompletionResponse.write$Self$app_storeRelease(lessonCompletionResponse, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The type has no type parameters, so the array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (LessonCompletionResponse) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the shared $serializer for use with a format's encode or decode calls.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
