/*
 * Carries the body for adding a lesson to a playlist: a required lessonId and an optional variant.
 * The nested $serializer reads elements by index into a bit mask of seen fields and hands that
 * mask to the marker constructor. That constructor rejects input without lessonId and leaves
 * variant null when it is absent. Writing goes through write$Self$app_storeRelease between
 * beginStructure and endStructure, and Companion.serializer returns the single serializer
 * instance.
 */
package com.dorrevo.app.feature.playlist;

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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


@Serializable
public final class PlaylistAddRequest {

    public static final Companion Companion = new Companion(null);
    private final String lessonId;
    private final String variant;

    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;

        private static final SerialDescriptor descriptor;

        static {
            // Element order fixes the indices used everywhere else: lessonId is 0 and required,
            // and variant is 1, marked optional by true. deserialize, write$Self and the seen bits
            // all depend on these numbers.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.playlist.PlaylistAddRequest", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("lessonId", false);
            pluginGeneratedSerialDescriptor.addElement("variant", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns serializers in element order, with variant's wrapped as nullable so that an
            // encoded null decodes to null instead of failing.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final PlaylistAddRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            // Both fields start null and seen starts at 0, so an element that never arrives leaves
            // its bit clear.
            String variant = null;
            String lessonId = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                // In kotlinx.serialization, -1 is CompositeDecoder.DECODE_DONE. Example: input
                // holding only lessonId yields index 0 and then -1, ending with seen equal to 1.
                int index = composite.decodeElementIndex(descriptor2);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    lessonId = composite.decodeStringElement(descriptor2, 0);
                    seen |= 1;
                } else {
                    // Any index other than -1, 0 or 1 throws UnknownFieldException.
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    // The current variant is passed as the previous value, so a second variant
                    // element replaces the first.
                    variant = (String) composite.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, variant);
                    seen |= 2;
                }
            }
            composite.endStructure(descriptor2);
            // Example: a seen of 1 builds a request with variant null, while a seen of 0 or 2
            // throws from the constructor because bit 0 is clear.
            return new PlaylistAddRequest(seen, lessonId, variant, (SerializationConstructorMarker) null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, PlaylistAddRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor2);
            // write$Self only writes elements and does not open its own structure, so the begin
            // and end calls here must surround it.
            PlaylistAddRequest.write$Self$app_storeRelease(value, composite, descriptor2);
            composite.endStructure(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Untyped entry from KSerializer. It casts and delegates, so a value that is not a
         * PlaylistAddRequest throws ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (PlaylistAddRequest) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final void write$Self$app_storeRelease(PlaylistAddRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        String lessonId = self.lessonId;
        // lessonId is written unconditionally at index 0. Example: with variant null and defaults
        // off, only lessonId is written, and it decodes back with variant null.
        output.encodeStringElement(serialDesc, 0, lessonId);
        // The optional variant is written only when set or when defaults are encoded
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.variant != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.variant);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistAddRequest)) {
            return false;
        }
        PlaylistAddRequest playlistAddRequest = (PlaylistAddRequest) other;
        // Equal when both fields match. Two null variants count as equal.
        if (Intrinsics.areEqual(this.lessonId, playlistAddRequest.lessonId) && Intrinsics.areEqual(this.variant, playlistAddRequest.variant)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a lessonId of "a" hashes to 97, giving 97 × 31 = 3007. A null variant adds 0,
        // so the result is 3007.
        int result = this.lessonId.hashCode() * 31;
        String variant = this.variant;
        return result + (variant == null ? 0 : variant.hashCode());
    }

    @Override
    public String toString() {
        return "PlaylistAddRequest(lessonId=" + this.lessonId + ", variant=" + this.variant + ")";
    }

    // Used by the serializer: bit 0 of seen marks lessonId, bit 1 marks variant
    public PlaylistAddRequest(int seen, String lessonId, String variant, SerializationConstructorMarker marker) {
        // A missing lessonId throws here through throwMissingFieldException with the descriptor.
        // That call throws, so the throw null after it does not run.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.lessonId = lessonId;
        // Bit 1 clear means variant was never decoded, so it falls back to null.
        if ((seen & 2) != 0) {
            this.variant = variant;
        } else {
            this.variant = null;
        }
    }

    /**
     * Constructor for callers. lessonId must be non-null, while variant may be null.
     */
    public PlaylistAddRequest(String lessonId, String variant) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        this.lessonId = lessonId;
        this.variant = variant;
    }
}
