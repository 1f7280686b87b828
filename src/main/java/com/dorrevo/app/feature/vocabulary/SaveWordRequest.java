/*
 * Describes a word to be saved: the word itself plus optional display form, phonetic, meaning,
 * pos, English and Chinese context, lessonId and an isKeyword flag. The data is serializable with
 * kotlinx.serialization. Code can build it with the public constructor, where only word may not be
 * null. Decoding goes through $serializer.deserialize, which records each element it reads in a
 * nine-bit mask and passes that mask to the marker constructor. There, word is required and every
 * other field falls back to null when its bit is clear. On the way out, write$Self always writes
 * word but writes an optional field only when it is non-null or the encoder asks for defaults, so
 * a request holding only a word serializes to just that key.
 */
package com.dorrevo.app.feature.vocabulary;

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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


@Serializable
public final class SaveWordRequest {
    public static final Companion Companion = new Companion(null);

    /**
     * The one required element (index 0, mask bit 1); both construction paths ensure it is
     * present.
     */
    private final String word;
    private final String wordDisplay;
    private final String phonetic;
    private final String meaning;
    private final String pos;
    private final String contextEn;
    private final String contextZh;
    private final String lessonId;
    /**
     * A boxed Boolean, so "not given" is null and is kept apart from an explicit false in equals,
     * hashCode and output.
     */
    private final Boolean isKeyword;

