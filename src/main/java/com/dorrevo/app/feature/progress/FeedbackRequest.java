/*
 * Carries a feedback payload of three required strings: lesson id, mood and app version. It is
 * serialized with kotlinx.serialization. Encoding runs through $serializer.serialize into
 * write$Self, which writes all three elements with no null or default check. Decoding in
 * $serializer.deserialize reads elements in any order and sets one bit per element in a seen mask.
 * The marker constructor throws unless all three bits are set. FeedbackApi.post takes this type as
 * its request body.
 */
package com.dorrevo.app.feature.progress;

import kotlin.Deprecated;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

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


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class FeedbackRequest {

    public static final Companion Companion = new Companion(null);
    private final String lessonId;
    private final String mood;
    private final String appVersion;

    /**
     * All three values are null-checked. Unlike CompleteRequest, there is no defaulting
     * constructor, so every caller supplies each one.
     */
    public FeedbackRequest(
        String lessonId, 
        String mood, 
        String appVersion
    ) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        Intrinsics.checkNotNullParameter(mood, "mood");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        this.lessonId = lessonId;
        this.mood = mood;
        this.appVersion = appVersion;
    }

    /**
     * Called from deserialize with the mask of elements read; the fields are assigned only after
     * the mask check passes.
     */
    public FeedbackRequest(
        int seen, 
        String lessonId, 
        String mood, 
        String appVersion, 
        SerializationConstructorMarker serializationConstructorMarker
    ) {
        // all three elements are required
        if (7 != (seen & 7)) {
            // Seven is 1|2|4. Input lacking appVersion gives seen 3, and 3 & 7 = 3 ≠ 7, so the
            // missing-field error is thrown.
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            // Ends this path so the final fields are never left unassigned.
            throw null;
        }
        this.lessonId = lessonId;
        this.mood = mood;
        this.appVersion = appVersion;
    }

    public static final void write$Self$app_storeRelease(
        FeedbackRequest self, 
        CompositeEncoder encoder, 
        SerialDescriptor serialDesc
    ) {
        // All three are written unconditionally in index order; with no optional elements, there
        // is no shouldEncodeElementDefault check.
        encoder.encodeStringElement(serialDesc, 0, self.lessonId);
        encoder.encodeStringElement(serialDesc, 1, self.mood);
        encoder.encodeStringElement(serialDesc, 2, self.appVersion);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeedbackRequest)) return false;
        FeedbackRequest otherCast = (FeedbackRequest) other;
        if (!Intrinsics.areEqual(this.lessonId, otherCast.lessonId)) return false;
        if (!Intrinsics.areEqual(this.mood, otherCast.mood)) return false;
        if (!Intrinsics.areEqual(this.appVersion, otherCast.appVersion)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31*(31*h0+h1)+h2 over lessonId, mood and appVersion; none can be null, so no
        // zero case is needed.
        int hash = this.lessonId.hashCode();
        int temp = 31 * hash;
        int moodHash = this.mood.hashCode();
        hash = temp + moodHash;
        int temp2 = 31 * hash;
        int appVersionHash = this.appVersion.hashCode();
        hash = temp2 + appVersionHash;
        return hash;
    }

    @Override
    public String toString() {
        String lessonId = this.lessonId;
        String mood = this.mood;
        String appVersion = this.appVersion;
        return "FeedbackRequest(lessonId=" + lessonId + ", mood=" + mood + ", appVersion=" + appVersion + ')';
    }

    @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // All three elements are added with false, marking each as required in the descriptor.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.progress.FeedbackRequest", INSTANCE, 3);
            serialDesc.addElement("lessonId", false);
            serialDesc.addElement("mood", false);
            serialDesc.addElement("appVersion", false);
            descriptor = serialDesc;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Order matches indices 0–2. Each slot is a plain string serializer, with no nullable
            // wrapper, since no element may be null.
            KSerializer[] childSerializers = new KSerializer[3];
            childSerializers[0] = StringSerializer.INSTANCE;
            childSerializers[1] = StringSerializer.INSTANCE;
            childSerializers[2] = StringSerializer.INSTANCE;
            return childSerializers;
        }

        @Override
        public final FeedbackRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder structDecoder = decoder.beginStructure(serialDesc);
            String lessonId = null;
            String mood = null;
            String appVersion = null;
            // Bits 1, 2 and 4 stand for lessonId, mood and appVersion, so reading all three in any
            // order gives 7.
            int seen = 0;
            boolean decode = true;
            while (decode != false) {
                // A result of -1 ends the loop. A repeated key is decoded again and overwrites the
                // earlier value.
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
                        mood = structDecoder.decodeStringElement(serialDesc, 1);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        appVersion = structDecoder.decodeStringElement(serialDesc, 2);
                        seen |= 4;
                        break;
                    }
                    default: {
                        // Any index beyond 2 throws.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            structDecoder.endStructure(serialDesc);
            // Passes the collected mask so the constructor can reject incomplete input.
            return new FeedbackRequest(seen, lessonId, mood, appVersion, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Opens the structure, lets write$Self emit the three strings, then closes it; the calls
         * must stay in this order.
         */
        public final void serialize(Encoder encoder, FeedbackRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder structEncoder = encoder.beginStructure(serialDesc);
            FeedbackRequest.write$Self$app_storeRelease(value, structEncoder, serialDesc);
            structEncoder.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // A value of any other type fails the cast with ClassCastException.
            serialize(encoder, (FeedbackRequest) value);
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
