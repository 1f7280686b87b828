/*
 * Holds one saved vocabulary entry as an immutable value and converts it to and from
 * kotlinx.serialization formats. The nested serializer describes thirteen elements by index.
 * deserialize collects the decoded values plus a bitmask of which indices appeared, and hands both
 * to the mask-checking constructor. serialize delegates to write$Self, which skips optional fields
 * still at their defaults unless the encoder asks for defaults. Element index n, bit 1 << n in
 * both masks, and the position in childSerializers must stay aligned across all of these members;
 * getDisplay and getShortMeaning derive display text from the stored fields.
 */
package com.dorrevo.app.feature.vocabulary;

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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

@Serializable
public final class SavedWord {
    /**
     * Entry point to the serializer; SharedPrefsWordCache wraps Companion.serializer() in a list
     * serializer to store whole lists of entries.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * All thirteen fields are final and assigned only in constructors; the main constructor
     * null-checks word, while the seven String fields after it and createdAt may be null.
     */
    private final long id;
    private final String word;
    private final String wordDisplay;
    private final String phonetic;
    private final String meaning;
    private final String pos;
    private final String contextEn;
    private final String contextZh;
    private final String lessonId;
    private final boolean isKeyword;
    private final int level;
    private final boolean due;
    private final String createdAt;