    /**
     * Decoding-only constructor. Mask bits by element index: word 1, wordDisplay 2, phonetic 4,
     * meaning 8, pos 16, contextEn 32, contextZh 64, lessonId 128, isKeyword 256.
     */
    public /* synthetic */ SaveWordRequest(int seen, String word, String wordDisplay, String phonetic, String meaning, String pos, String contextEn, String contextZh, String lessonId, Boolean isKeyword, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: input with word and meaning gives seen = 1 | 8 = 9; 9 & 1 = 1, so the check
        // passes and the object is built.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws on its own, so this is not reached in practice; it
            // ensures no object is built if it ever returned.
            throw null;
        }
        this.word = word;
        // A clear bit means the element was absent, so the field takes its default, null, rather
        // than the argument. In the seen = 9 example, wordDisplay, phonetic, pos, both contexts,
        // lessonId and isKeyword end up null.
        if ((seen & 2) == 0) {
            this.wordDisplay = null;
        } else {
            this.wordDisplay = wordDisplay;
        }
        if ((seen & 4) == 0) {
            this.phonetic = null;
        } else {
            this.phonetic = phonetic;
        }
        if ((seen & 8) == 0) {
            this.meaning = null;
        } else {
            this.meaning = meaning;
        }
        if ((seen & 16) == 0) {
            this.pos = null;
        } else {
            this.pos = pos;
        }
        if ((seen & 32) == 0) {
            this.contextEn = null;
        } else {
            this.contextEn = contextEn;
        }
        if ((seen & 64) == 0) {
            this.contextZh = null;
        } else {
            this.contextZh = contextZh;
        }
        if ((seen & 128) == 0) {
            this.lessonId = null;
        } else {
            this.lessonId = lessonId;
        }
        if ((seen & 256) == 0) {
            this.isKeyword = null;
        } else {
            this.isKeyword = isKeyword;
        }
    }

    public static final /* synthetic */ void write$Self$app_storeRelease(SaveWordRequest self, CompositeEncoder encoder, SerialDescriptor serialDescriptor) {
        // word is written unconditionally, so every encoded request contains it.
        encoder.encodeStringElement(serialDescriptor, 0, self.word);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // An optional element is skipped only when it equals its null default and the encoder is
        // not set to write defaults. If the encoder writes defaults, the element is emitted even
        // when null.
        if (encoder.shouldEncodeElementDefault(serialDescriptor, 1) || self.wordDisplay != null) {
            encoder.encodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, self.wordDisplay);
        }
        if (encoder.shouldEncodeElementDefault(serialDescriptor, 2) || self.phonetic != null) {
            encoder.encodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, self.phonetic);
        }
        if (encoder.shouldEncodeElementDefault(serialDescriptor, 3) || self.meaning != null) {
            encoder.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, self.meaning);
        }
        if (encoder.shouldEncodeElementDefault(serialDescriptor, 4) || self.pos != null) {
            encoder.encodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, self.pos);
        }
        if (encoder.shouldEncodeElementDefault(serialDescriptor, 5) || self.contextEn != null) {
            encoder.encodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, self.contextEn);
        }
        if (encoder.shouldEncodeElementDefault(serialDescriptor, 6) || self.contextZh != null) {
            encoder.encodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, self.contextZh);
        }
        if (encoder.shouldEncodeElementDefault(serialDescriptor, 7) || self.lessonId != null) {
            encoder.encodeNullableSerializableElement(serialDescriptor, 7, stringSerializer, self.lessonId);
        }
        if (encoder.shouldEncodeElementDefault(serialDescriptor, 8) || self.isKeyword != null) {
            // isKeyword follows the same skip rule but uses the Boolean serializer, so false is
            // always written while null may be left out.
            encoder.encodeNullableSerializableElement(serialDescriptor, 8, BooleanSerializer.INSTANCE, self.isKeyword);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SaveWordRequest)) return false;
        SaveWordRequest saveWordRequest = (SaveWordRequest) other;
        // areEqual tolerates null on either side, so two requests that both lack a field still
        // count as equal on that field.
        if (!Intrinsics.areEqual(this.word, saveWordRequest.word)) return false;
        if (!Intrinsics.areEqual(this.wordDisplay, saveWordRequest.wordDisplay)) return false;
        if (!Intrinsics.areEqual(this.phonetic, saveWordRequest.phonetic)) return false;
        if (!Intrinsics.areEqual(this.meaning, saveWordRequest.meaning)) return false;
        if (!Intrinsics.areEqual(this.pos, saveWordRequest.pos)) return false;
        if (!Intrinsics.areEqual(this.contextEn, saveWordRequest.contextEn)) return false;
        if (!Intrinsics.areEqual(this.contextZh, saveWordRequest.contextZh)) return false;
        if (!Intrinsics.areEqual(this.lessonId, saveWordRequest.lessonId)) return false;
        if (!Intrinsics.areEqual(this.isKeyword, saveWordRequest.isKeyword)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in field order, starting from word, which is never null
        // here. Each null field adds 0 before the next multiply.
        int wordHash = this.word.hashCode() * 31;
        String wordDisplay = this.wordDisplay;
        // Stays 0 when isKeyword is null, which gives the final step the same null-as-zero rule as
        // the other fields.
        int keywordHash = 0;
        int afterDisplay = (wordHash + (wordDisplay == null ? 0 : wordDisplay.hashCode())) * 31;
        String phonetic = this.phonetic;
        int afterPhonetic = (afterDisplay + (phonetic == null ? 0 : phonetic.hashCode())) * 31;
        String meaning = this.meaning;
        int hash = (afterPhonetic + (meaning == null ? 0 : meaning.hashCode())) * 31;
        String pos = this.pos;
        hash = (hash + (pos == null ? 0 : pos.hashCode())) * 31;
        String contextEn = this.contextEn;
        hash = (hash + (contextEn == null ? 0 : contextEn.hashCode())) * 31;
        String contextZh = this.contextZh;
        hash = (hash + (contextZh == null ? 0 : contextZh.hashCode())) * 31;
        String lessonId = this.lessonId;
        hash = (hash + (lessonId == null ? 0 : lessonId.hashCode())) * 31;
        Boolean isKeyword = this.isKeyword;
        if (isKeyword != null) {
            keywordHash = isKeyword.hashCode();
        }
        // The last field is added without a further multiply. Example: if every field after word
        // is null, the result is word.hashCode() * 31^8.
        return hash + keywordHash;
    }

    @Override
    public final String toString() {
        String word = this.word;
        String wordDisplay = this.wordDisplay;
        String phonetic = this.phonetic;
        String meaning = this.meaning;
        String pos = this.pos;
        String contextEn = this.contextEn;
        String contextZh = this.contextZh;
        String lessonId = this.lessonId;
        Boolean isKeyword = this.isKeyword;
        // StringBuilder.append prints a null field as "null", so absent values are visible in the
        // text.
        StringBuilder builder = new StringBuilder("SaveWordRequest(word=").append(word).append(", wordDisplay=").append(wordDisplay).append(", phonetic=");
        builder.append(phonetic).append(", meaning=").append(meaning).append(", pos=");
        builder.append(pos).append(", contextEn=").append(contextEn).append(", contextZh=");
        builder.append(contextZh).append(", lessonId=").append(lessonId).append(", isKeyword=");
        builder.append(isKeyword);
        builder.append(")");
        return builder.toString();
    }

    /**
     * In-code construction path: only word is checked, and a null word is rejected at once. Any
     * other argument may be null, and such fields are then left out when encoding under the
     * default skip rule.
     */
    public SaveWordRequest(String word, String wordDisplay, String phonetic, String meaning, String pos, String contextEn, String contextZh, String lessonId, Boolean isKeyword) {
        Intrinsics.checkNotNullParameter(word, "word");
        this.word = word;
        this.wordDisplay = wordDisplay;
        this.phonetic = phonetic;
        this.meaning = meaning;
        this.pos = pos;
        this.contextEn = contextEn;
        this.contextZh = contextZh;
        this.lessonId = lessonId;
        this.isKeyword = isKeyword;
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

    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE =  new $serializer();

        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            // Nine elements; the boolean passed to addElement marks optionality. Only "word" is
            // false, which matches the single required bit checked in the marker constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.vocabulary.SaveWordRequest", $serializer.INSTANCE, 9);
            pluginGeneratedSerialDescriptor.addElement("word", false);
            pluginGeneratedSerialDescriptor.addElement("wordDisplay", true);
            pluginGeneratedSerialDescriptor.addElement("phonetic", true);
            pluginGeneratedSerialDescriptor.addElement("meaning", true);
            pluginGeneratedSerialDescriptor.addElement("pos", true);
            pluginGeneratedSerialDescriptor.addElement("contextEn", true);
            pluginGeneratedSerialDescriptor.addElement("contextZh", true);
            pluginGeneratedSerialDescriptor.addElement("lessonId", true);
            pluginGeneratedSerialDescriptor.addElement("isKeyword", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order must match the element indices. Slot 0 is the plain String serializer for
            // word, slots 1 to 7 are nullable String serializers, and slot 8 is a nullable Boolean
            // serializer for isKeyword.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        @Override
        public final SaveWordRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Every local starts at null; one that is never assigned keeps its mask bit clear, so
            // the constructor also produces null for it.
            String word = null;
            String wordDisplay = null;
            String phonetic = null;
            String meaning = null;
            String pos = null;
            String contextEn = null;
            String contextZh = null;
            String lessonId = null;
            Boolean isKeyword = null;
            int seen = 0;
            boolean running = true;
            while (running) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // Elements may arrive in any order. A repeated key is decoded again and sets the
                // same bit, so the last value read is the one kept.
                switch (decodeElementIndex) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        word = beginStructure.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // An explicit null in the input still sets the bit and yields null, which
                        // is indistinguishable from an absent key after construction.
                        wordDisplay = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, wordDisplay);
                        seen |= 2;
                        break;
                    case 2:
                        phonetic = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, phonetic);
                        seen |= 4;
                        break;
                    case 3:
                        meaning = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, meaning);
                        seen |= 8;
                        break;
                    case 4:
                        pos = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, pos);
                        seen |= 16;
                        break;
                    case 5:
                        contextEn = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, contextEn);
                        seen |= 32;
                        break;
                    case 6:
                        contextZh = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, contextZh);
                        seen |= 64;
                        break;
                    case 7:
                        lessonId = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, lessonId);
                        seen |= 128;
                        break;
                    case 8:
                        // Decoded as a nullable Boolean, so true, false and null are all accepted
                        // for this element.
                        isKeyword = (Boolean) beginStructure.decodeNullableSerializableElement(serialDescriptor, 8, BooleanSerializer.INSTANCE, isKeyword);
                        seen |= 256;
                        break;
                    default:
                        // Indices outside 0 to 8 are rejected as unknown fields and decoding
                        // stops.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // The structure is closed before the object is built, so a missing word is reported
            // only after the whole input has been read.
            beginStructure.endStructure(serialDescriptor);
            return new SaveWordRequest(seen, word, wordDisplay, phonetic, meaning, pos, contextEn, contextZh, lessonId, isKeyword, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SaveWordRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            SaveWordRequest.write$Self$app_storeRelease(value, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point from the KSerializer interface; a value that is not a
            // SaveWordRequest fails the cast with ClassCastException.
            serialize(encoder, (SaveWordRequest) value);
        }
    }

}
