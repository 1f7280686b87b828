/*
 * Models a content record as four strings, a list of Sentence records, a string-keyed map of
 * WordEntry records and an optional Outputs record holding a list of doubles, and makes the whole
 * tree encodable and decodable with kotlinx.serialization. Each class pairs a constructor that
 * takes a presence mask with a nested $serializer singleton. deserialize walks the element indexes
 * the decoder reports, sets one bit per element seen, and passes the values and the mask to that
 * constructor, which fills defaults for every clear bit. serialize opens a structure, calls the
 * class's static write$Self, which leaves out fields equal to those defaults, and then closes the
 * structure. Element indexes in the descriptors, constructors, write$Self methods,
 * childSerializers and deserialize loops must agree for a value to round-trip.
 */
package com.dorrevo.app.core.content;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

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
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.Intrinsics;

// Every field is optional and falls back to its default when absent.
@Serializable
public final class Manifest {
    /**
     * Lookup point for the Manifest serializer: its serializer() returns the shared
     * $serializer.INSTANCE instead of creating a new serializer on each call.
     */
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Slots are indexed by element number. Only slot 4 (sentences) and slot 5 (wordDict) hold
     * entries, and they are read with getValue() wherever those elements are written, read or
     * listed. The null slots are never read, because the string elements use StringSerializer directly and
     * outputs uses its own serializer. Moving an element means moving its slot too.
     */
    private static final Lazy[] $childSerializers = new Lazy[]{null, null, null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_()),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_$0()), null};
    /**
     * When a Manifest comes from deserialize, the four string fields are non-null: each is either
     * read by decodeStringElement or set to "" by the constructor. hashCode and toString depend on
     * that.
     */
    private final String id;
    private final String title;
    private final String titleEn;
    private final String category;
    /**
     * Element 4 is read and written through the ArrayListSerializer of Sentence held in slot 4 of
     * $childSerializers.
     */
    private final List<Sentence> sentences;
    /**
     * Element 5 uses the LinkedHashMapSerializer in slot 5, so a decoded map keeps its keys in the
     * order they were read.
     */
    private final Map<String, WordEntry> wordDict;
    /**
     * Element 6 is the only nullable field. It is null when the element is absent, and also when
     * the input holds an explicit null, because it is read with decodeNullableSerializableElement.
     */
    private final Outputs outputs;

    // Bit n of mask is set when element n was present in the decoded input.
    public Manifest(int mask, String id, String title, String titleEn, String category, List sentences, Map wordDict, Outputs outputs, SerializationConstructorMarker marker) {
        // Worked example: input carrying only id and sentences gives mask 1|16 = 17. Since 17 & 2
        // is 0, title becomes "", while 17 & 16 is nonzero, so the decoded sentences list is kept.
        // A passed value whose bit is clear is discarded.
        if ((mask & 1) == 0)
            id = "";
        this.id = id;
        if ((mask & 2) == 0)
            title = "";
        this.title = title;
        if ((mask & 4) == 0)
            titleEn = "";
        this.titleEn = titleEn;
        if ((mask & 8) == 0)
            category = "";
        this.category = category;
        if ((mask & 16) == 0)
            sentences = EmptyList.INSTANCE;
        this.sentences = sentences;
        if ((mask & 32) == 0)
            wordDict = MapsKt.emptyMap();
        this.wordDict = wordDict;
        if ((mask & 64) == 0)
            outputs = null;
        this.outputs = outputs;
    }

    /**
     * Runs on the first getValue() of slot 4. With PUBLICATION mode, racing threads may each run
     * it, but only one result is kept, so it must stay free of side effects.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(Sentence.$serializer.INSTANCE);
    }

    /**
     * Builds the slot 5 serializer: plain string keys and WordEntry values, each value handled by
     * WordEntry's own serializer.
     */
    private static final KSerializer _childSerializers$_anonymous_$0() {
        return new LinkedHashMapSerializer(StringSerializer.INSTANCE, WordEntry.$serializer.INSTANCE);
    }

    public static final void write$Self$app_storeRelease(Manifest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // write$Self, deserialize and childSerializers all read this one array, so each lazy list
        // or map serializer is built once and shared by encoding and decoding.
        Lazy[] lazySerializers = $childSerializers;
        // A field is written only when it differs from the default the constructor fills in,
        // unless output.shouldEncodeElementDefault(serialDesc) returns true. That is why an omitted field reads back as the
        // same default. If a default changes here but not in the constructor, or the reverse, a
        // value equal to one side's default is dropped on write and comes back as the other side's
        // default.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.id, "")) {
            String id = self.id;
            output.encodeStringElement(serialDesc, 0, id);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.title, "")) {
            String title = self.title;
            output.encodeStringElement(serialDesc, 1, title);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.titleEn, "")) {
            String titleEn = self.titleEn;
            output.encodeStringElement(serialDesc, 2, titleEn);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.category, "")) {
            String category = self.category;
            output.encodeStringElement(serialDesc, 3, category);
        }

        // Compared against EmptyList, the same value the constructor uses when bit 16 is clear. Keep
        // the two in step.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.sentences, EmptyList.INSTANCE)) {
            // List.equals compares only elements, so any empty list, not just EmptyList itself,
            // counts as the default here and is left out. An empty ArrayList therefore comes back
            // from decoding as EmptyList.
            KSerializer sentencesSerializer = (KSerializer) lazySerializers[4].getValue();
            List sentences = self.sentences;
            output.encodeSerializableElement(serialDesc, 4, sentencesSerializer, sentences);
        }

        // Compared against EmptyMap, the same value the constructor uses when bit 32 is clear. Keep
        // the two in step.
        if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(self.wordDict, MapsKt.emptyMap())) {
            // An empty map of any Map type equals emptyMap(), so it is omitted and reads back as
            // the shared empty map.
            KSerializer wordDictSerializer = (KSerializer) lazySerializers[5].getValue();
            Map wordDict = self.wordDict;
            output.encodeSerializableElement(serialDesc, 5, wordDictSerializer, wordDict);
        }

        // outputs defaults to null, so only a non-null value is written unless
        // output.shouldEncodeElementDefault(serialDesc) returns true. It goes through encodeNullableSerializableElement rather than the encodeSerializableElement call used
        // for the lists and the map.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.outputs != null) {
            // outputs can be null at this point only when shouldEncodeElementDefault forced the
            // write. The nullable encode call then emits an explicit null, which deserialize
            // accepts for element 6.
            Outputs outputs = self.outputs;
            output.encodeNullableSerializableElement(serialDesc, 6, Manifest.Outputs.$serializer.INSTANCE, outputs);
        }
    }

    /**
     * Compares all seven fields in declaration order. Intrinsics.areEqual treats two nulls as
     * equal, so two manifests that both lack outputs can still match. The list and map compare by
     * content, not by identity.
     */
    public boolean equals(Object other) {
        if (this == other)
            return true;
        else if (!(other instanceof Manifest))
            return false;
        else {
            Manifest manifest = (Manifest) other;
            if (!Intrinsics.areEqual(this.id, manifest.id))
                return false;
            else if (!Intrinsics.areEqual(this.title, manifest.title))
                return false;
            else if (!Intrinsics.areEqual(this.titleEn, manifest.titleEn))
                return false;
            else if (!Intrinsics.areEqual(this.category, manifest.category))
                return false;
            else if (!Intrinsics.areEqual(this.sentences, manifest.sentences))
                return false;
            else if (!Intrinsics.areEqual(this.wordDict, manifest.wordDict))
                return false;
            else
                return Intrinsics.areEqual(this.outputs, manifest.outputs);
        }
    }

    /**
     * Each getter returns the stored reference itself. For sentences and wordDict, the caller gets
     * the same list or map object that equals and hashCode use.
     */
    public final String getCategory() {
        return this.category;
    }

    public final Outputs getOutputs() {
        return this.outputs;
    }

    public final List<Sentence> getSentences() {
        return this.sentences;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleEn() {
        return this.titleEn;
    }

    public final Map<String, WordEntry> getWordDict() {
        return this.wordDict;
    }

    /**
     * Folds the same seven fields that equals compares, as result = (result + hash) * 31, with
     * outputs added last and not multiplied. The strings, list and map are dereferenced without
     * null checks.
     */
    public int hashCode() {
        int result = this.id.hashCode() * 31;
        result = (result + this.title.hashCode()) * 31;
        result = (result + this.titleEn.hashCode()) * 31;
        result = (result + this.category.hashCode()) * 31;
        result = (result + this.sentences.hashCode()) * 31;
        result = (result + this.wordDict.hashCode()) * 31;
        Outputs outputs = this.outputs;
        int outputsHash;
        // A null outputs adds 0. This matches equals, where two null outputs count as equal.
        if (outputs == null) {
            outputsHash = 0;
        } else {
            outputsHash = outputs.hashCode();
        }

        return result + outputsHash;
    }

    /**
     * Prints the fields in declaration order. Lists and maps appear through their own toString,
     * and a null outputs prints as "null" through StringBuilder.append(Object).
     */
    public String toString() {
        String id = this.id;
        String title = this.title;
        String titleEn = this.titleEn;
        String category = this.category;
        List sentences = this.sentences;
        Map wordDict = this.wordDict;
        Outputs outputs = this.outputs;
        StringBuilder builder = new StringBuilder("Manifest(id=");
        builder.append(id);
        builder.append(", title=");
        builder.append(title);
        builder.append(", titleEn=");
        builder.append(titleEn);
        builder.append(", category=");
        builder.append(category);
        builder.append(", sentences=");
        builder.append(sentences);
        builder.append(", wordDict=");
        builder.append(wordDict);
        builder.append(", outputs=");
        builder.append(outputs);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Holds one list of doubles and uses the same mask and default scheme as Manifest, with a
     * single bit.
     */
    @Serializable
    public static final class Outputs {
        public static final Companion Companion = new Companion(null);
        public static final int $stable = 8;
        /**
         * Only slot 0 exists: the list-of-double serializer, created lazily on first use.
         */
        private static final Lazy[] $childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_())};
        /**
         * Element 0. It is EmptyList when absent from the input.
         */
        private final List<Double> triggerTimes;

        private static final KSerializer _childSerializers$_anonymous_() {
            return new ArrayListSerializer(DoubleSerializer.INSTANCE);
        }

        /**
         * Only bit 1 matters. Mask 1 keeps the passed list, while mask 0 substitutes EmptyList
         * even if a list was passed.
         */
        public Outputs(int mask, List triggerTimes, SerializationConstructorMarker marker) {
            if ((mask & 1) == 0)
                triggerTimes = EmptyList.INSTANCE;

            this.triggerTimes = triggerTimes;
        }

        public static final void write$Self$app_storeRelease(Outputs self, CompositeEncoder output, SerialDescriptor serialDesc) {
            Lazy[] lazySerializers = $childSerializers;
            // Skipped when equal to EmptyList, the constructor's default, unless output.shouldEncodeElementDefault(serialDesc)
            // returns true.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.triggerTimes, EmptyList.INSTANCE)) {
                // An empty list of any List type equals EmptyList, so by default [] is not
                // written, and it reads back as EmptyList.
                KSerializer triggerTimesSerializer = (KSerializer) lazySerializers[0].getValue();
                List triggerTimes = self.triggerTimes;
                output.encodeSerializableElement(serialDesc, 0, triggerTimesSerializer, triggerTimes);
            }
        }

        /**
         * Equality rests only on triggerTimes. Elements compare with boxed Double.equals, so NaN
         * matches NaN while 0.0 and -0.0 differ.
         */
        public boolean equals(Object other) {
            if (this == other)
                return true;
            else if (!(other instanceof Manifest.Outputs))
                return false;
            else
                return Intrinsics.areEqual(this.triggerTimes, ((Manifest.Outputs) other).triggerTimes);
        }

        public final List<Double> getTriggerTimes() {
            return this.triggerTimes;
        }

        /**
         * Uses the list's own hash, so it agrees with equals on the single field.
         */
        public int hashCode() {
            return this.triggerTimes.hashCode();
        }

        /**
         * Prints the list through its own toString.
         */
        public String toString() {
            return "Outputs(triggerTimes=" + this.triggerTimes + ")";
        }

        /**
         * Outputs' lookup point. serializer() hands back the shared Outputs $serializer.INSTANCE.
         */
        public static final class Companion {
            private Companion() {
            }

            /**
             * Delegates to the private constructor. The marker argument is ignored; the static
             * field above passes null.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return Manifest.Outputs.$serializer.INSTANCE;
            }
        }

        /**
         * Stateless serializer for Outputs. One INSTANCE is shared, and its descriptor is built
         * once in the static block.
         */
        @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
        public static final class $serializer implements GeneratedSerializer {
            public static final Manifest.Outputs.$serializer INSTANCE;
            public static final int $stable = 8;
            private static final SerialDescriptor descriptor;

            static {
                // The descriptor constructor receives the serializer itself, so the instance is
                // created before the descriptor.
                Manifest.Outputs.$serializer instance = new Manifest.Outputs.$serializer();
                INSTANCE = instance;
                // The serial name is the fully qualified class name, and 1 is the element count.
                // The true passed to addElement marks triggerTimes optional, matching the
                // constructor default.
                PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.dorrevo.app.core.content.Manifest.Outputs", instance, 1);
                desc.addElement("triggerTimes", true);
                descriptor = desc;
            }

            public $serializer() {
            }

            /**
             * Returns one serializer per element in index order, taken from the same lazy slot
             * that encoding and decoding use.
             */
            public final KSerializer[] childSerializers() {
                Lazy[] lazySerializers = Manifest.Outputs.$childSerializers;
                return new KSerializer[]{(KSerializer) lazySerializers[0].getValue()};
            }

            /**
             * Reads elements until the decoder returns -1. Index 0 is the only known element, and
             * any other index throws UnknownFieldException before endStructure runs.
             */
            public final Manifest.Outputs deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                Lazy[] lazySerializers = Manifest.Outputs.$childSerializers;
                boolean decoding = true;
                int mask = 0;
                List triggerTimes = null;

                while (decoding) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index != 0)
                            throw new UnknownFieldException(index);

                        // Passes the list read so far as the previous value. It is null on the
                        // first occurrence of the element.
                        triggerTimes = (List) input.decodeSerializableElement(descriptor, 0, (KSerializer) lazySerializers[0].getValue(), triggerTimes);
                        mask |= 1;
                    } else {
                        decoding = false;
                    }
                }

                input.endStructure(descriptor);
                // If triggerTimes never appeared, mask is 0 and the constructor supplies EmptyList.
                return new Manifest.Outputs(mask, triggerTimes, null);
            }

            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            /**
             * Rejects null arguments through checkNotNullParameter before any structure is opened.
             */
            public final void serialize(Encoder encoder, Manifest.Outputs value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // write$Self runs between encoder.beginStructure and output.endStructure, so every element must be written
                // inside that pair.
                Manifest.Outputs.write$Self$app_storeRelease(value, output, descriptor);
                output.endStructure(descriptor);
            }

            /**
             * Outputs has no type parameters, so the shared empty serializer array is returned.
             */
            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            /**
             * Untyped overload that casts and forwards. Passing any other type fails with
             * ClassCastException.
             */
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Manifest.Outputs) value);
            }
        }
    }

    /**
     * Two strings and two string lists, each optional, with the same mask scheme using bits 1, 2,
     * 4 and 8.
     */
    @Serializable
    public static final class Sentence {
        public static final Companion Companion = new Companion(null);
        public static final int $stable = 8;
        /**
         * Slots 0 and 1 are null because en and cn use StringSerializer directly. Slots 2 and 3
         * hold separate, identical list-of-string serializers for keyWords and viewWords.
         */
        private static final Lazy[] $childSerializers = new Lazy[]{null, null,
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_()),
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_$0())};
        /**
         * The fields are declared cn before en, but the constructor, descriptor, write$Self,
         * equals and hashCode all put en first at index 0 and cn at index 1. Declaration order
         * does not change the element order.
         */
        private final String cn;
        private final String en;
        private final List<String> keyWords;
        private final List<String> viewWords;

        private static final KSerializer _childSerializers$_anonymous_() {
            return new ArrayListSerializer(StringSerializer.INSTANCE);
        }

        private static final KSerializer _childSerializers$_anonymous_$0() {
            return new ArrayListSerializer(StringSerializer.INSTANCE);
        }

        /**
         * Parameters follow element order. Example: mask 1|4 = 5 keeps en and keyWords, while cn
         * becomes "" and viewWords becomes EmptyList.
         */
        public Sentence(int mask, String en, String cn, List keyWords, List viewWords, SerializationConstructorMarker marker) {
            if ((mask & 1) == 0)
                en = "";

            this.en = en;
            if ((mask & 2) == 0)
                cn = "";

            this.cn = cn;
            if ((mask & 4) == 0)
                keyWords = EmptyList.INSTANCE;

            this.keyWords = keyWords;
            if ((mask & 8) == 0)
                viewWords = EmptyList.INSTANCE;

            this.viewWords = viewWords;
        }

        public static final void write$Self$app_storeRelease(Sentence self, CompositeEncoder output, SerialDescriptor serialDesc) {
            Lazy[] lazySerializers = $childSerializers;
            // Each element is skipped when it equals the constructor's default, unless
            // output.shouldEncodeElementDefault(serialDesc) returns true. The index arguments 0 to 3 must follow the
            // descriptor order en, cn, keyWords, viewWords.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.en, "")) {
                String en = self.en;
                output.encodeStringElement(serialDesc, 0, en);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.cn, "")) {
                String cn = self.cn;
                output.encodeStringElement(serialDesc, 1, cn);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.keyWords, EmptyList.INSTANCE)) {
                KSerializer keyWordsSerializer = (KSerializer) lazySerializers[2].getValue();
                List keyWords = self.keyWords;
                output.encodeSerializableElement(serialDesc, 2, keyWordsSerializer, keyWords);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.viewWords, EmptyList.INSTANCE)) {
                KSerializer viewWordsSerializer = (KSerializer) lazySerializers[3].getValue();
                List viewWords = self.viewWords;
                output.encodeSerializableElement(serialDesc, 3, viewWordsSerializer, viewWords);
            }
        }

        /**
         * Compares en, cn, keyWords and viewWords. List equality is element by element, so the
         * same words in another order do not match.
         */
        public boolean equals(Object other) {
            if (this == other)
                return true;
            else if (!(other instanceof Manifest.Sentence))
                return false;
            else {
                Manifest.Sentence sentence = (Manifest.Sentence) other;
                if (!Intrinsics.areEqual(this.en, sentence.en))
                    return false;
                else if (!Intrinsics.areEqual(this.cn, sentence.cn))
                    return false;
                else if (!Intrinsics.areEqual(this.keyWords, sentence.keyWords))
                    return false;
                else
                    return Intrinsics.areEqual(this.viewWords, sentence.viewWords);
            }
        }

        public final String getCn() {
            return this.cn;
        }

        public final String getEn() {
            return this.en;
        }

        public final List<String> getKeyWords() {
            return this.keyWords;
        }

        public final List<String> getViewWords() {
            return this.viewWords;
        }

        /**
         * Computes ((hash(en)*31 + hash(cn))*31 + hash(keyWords))*31 + hash(viewWords), over the
         * same four fields as equals.
         */
        public int hashCode() {
            int result = this.en.hashCode() * 31;
            result = (result + this.cn.hashCode()) * 31;
            result = (result + this.keyWords.hashCode()) * 31;
            return this.viewWords.hashCode() + result;
        }

        /**
         * Prints en before cn, following element order rather than field declaration order.
         */
        public String toString() {
            String en = this.en;
            String cn = this.cn;
            List keyWords = this.keyWords;
            List viewWords = this.viewWords;
            StringBuilder builder = new StringBuilder("Sentence(en=");
            builder.append(en);
            builder.append(", cn=");
            builder.append(cn);
            builder.append(", keyWords=");
            builder.append(keyWords);
            builder.append(", viewWords=");
            builder.append(viewWords);
            builder.append(")");
            return builder.toString();
        }

        /**
         * Sentence's lookup point. serializer() returns the shared Sentence $serializer.INSTANCE.
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return Manifest.Sentence.$serializer.INSTANCE;
            }
        }

        /**
         * Stateless serializer for Sentence, shared through INSTANCE. Element order comes from the
         * static block's addElement calls.
         */
        @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
        public static final class $serializer implements GeneratedSerializer {
            public static final Manifest.Sentence.$serializer INSTANCE;
            public static final int $stable = 8;
            private static final SerialDescriptor descriptor;

            static {
                Manifest.Sentence.$serializer instance = new Manifest.Sentence.$serializer();
                INSTANCE = instance;
                // Four elements, all added as optional, in index order en, cn, keyWords,
                // viewWords.
                PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.dorrevo.app.core.content.Manifest.Sentence", instance, 4);
                desc.addElement("en", true);
                desc.addElement("cn", true);
                desc.addElement("keyWords", true);
                desc.addElement("viewWords", true);
                descriptor = desc;
            }

            public $serializer() {
            }

            /**
             * The array order must match the indexes: two StringSerializer entries for en and cn,
             * then the two lazy list serializers.
             */
            public final KSerializer[] childSerializers() {
                Lazy[] lazySerializers = Manifest.Sentence.$childSerializers;
                return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) lazySerializers[2].getValue(), (KSerializer) lazySerializers[3].getValue()};
            }

            /**
             * Dispatches indexes 0 to 3 through nested ifs, setting bits 1, 2, 4 and 8. Example:
             * input holding only cn and viewWords ends with mask 2|8 = 10.
             */
            public final Manifest.Sentence deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                Lazy[] lazySerializers = Manifest.Sentence.$childSerializers;
                int mask = 0;
                // These locals start null and stay null for absent elements. The constructor
                // replaces them because their bits stay clear.
                String en = null;
                String cn = null;
                List keyWords = null;
                List viewWords = null;
                boolean decoding = true;

                while (decoding) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3)
                                        throw new UnknownFieldException(index);

                                    viewWords = (List) input.decodeSerializableElement(descriptor, 3, (KSerializer) lazySerializers[3].getValue(), viewWords);
                                    mask |= 8;
                                } else {
                                    keyWords = (List) input.decodeSerializableElement(descriptor, 2, (KSerializer) lazySerializers[2].getValue(), keyWords);
                                    mask |= 4;
                                }
                            } else {
                                cn = input.decodeStringElement(descriptor, 1);
                                mask |= 2;
                            }
                        } else {
                            en = input.decodeStringElement(descriptor, 0);
                            mask |= 1;
                        }
                    } else {
                        decoding = false;
                    }
                }

                input.endStructure(descriptor);
                // Arguments follow the constructor's parameter order, en before cn, matching
                // indexes 0 and 1.
                return new Manifest.Sentence(mask, en, cn, keyWords, viewWords, null);
            }

            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public final void serialize(Encoder encoder, Manifest.Sentence value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // write$Self runs between encoder.beginStructure and output.endStructure, so every element must be written
                // inside that pair.
                Manifest.Sentence.write$Self$app_storeRelease(value, output, descriptor);
                output.endStructure(descriptor);
            }

            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Manifest.Sentence) value);
            }
        }
    }

    /**
     * A pair of optional strings. With no list or map elements, it has no $childSerializers array.
     */
    @Serializable
    public static final class WordEntry {
        public static final Companion Companion = new Companion(null);
        /**
         * Declared meaning first, but phonetic is index 0 in the descriptor, constructor,
         * write$Self and deserialize.
         */
        private final String meaning;
        private final String phonetic;

        /**
         * Example: mask 2 keeps the passed meaning and sets phonetic to "".
         */
        public WordEntry(int mask, String phonetic, String meaning, SerializationConstructorMarker marker) {
            if ((mask & 1) == 0)
                phonetic = "";

            this.phonetic = phonetic;
            if ((mask & 2) == 0)
                meaning = "";

            this.meaning = meaning;
        }

        public static final void write$Self$app_storeRelease(WordEntry self, CompositeEncoder output, SerialDescriptor serialDesc) {
            // Phonetic is index 0 and meaning is index 1. Each is skipped when it equals the
            // constructor's default, unless output.shouldEncodeElementDefault(serialDesc) returns true.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.phonetic, "")) {
                String phonetic = self.phonetic;
                output.encodeStringElement(serialDesc, 0, phonetic);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.meaning, "")) {
                String meaning = self.meaning;
                output.encodeStringElement(serialDesc, 1, meaning);
            }
        }

        /**
         * Compares phonetic, then meaning. Both are non-null when built through deserialize.
         */
        public boolean equals(Object other) {
            if (this == other)
                return true;
            else if (!(other instanceof Manifest.WordEntry))
                return false;
            else {
                Manifest.WordEntry entry = (Manifest.WordEntry) other;
                if (!Intrinsics.areEqual(this.phonetic, entry.phonetic))
                    return false;
                else
                    return Intrinsics.areEqual(this.meaning, entry.meaning);
            }
        }

        public final String getMeaning() {
            return this.meaning;
        }

        public final String getPhonetic() {
            return this.phonetic;
        }

        /**
         * Example: phonetic "a" (hash 97) and meaning "b" (hash 98) give 97*31 + 98 = 3105.
         * Swapping them gives 98*31 + 97 = 3135, so field order affects the hash.
         */
        public int hashCode() {
            return this.phonetic.hashCode() * 31 + this.meaning.hashCode();
        }

        /**
         * Prints phonetic before meaning, in element order.
         */
        public String toString() {
            String phonetic = this.phonetic;
            String meaning = this.meaning;
            StringBuilder builder = new StringBuilder("WordEntry(phonetic=");
            builder.append(phonetic);
            builder.append(", meaning=");
            builder.append(meaning);
            builder.append(")");
            return builder.toString();
        }

        /**
         * WordEntry's lookup point. serializer() returns the shared WordEntry
         * $serializer.INSTANCE.
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return Manifest.WordEntry.$serializer.INSTANCE;
            }
        }

        /**
         * Stateless serializer for WordEntry, shared through INSTANCE.
         */
        @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
        public static final class $serializer implements GeneratedSerializer {
            public static final Manifest.WordEntry.$serializer INSTANCE;
            public static final int $stable = 8;
            private static final SerialDescriptor descriptor;

            static {
                Manifest.WordEntry.$serializer instance = new Manifest.WordEntry.$serializer();
                INSTANCE = instance;
                // Two elements, both optional, with phonetic at index 0 and meaning at index 1.
                PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.dorrevo.app.core.content.Manifest.WordEntry", instance, 2);
                desc.addElement("phonetic", true);
                desc.addElement("meaning", true);
                descriptor = desc;
            }

            public $serializer() {
            }

            /**
             * Both elements share StringSerializer.INSTANCE, so no lazy slots are involved.
             */
            public final KSerializer[] childSerializers() {
                return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            /**
             * Index 0 fills phonetic with bit 1, and index 1 fills meaning with bit 2. Any other
             * index throws UnknownFieldException.
             */
            public final Manifest.WordEntry deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                String meaning = null;
                boolean decoding = true;
                String phonetic = null;
                int mask = 0;

                while (decoding) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1)
                                throw new UnknownFieldException(index);

                            meaning = input.decodeStringElement(descriptor, 1);
                            mask |= 2;
                        } else {
                            phonetic = input.decodeStringElement(descriptor, 0);
                            mask |= 1;
                        }
                    } else {
                        decoding = false;
                    }
                }

                input.endStructure(descriptor);
                // Arguments follow the constructor order, phonetic then meaning.
                return new Manifest.WordEntry(mask, phonetic, meaning, null);
            }

            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            /**
             * Rejects null arguments before opening the structure.
             */
            public final void serialize(Encoder encoder, Manifest.WordEntry value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // write$Self runs between encoder.beginStructure and output.endStructure, so every element must be written
                // inside that pair.
                Manifest.WordEntry.write$Self$app_storeRelease(value, output, descriptor);
                output.endStructure(descriptor);
            }

            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Manifest.WordEntry) value);
            }
        }
    }

    /**
     * Companion of the outer class, returning the shared Manifest $serializer.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Serializer for the whole Manifest. It delegates sentences, wordDict and outputs to the
     * nested serializers through $childSerializers and Outputs' INSTANCE.
     */
    @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // Seven elements, all optional. Their names are the keys a name-based format reads and
            // writes, and their order fixes indexes 0 to 6.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.dorrevo.app.core.content.Manifest", instance, 7);
            desc.addElement("id", true);
            desc.addElement("title", true);
            desc.addElement("titleEn", true);
            desc.addElement("category", true);
            desc.addElement("sentences", true);
            desc.addElement("wordDict", true);
            desc.addElement("outputs", true);
            descriptor = desc;
        }

        public $serializer() {
        }

        /**
         * Returns seven serializers in index order. outputs is wrapped by getNullable, so it is
         * reported as a nullable element.
         */
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = Manifest.$childSerializers;
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, (KSerializer) lazySerializers[4].getValue(), (KSerializer) lazySerializers[5].getValue(), BuiltinSerializersKt.getNullable(Manifest.Outputs.$serializer.INSTANCE)};
        }

        /**
         * Locals start null. Each element read sets its own bit, from 1 for id to 64 for outputs.
         */
        public final Manifest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] lazySerializers = Manifest.$childSerializers;
            boolean decoding = true;
            int mask = 0;
            String id = null;
            String title = null;
            String titleEn = null;
            String category = null;
            List sentences = null;
            Map wordDict = null;
            Manifest.Outputs outputs = null;

            while (decoding) {
                // -1 ends the loop. Any index outside 0..6 throws UnknownFieldException, so no
                // Manifest is built. If a key repeats, its mask bit simply stays set and the later
                // string replaces the earlier one. The list and map cases pass the value decoded
                // so far back into decodeSerializableElement.
                int index = input.decodeElementIndex(descriptor);
                switch(index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        id = input.decodeStringElement(descriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        title = input.decodeStringElement(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        titleEn = input.decodeStringElement(descriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        category = input.decodeStringElement(descriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        sentences = (List) input.decodeSerializableElement(descriptor, 4, (KSerializer) lazySerializers[4].getValue(), sentences);
                        mask |= 16;
                        break;
                    case 5:
                        wordDict = (Map) input.decodeSerializableElement(descriptor, 5, (KSerializer) lazySerializers[5].getValue(), wordDict);
                        mask |= 32;
                        break;
                    case 6:
                        outputs = (Manifest.Outputs) input.decodeNullableSerializableElement(descriptor, 6, Manifest.Outputs.$serializer.INSTANCE, outputs);
                        mask |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            // Reached only after the loop has seen -1, and pairs with beginStructure(descriptor) above.
            // A throw inside the loop skips it.
            input.endStructure(descriptor);
            // Example: input holding only title and outputs gives mask 2|64 = 66. The constructor
            // then sets id, titleEn and category to "", sentences to EmptyList and wordDict to
            // emptyMap().
            return new Manifest(mask, id, title, titleEn, category, sentences, wordDict, outputs, null);
        }

        /**
         * Returns the descriptor built once in the static block, shared by serialize and
         * deserialize.
         */
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Rejects a null encoder or value before any structure is opened.
         */
        public final void serialize(Encoder encoder, Manifest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // write$Self runs between encoder.beginStructure and output.endStructure, so every element must be written
            // inside that pair.
            Manifest.write$Self$app_storeRelease(value, output, descriptor);
            output.endStructure(descriptor);
        }

        /**
         * Manifest has no type parameters, so the shared empty serializer array is returned.
         */
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Untyped overload that casts and forwards. A non-Manifest argument fails with
         * ClassCastException.
         */
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Manifest) value);
        }
    }
}