    /**
     * Called by deserialize: seen has bit 1 << n set for each element index n present in the
     * input, and a clear bit makes that field take its default instead of the passed argument.
     * Example: input holding only id, word and level gives seen = 1 | 2 | 1024 = 1027, so level is
     * kept and every other optional field becomes null or false. The marker parameter only keeps
     * this signature apart from the other constructors.
     */
    public SavedWord(int seen, long id, String word, String wordDisplay, String phonetic, String meaning,
            String pos, String contextEn, String contextZh, String lessonId, boolean isKeyword, int level,
            boolean due, String createdAt, SerializationConstructorMarker marker) {
        // id and word are required; every other field falls back to its default when its bit is missing
        if (3 != (seen & 3)) {
            // For seen = 5 the test 5 & 3 = 1 fails because bit 2 (word) is clear, and the seen
            // bits, the required mask 3 and the descriptor are handed over so the raised exception
            // can identify the absent element.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.word = word;
        // Bits 4 through 4096 correspond in order to descriptor indices 2 through 12.
        if ((seen & 4) == 0) {
            this.wordDisplay = null;
        } else {
            this.wordDisplay = wordDisplay;
        }
        if ((seen & 8) == 0) {
            this.phonetic = null;
        } else {
            this.phonetic = phonetic;
        }
        if ((seen & 16) == 0) {
            this.meaning = null;
        } else {
            this.meaning = meaning;
        }
        if ((seen & 32) == 0) {
            this.pos = null;
        } else {
            this.pos = pos;
        }
        if ((seen & 64) == 0) {
            this.contextEn = null;
        } else {
            this.contextEn = contextEn;
        }
        if ((seen & 128) == 0) {
            this.contextZh = null;
        } else {
            this.contextZh = contextZh;
        }
        if ((seen & 256) == 0) {
            this.lessonId = null;
        } else {
            this.lessonId = lessonId;
        }
        // Absent booleans default to false and an absent level to 0, the same values write$Self
        // compares against when deciding whether to skip a field.
        if ((seen & 512) == 0) {
            this.isKeyword = false;
        } else {
            this.isKeyword = isKeyword;
        }
        if ((seen & 1024) == 0) {
            this.level = 0;
        } else {
            this.level = level;
        }
        if ((seen & 2048) == 0) {
            this.due = false;
        } else {
            this.due = due;
        }
        if ((seen & 4096) == 0) {
            this.createdAt = null;
        } else {
            this.createdAt = createdAt;
        }
    }

    /**
     * Writes the fields of word into a structure that serialize has already begun and will end
     * after this call returns. id and word are written unconditionally because they have no
     * default.
     */
    public static final void write$Self$app_storeRelease(SavedWord word, CompositeEncoder output,
            SerialDescriptor serialDesc) {
        long id = word.id;
        output.encodeLongElement(serialDesc, 0, id);
        output.encodeStringElement(serialDesc, 1, word.word);
        // Optional fields are written only when they differ from their defaults, unless defaults are forced
        if (output.shouldEncodeElementDefault(serialDesc, 2) || word.wordDisplay != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, word.wordDisplay);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || word.phonetic != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, word.phonetic);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || word.meaning != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, word.meaning);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || word.pos != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, word.pos);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || word.contextEn != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, word.contextEn);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || word.contextZh != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, word.contextZh);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || word.lessonId != null) {
            output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, word.lessonId);
        }
        // Primitive fields are compared to their defaults directly: isKeyword and due are written
        // only when true and level only when nonzero, so a decoder that finds them absent restores
        // the same values through the mask constructor.
        if (output.shouldEncodeElementDefault(serialDesc, 9) || word.isKeyword) {
            output.encodeBooleanElement(serialDesc, 9, word.isKeyword);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || word.level != 0) {
            output.encodeIntElement(serialDesc, 10, word.level);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || word.due) {
            output.encodeBooleanElement(serialDesc, 11, word.due);
        }
        // Under the cache's Json, which enables encodeDefaults, shouldEncodeElementDefault is true
        // for every index, so all thirteen elements end up in the stored text.
        if (output.shouldEncodeElementDefault(serialDesc, 12) || word.createdAt != null) {
            output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, word.createdAt);
        }
    }

    /**
     * Checks the same thirteen fields in declaration order and returns false at the first
     * difference; Intrinsics.areEqual treats two nulls as equal and a null against a non-null as
     * different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SavedWord))
            return false;
        SavedWord word = (SavedWord) o;
        if (id != word.id)
            return false;
        if (!Intrinsics.areEqual(this.word, word.word))
            return false;
        if (!Intrinsics.areEqual(wordDisplay, word.wordDisplay))
            return false;
        if (!Intrinsics.areEqual(phonetic, word.phonetic))
            return false;
        if (!Intrinsics.areEqual(meaning, word.meaning))
            return false;
        if (!Intrinsics.areEqual(pos, word.pos))
            return false;
        if (!Intrinsics.areEqual(contextEn, word.contextEn))
            return false;
        if (!Intrinsics.areEqual(contextZh, word.contextZh))
            return false;
        if (!Intrinsics.areEqual(lessonId, word.lessonId))
            return false;
        if (isKeyword != word.isKeyword)
            return false;
        if (level != word.level)
            return false;
        if (due != word.due)
            return false;
        if (!Intrinsics.areEqual(createdAt, word.createdAt))
            return false;
        return true;
    }

    public final String getContextEn() {
        return contextEn;
    }

    public final String getContextZh() {
        return contextZh;
    }

    /**
     * Falls back to word whenever wordDisplay is null or isBlank rejects it. word is required by
     * every constructor, so this is the non-null choice.
     */
    public final String getDisplay() {
        String wordDisplay = this.wordDisplay;
        if (wordDisplay != null) {
            // Example: a wordDisplay of "  " is blank, so the method falls through and returns
            // word; a wordDisplay of "Cat" is returned unchanged.
            if (StringsKt.isBlank(wordDisplay)) {
                wordDisplay = null;
            }
            if (wordDisplay != null) {
                return wordDisplay;
            }
        }
        return word;
    }

    public final long getId() {
        return id;
    }

    public final String getLessonId() {
        return lessonId;
    }

    public final String getMeaning() {
        return meaning;
    }

    public final String getPhonetic() {
        return phonetic;
    }

    /**
     * Returns null when meaning is null or isBlank rejects it. Otherwise it returns meaning,
     * possibly cut short.
     */
    public final String getShortMeaning() {
        String meaning = this.meaning;
        if (meaning != null) {
            if (StringsKt.isBlank(meaning)) {
                meaning = null;
            }
            if (meaning != null) {
                // Keep only the first sentence
                int index = StringsKt.indexOf(meaning, "。", 0, false);
                // Example: "cat。a small animal" gives index 3 and returns "cat". With no
                // full-width stop the whole meaning is returned, and when the stop is the first
                // character the result is the empty string rather than null.
                if (index != -1) {
                    meaning = meaning.substring(0, index);
                    Intrinsics.checkNotNullExpressionValue(meaning, "substring(...)");
                }
                return meaning;
            }
        }
        return null;
    }

    public final String getWord() {
        return word;
    }

    @Override
    public int hashCode() {
        // Folds in the same thirteen fields that equals compares, multiplying the running value by
        // 31 before adding each next field's hash and using 0 for a null String, so equal entries
        // always hash alike. Overflow wraps as ordinary int arithmetic.
        int hash = Long.hashCode(id) * 31;
        int hashWord = (hash + word.hashCode()) * 31;
        String wordDisplay = this.wordDisplay;
        int nullHash = 0;
        int hashDisplay = (hashWord + (wordDisplay == null ? 0 : wordDisplay.hashCode())) * 31;
        String phonetic = this.phonetic;
        int hashPhonetic = (hashDisplay + (phonetic == null ? 0 : phonetic.hashCode())) * 31;
        String meaning = this.meaning;
        int hashMeaning = (hashPhonetic + (meaning == null ? 0 : meaning.hashCode())) * 31;
        String pos = this.pos;
        int hashPos = (hashMeaning + (pos == null ? 0 : pos.hashCode())) * 31;
        String contextEn = this.contextEn;
        int hashContextEn = (hashPos + (contextEn == null ? 0 : contextEn.hashCode())) * 31;
        String contextZh = this.contextZh;
        int hashContextZh = (hashContextEn + (contextZh == null ? 0 : contextZh.hashCode())) * 31;
        String lessonId = this.lessonId;
        // lessonId, isKeyword, level and due are combined across two expressions but still one
        // field at a time, keeping the declaration order used by equals.
        int hashKeyword = (((hashContextZh + (lessonId == null ? 0 : lessonId.hashCode())) * 31)
                + Boolean.hashCode(isKeyword)) * 31;
        int hashDue = ((hashKeyword + Integer.hashCode(level)) * 31 + Boolean.hashCode(due)) * 31;
        String createdAt = this.createdAt;
        return hashDue + (createdAt != null ? createdAt.hashCode() : nullHash);
    }

    public final boolean isKeyword() {
        return isKeyword;
    }

    @Override
    public String toString() {
        // Renders every field as name=value in declaration order inside SavedWord(...);
        // StringBuilder prints a null String as "null", so the output cannot tell a null from that
        // literal text.
        long id = this.id;
        String word = this.word;
        String wordDisplay = this.wordDisplay;
        String phonetic = this.phonetic;
        String meaning = this.meaning;
        String pos = this.pos;
        String contextEn = this.contextEn;
        String contextZh = this.contextZh;
        String lessonId = this.lessonId;
        boolean isKeyword = this.isKeyword;
        int level = this.level;
        boolean due = this.due;
        String createdAt = this.createdAt;
        StringBuilder builder = new StringBuilder("SavedWord(id=");
        builder.append(id);
        builder.append(", word=");
        builder.append(word);
        builder.append(", wordDisplay=").append(wordDisplay).append(", phonetic=").append(phonetic);
        builder.append(", meaning=").append(meaning).append(", pos=").append(pos);
        builder.append(", contextEn=").append(contextEn).append(", contextZh=").append(contextZh);
        return builder.append(", lessonId=").append(lessonId).append(", isKeyword=").append(isKeyword)
                .append(", level=").append(level).append(", due=").append(due).append(", createdAt=")
                .append(createdAt).append(")").toString();
    }

    /**
     * Main constructor: only word is null-checked, and every other reference may be null. The mask
     * constructor forwards here after substituting defaults.
     */
    public SavedWord(long id, String word, String wordDisplay, String phonetic, String meaning, String pos,
            String contextEn, String contextZh, String lessonId, boolean isKeyword, int level, boolean due,
            String createdAt) {
        Intrinsics.checkNotNullParameter(word, "word");
        this.id = id;
        this.word = word;
        this.wordDisplay = wordDisplay;
        this.phonetic = phonetic;
        this.meaning = meaning;
        this.pos = pos;
        this.contextEn = contextEn;
        this.contextZh = contextZh;
        this.lessonId = lessonId;
        this.isKeyword = isKeyword;
        this.level = level;
        this.due = due;
        this.createdAt = createdAt;
    }

    /**
     * Fills in defaults for omitted arguments: each set bit 1 << n in mask replaces the argument
     * for element n with its default. Bits 1 and 2 are never tested, so id and word always come
     * from the arguments. Example: mask = 4 | 1024 = 1028 discards wordDisplay and level, giving
     * null and 0.
     */
    public SavedWord(long id, String word, String wordDisplay, String phonetic, String meaning, String pos,
            String contextEn, String contextZh, String lessonId, boolean isKeyword, int level, boolean due,
            String createdAt, int mask, DefaultConstructorMarker marker) {
        this(id, word, (mask & 4) != 0 ? null : wordDisplay, (mask & 8) != 0 ? null : phonetic,
                (mask & 16) != 0 ? null : meaning, (mask & 32) != 0 ? null : pos, (mask & 64) != 0 ? null : contextEn,
                (mask & 128) != 0 ? null : contextZh, (mask & 256) != 0 ? null : lessonId,
                (mask & 512) != 0 ? false : isKeyword, (mask & 1024) != 0 ? 0 : level, (mask & 2048) != 0 ? false : due,
                (mask & 4096) != 0 ? null : createdAt);
    }

    /**
     * Stateless singleton serializer; every caller shares INSTANCE and the descriptor built once
     * in the static block.
     */
    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE must be assigned first because it is passed to the descriptor below;
            // swapping the two steps would hand the descriptor a null serializer.
            INSTANCE = new $serializer();
            // 13 is the element count. Each addElement call takes the next index starting at 0,
            // its boolean marks the element optional, and its name is the key used in the encoded
            // form, such as the JSON the cache stores.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                    "com.dorrevo.app.feature.vocabulary.SavedWord", INSTANCE, 13);
            // Only id and word are marked required, matching the mask 3 that the deserializing
            // constructor insists on.
            desc.addElement("id", false);
            desc.addElement("word", false);
            desc.addElement("wordDisplay", true);
            desc.addElement("phonetic", true);
            desc.addElement("meaning", true);
            desc.addElement("pos", true);
            desc.addElement("contextEn", true);
            desc.addElement("contextZh", true);
            desc.addElement("lessonId", true);
            desc.addElement("isKeyword", true);
            desc.addElement("level", true);
            desc.addElement("due", true);
            desc.addElement("createdAt", true);
            descriptor = desc;
        }

        public $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullString1 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullString2 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullString3 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullString4 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullString5 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullString6 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullString7 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullString8 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer[] serializers = new KSerializer[13];
            serializers[0] = LongSerializer.INSTANCE;
            serializers[1] = stringSerializer;
            serializers[2] = nullString1;
            serializers[3] = nullString2;
            serializers[4] = nullString3;
            serializers[5] = nullString4;
            serializers[6] = nullString5;
            serializers[7] = nullString6;
            serializers[8] = nullString7;
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            serializers[9] = booleanSerializer;
            serializers[10] = IntSerializer.INSTANCE;
            serializers[11] = booleanSerializer;
            serializers[12] = nullString8;
            return serializers;
        }

        @Override
        public final SavedWord deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            String contextEn = null;
            String contextZh = null;
            String lessonId = null;
            String wordDisplay = null;
            String phonetic = null;
            String meaning = null;
            String pos = null;
            String word = null;
            String createdAt = null;
            long id = 0;
            boolean isKeyword = false;
            boolean due = false;
            int level = 0;
            int seen = 0;
            boolean running = true;
            while (running) {
                // -1 means no elements remain. With the cache's Json, which sets
                // ignoreUnknownKeys, keys missing from the descriptor are skipped by the decoder
                // instead of reaching this switch.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        id = composite.decodeLongElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        word = composite.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // The current local is passed as the previous value; if a key repeats, the
                        // later occurrence replaces it and the same bit is simply set again.
                        wordDisplay = (String) composite.decodeNullableSerializableElement(descriptor, 2,
                                StringSerializer.INSTANCE, wordDisplay);
                        seen |= 4;
                        break;
                    case 3:
                        phonetic = (String) composite.decodeNullableSerializableElement(descriptor, 3,
                                StringSerializer.INSTANCE, phonetic);
                        seen |= 8;
                        break;
                    case 4:
                        meaning = (String) composite.decodeNullableSerializableElement(descriptor, 4,
                                StringSerializer.INSTANCE, meaning);
                        seen |= 16;
                        break;
                    case 5:
                        pos = (String) composite.decodeNullableSerializableElement(descriptor, 5,
                                StringSerializer.INSTANCE, pos);
                        seen |= 32;
                        break;
                    case 6:
                        contextEn = (String) composite.decodeNullableSerializableElement(descriptor, 6,
                                StringSerializer.INSTANCE, contextEn);
                        seen |= 64;
                        break;
                    case 7:
                        contextZh = (String) composite.decodeNullableSerializableElement(descriptor, 7,
                                StringSerializer.INSTANCE, contextZh);
                        seen |= 128;
                        break;
                    case 8:
                        lessonId = (String) composite.decodeNullableSerializableElement(descriptor, 8,
                                StringSerializer.INSTANCE, lessonId);
                        seen |= 256;
                        break;
                    case 9:
                        isKeyword = composite.decodeBooleanElement(descriptor, 9);
                        seen |= 512;
                        break;
                    case 10:
                        level = composite.decodeIntElement(descriptor, 10);
                        seen |= 1024;
                        break;
                    case 11:
                        due = composite.decodeBooleanElement(descriptor, 11);
                        seen |= 2048;
                        break;
                    case 12:
                        createdAt = (String) composite.decodeNullableSerializableElement(descriptor, 12,
                                StringSerializer.INSTANCE, createdAt);
                        seen |= 4096;
                        break;
                    default:
                        // Any index outside 0 to 12 aborts decoding with this exception.
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            // A missing id or word makes this constructor throw, so deserialize does not return an
            // entry lacking either.
            return new SavedWord(seen, id, word, wordDisplay, phonetic, meaning, pos, contextEn, contextZh,
                    lessonId, isKeyword, level, due, createdAt, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Rejects a null encoder or value. The structure must be begun before and ended after
         * write$Self so the encoder can emit the enclosing object around the fields.
         */
        public final void serialize(Encoder encoder, SavedWord value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            SavedWord.write$Self$app_storeRelease(value, composite, descriptor);
            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // SavedWord has no type parameters, so there are no argument serializers to report.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Untyped entry point from the serializer interface; a value that is not a SavedWord fails
         * the cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SavedWord) value);
        }
    }

    /**
     * Holds the static serializer accessor; the public constructor taking the marker only
     * delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared singleton rather than creating a serializer on each call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
