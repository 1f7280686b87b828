package com.dorrevo.app.core.content;

import b2.c_2;

import c9.h;
import c9.i_2;

import d9.u_2;
import d9.v_2;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import la.g_2;

import codec.b_2;

import na.b0_2;
import na.b1_2;
import na.d0_2;
import na.k1_2;
import na.o1_2;
import na.t_2;
import na.z0_2;

import r9.r_2;

// Every field is optional and falls back to its default when absent.
@Serializable
public final class Manifest {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Slots are indexed by element number. Only slot 4 (sentences) and slot 5 (wordDict) hold
     * entries, and they are read with getValue() wherever those elements are written, read or
     * listed. The null slots are never read, because the string elements use o1_2.a directly and
     * outputs uses its own serializer. Moving an element means moving its slot too.
     */
    private static final h[] $childSerializers = new h[]{null, null, null, null,
            c_2.A(i_2.PUBLICATION, () -> _childSerializers$_anonymous_()),
            c_2.A(i_2.PUBLICATION, () -> _childSerializers$_anonymous_$0()), null};
    private final String id;
    private final String title;
    private final String titleEn;
    private final String category;
    private final List<Sentence> sentences;
    private final Map<String, WordEntry> wordDict;
    private final Outputs outputs;

    // Bit n of mask is set when element n was present in the decoded input.
    public Manifest(int mask, String id, String title, String titleEn, String category, List sentences, Map wordDict, Outputs outputs, k1_2 marker) {
        // Mask values are powers of two in element order: id 1, title 2, titleEn 4, category 8,
        // sentences 16, wordDict 32, outputs 64. For example, input holding only title and
        // sentences gives mask 2 | 16 = 18, so the other five fields take their defaults.
        // deserialize sets these same values, so change both together.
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
            sentences = u_2.a;
        this.sentences = sentences;
        if ((mask & 32) == 0)
            wordDict = v_2.a;
        this.wordDict = wordDict;
        if ((mask & 64) == 0)
            outputs = null;
        this.outputs = outputs;
    }

    private static final KSerializer _childSerializers$_anonymous_() {
        return new na.c_2(Sentence.$serializer.INSTANCE, 0);
    }

    private static final KSerializer _childSerializers$_anonymous_$0() {
        return new d0_2(o1_2.a, WordEntry.$serializer.INSTANCE, 1);
    }

    public static final void write$Self$app_storeRelease(Manifest self, b_2 output, g_2 serialDesc) {
        h[] lazySerializers = $childSerializers;
        // A field is written only when it differs from the default the constructor fills in,
        // unless output.q(serialDesc) returns true. That is why an omitted field reads back as the
        // same default. If a default changes here but not in the constructor, or the reverse, a
        // value equal to one side's default is dropped on write and comes back as the other side's
        // default.
        if (output.q(serialDesc) || !r_2.a(self.id, "")) {
            String id = self.id;
            ((pa.v_2) output).y(serialDesc, 0, id);
        }

        if (output.q(serialDesc) || !r_2.a(self.title, "")) {
            String title = self.title;
            ((pa.v_2) output).y(serialDesc, 1, title);
        }

        if (output.q(serialDesc) || !r_2.a(self.titleEn, "")) {
            String titleEn = self.titleEn;
            ((pa.v_2) output).y(serialDesc, 2, titleEn);
        }

        if (output.q(serialDesc) || !r_2.a(self.category, "")) {
            String category = self.category;
            ((pa.v_2) output).y(serialDesc, 3, category);
        }

        // Compared against u_2.a, the same value the constructor uses when bit 16 is clear. Keep
        // the two in step.
        if (output.q(serialDesc) || !r_2.a(self.sentences, u_2.a)) {
            KSerializer sentencesSerializer = (KSerializer) lazySerializers[4].getValue();
            List sentences = self.sentences;
            ((pa.v_2) output).x(serialDesc, 4, sentencesSerializer, sentences);
        }

        // Compared against v_2.a, the same value the constructor uses when bit 32 is clear. Keep
        // the two in step.
        if (output.q(serialDesc) || !r_2.a(self.wordDict, v_2.a)) {
            KSerializer wordDictSerializer = (KSerializer) lazySerializers[5].getValue();
            Map wordDict = self.wordDict;
            ((pa.v_2) output).x(serialDesc, 5, wordDictSerializer, wordDict);
        }

        // outputs defaults to null, so only a non-null value is written unless
        // output.q(serialDesc) returns true. It goes through output.o rather than the x call used
        // for the lists and the map.
        if (output.q(serialDesc) || self.outputs != null) {
            Outputs outputs = self.outputs;
            output.o(serialDesc, 6, Manifest.Outputs.$serializer.INSTANCE, outputs);
        }
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        else if (!(other instanceof Manifest))
            return false;
        else {
            Manifest manifest = (Manifest) other;
            if (!r_2.a(this.id, manifest.id))
                return false;
            else if (!r_2.a(this.title, manifest.title))
                return false;
            else if (!r_2.a(this.titleEn, manifest.titleEn))
                return false;
            else if (!r_2.a(this.category, manifest.category))
                return false;
            else if (!r_2.a(this.sentences, manifest.sentences))
                return false;
            else if (!r_2.a(this.wordDict, manifest.wordDict))
                return false;
            else
                return r_2.a(this.outputs, manifest.outputs);
        }
    }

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

    public int hashCode() {
        // This uses the 31-multiplier chain over the same seven fields that equals compares, in
        // declaration order. Equal Manifests therefore hash equally.
        int result = this.id.hashCode() * 31;
        result = (result + this.title.hashCode()) * 31;
        result = (result + this.titleEn.hashCode()) * 31;
        result = (result + this.category.hashCode()) * 31;
        result = (result + this.sentences.hashCode()) * 31;
        result = (result + this.wordDict.hashCode()) * 31;
        Outputs outputs = this.outputs;
        int outputsHash;
        // A null outputs adds 0, so a Manifest without outputs still hashes without a null check
        // failing.
        if (outputs == null) {
            outputsHash = 0;
        } else {
            outputsHash = outputs.hashCode();
        }

        return result + outputsHash;
    }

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

    @Serializable
    public static final class Outputs {
        public static final Companion Companion = new Companion(null);
        public static final int $stable = 8;
        /**
         * Single slot for element 0, triggerTimes. It is read in write$Self, childSerializers and
         * deserialize.
         */
        private static final h[] $childSerializers = new h[]{c_2.A(i_2.PUBLICATION, () -> _childSerializers$_anonymous_())};
        private final List<Double> triggerTimes;

        private static final KSerializer _childSerializers$_anonymous_() {
            return new na.c_2(t_2.a, 0);
        }

        public Outputs(int mask, List triggerTimes, k1_2 marker) {
            if ((mask & 1) == 0)
                triggerTimes = u_2.a;

            this.triggerTimes = triggerTimes;
        }

        public static final void write$Self$app_storeRelease(Outputs self, b_2 output, g_2 serialDesc) {
            h[] lazySerializers = $childSerializers;
            // Skipped when equal to u_2.a, the constructor's default, unless output.q(serialDesc)
            // returns true.
            if (output.q(serialDesc) || !r_2.a(self.triggerTimes, u_2.a)) {
                KSerializer triggerTimesSerializer = (KSerializer) lazySerializers[0].getValue();
                List triggerTimes = self.triggerTimes;
                ((pa.v_2) output).x(serialDesc, 0, triggerTimesSerializer, triggerTimes);
            }
        }

        public boolean equals(Object other) {
            if (this == other)
                return true;
            else if (!(other instanceof Manifest.Outputs))
                return false;
            else
                return r_2.a(this.triggerTimes, ((Manifest.Outputs) other).triggerTimes);
        }

        public final List<Double> getTriggerTimes() {
            return this.triggerTimes;
        }

        public int hashCode() {
            return this.triggerTimes.hashCode();
        }

        public String toString() {
            return "Outputs(triggerTimes=" + this.triggerTimes + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(r9.i_2 marker) {
                this();
            }

            public final KSerializer serializer() {
                return Manifest.Outputs.$serializer.INSTANCE;
            }
        }

        @c9.c_2
        public static final class $serializer implements b0_2 {
            public static final Manifest.Outputs.$serializer INSTANCE;
            public static final int $stable = 8;
            private static final g_2 descriptor;

            static {
                Manifest.Outputs.$serializer instance = new Manifest.Outputs.$serializer();
                INSTANCE = instance;
                // The count 1 must match the single name added below. Index 0 in write$Self and
                // deserialize refers to it.
                b1_2 desc = new b1_2("com.dorrevo.app.core.content.Manifest.Outputs", instance, 1);
                desc.l("triggerTimes", true);
                descriptor = desc;
            }

            private $serializer() {
            }

            public final KSerializer[] childSerializers() {
                h[] lazySerializers = Manifest.Outputs.$childSerializers;
                return new KSerializer[]{(KSerializer) lazySerializers[0].getValue()};
            }

            public final Manifest.Outputs deserialize(ma.c_2 decoder) {
                r_2.e(decoder, "decoder");
                g_2 descriptor = $serializer.descriptor;
                ma.a_2 input = decoder.c(descriptor);
                h[] lazySerializers = Manifest.Outputs.$childSerializers;
                boolean decoding = true;
                int mask = 0;
                List triggerTimes = null;

                while (decoding) {
                    // Only index 0 is known. Any other index throws UnknownFieldException.
                    int index = input.o(descriptor);
                    if (index != -1) {
                        if (index != 0)
                            throw new UnknownFieldException(index);

                        triggerTimes = (List) input.A(descriptor, 0, (KSerializer) lazySerializers[0].getValue(), triggerTimes);
                        mask |= 1;
                    } else {
                        decoding = false;
                    }
                }

                input.b(descriptor);
                // If triggerTimes never appeared, mask is 0 and the constructor supplies u_2.a.
                return new Manifest.Outputs(mask, triggerTimes, null);
            }

            public final g_2 getDescriptor() {
                return descriptor;
            }

            public final void serialize(ma.d_2 encoder, Manifest.Outputs value) {
                r_2.e(encoder, "encoder");
                r_2.e(value, "value");
                g_2 descriptor = $serializer.descriptor;
                b_2 output = encoder.c(descriptor);
                // write$Self runs between encoder.c and output.b, so every element must be written
                // inside that pair.
                Manifest.Outputs.write$Self$app_storeRelease(value, output, descriptor);
                output.b(descriptor);
            }

            public KSerializer[] typeParametersSerializers() {
                return z0_2.b;
            }

            /**
             * The untyped overload casts first, so a value that is not an Outputs throws
             * ClassCastException before encoding begins.
             */
            public void serialize(ma.d_2 encoder, Object value) {
                serialize(encoder, (Manifest.Outputs) value);
            }
        }
    }

    @Serializable
    public static final class Sentence {
        public static final Companion Companion = new Companion(null);
        public static final int $stable = 8;
        /**
         * Slots 2 and 3 serve keyWords and viewWords. Slots 0 and 1 (en, cn) stay null because
         * those string elements never read this array.
         */
        private static final h[] $childSerializers = new h[]{null, null,
                c_2.A(i_2.PUBLICATION, () -> _childSerializers$_anonymous_()),
                c_2.A(i_2.PUBLICATION, () -> _childSerializers$_anonymous_$0())};
        private final String cn;
        private final String en;
        private final List<String> keyWords;
        private final List<String> viewWords;

        private static final KSerializer _childSerializers$_anonymous_() {
            return new na.c_2(o1_2.a, 0);
        }

        private static final KSerializer _childSerializers$_anonymous_$0() {
            return new na.c_2(o1_2.a, 0);
        }

        /**
         * Parameters come in element order, en before cn, even though the fields are declared cn
         * first. Mask value 1 is en and 2 is cn, matching the descriptor and deserialize. Swapping
         * the arguments here would silently exchange the two texts.
         */
        public Sentence(int mask, String en, String cn, List keyWords, List viewWords, k1_2 marker) {
            if ((mask & 1) == 0)
                en = "";

            this.en = en;
            if ((mask & 2) == 0)
                cn = "";

            this.cn = cn;
            if ((mask & 4) == 0)
                keyWords = u_2.a;

            this.keyWords = keyWords;
            if ((mask & 8) == 0)
                viewWords = u_2.a;

            this.viewWords = viewWords;
        }

        public static final void write$Self$app_storeRelease(Sentence self, b_2 output, g_2 serialDesc) {
            h[] lazySerializers = $childSerializers;
            // Each element is skipped when it equals the constructor's default, unless
            // output.q(serialDesc) returns true. The index arguments 0 to 3 must follow the
            // descriptor order en, cn, keyWords, viewWords.
            if (output.q(serialDesc) || !r_2.a(self.en, "")) {
                String en = self.en;
                ((pa.v_2) output).y(serialDesc, 0, en);
            }

            if (output.q(serialDesc) || !r_2.a(self.cn, "")) {
                String cn = self.cn;
                ((pa.v_2) output).y(serialDesc, 1, cn);
            }

            if (output.q(serialDesc) || !r_2.a(self.keyWords, u_2.a)) {
                KSerializer keyWordsSerializer = (KSerializer) lazySerializers[2].getValue();
                List keyWords = self.keyWords;
                ((pa.v_2) output).x(serialDesc, 2, keyWordsSerializer, keyWords);
            }

            if (output.q(serialDesc) || !r_2.a(self.viewWords, u_2.a)) {
                KSerializer viewWordsSerializer = (KSerializer) lazySerializers[3].getValue();
                List viewWords = self.viewWords;
                ((pa.v_2) output).x(serialDesc, 3, viewWordsSerializer, viewWords);
            }
        }

        public boolean equals(Object other) {
            if (this == other)
                return true;
            else if (!(other instanceof Manifest.Sentence))
                return false;
            else {
                Manifest.Sentence sentence = (Manifest.Sentence) other;
                if (!r_2.a(this.en, sentence.en))
                    return false;
                else if (!r_2.a(this.cn, sentence.cn))
                    return false;
                else if (!r_2.a(this.keyWords, sentence.keyWords))
                    return false;
                else
                    return r_2.a(this.viewWords, sentence.viewWords);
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

        public int hashCode() {
            // viewWords is added last without a further multiply by 31, so its hash lands in the
            // low end of the result.
            int result = this.en.hashCode() * 31;
            result = (result + this.cn.hashCode()) * 31;
            result = (result + this.keyWords.hashCode()) * 31;
            return this.viewWords.hashCode() + result;
        }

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

        public static final class Companion {
            private Companion() {
            }

            public Companion(r9.i_2 marker) {
                this();
            }

            public final KSerializer serializer() {
                return Manifest.Sentence.$serializer.INSTANCE;
            }
        }

        @c9.c_2
        public static final class $serializer implements b0_2 {
            public static final Manifest.Sentence.$serializer INSTANCE;
            public static final int $stable = 8;
            private static final g_2 descriptor;

            static {
                Manifest.Sentence.$serializer instance = new Manifest.Sentence.$serializer();
                INSTANCE = instance;
                // The count 4 must match the four names below. Their order gives en index 0, cn 1,
                // keyWords 2 and viewWords 3.
                b1_2 desc = new b1_2("com.dorrevo.app.core.content.Manifest.Sentence", instance, 4);
                desc.l("en", true);
                desc.l("cn", true);
                desc.l("keyWords", true);
                desc.l("viewWords", true);
                descriptor = desc;
            }

            private $serializer() {
            }

            public final KSerializer[] childSerializers() {
                h[] lazySerializers = Manifest.Sentence.$childSerializers;
                return new KSerializer[]{o1_2.a, o1_2.a, (KSerializer) lazySerializers[2].getValue(), (KSerializer) lazySerializers[3].getValue()};
            }

            public final Manifest.Sentence deserialize(ma.c_2 decoder) {
                r_2.e(decoder, "decoder");
                g_2 descriptor = $serializer.descriptor;
                ma.a_2 input = decoder.c(descriptor);
                h[] lazySerializers = Manifest.Sentence.$childSerializers;
                int mask = 0;
                String en = null;
                String cn = null;
                List keyWords = null;
                List viewWords = null;
                boolean decoding = true;

                while (decoding) {
                    // -1 ends the loop and any index above 3 throws UnknownFieldException. The
                    // mask values set in each branch must equal those the constructor tests.
                    int index = input.o(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3)
                                        throw new UnknownFieldException(index);

                                    viewWords = (List) input.A(descriptor, 3, (KSerializer) lazySerializers[3].getValue(), viewWords);
                                    mask |= 8;
                                } else {
                                    keyWords = (List) input.A(descriptor, 2, (KSerializer) lazySerializers[2].getValue(), keyWords);
                                    mask |= 4;
                                }
                            } else {
                                cn = input.y(descriptor, 1);
                                mask |= 2;
                            }
                        } else {
                            en = input.y(descriptor, 0);
                            mask |= 1;
                        }
                    } else {
                        decoding = false;
                    }
                }

                input.b(descriptor);
                // The arguments are passed en first, as the constructor expects, not in field
                // declaration order.
                return new Manifest.Sentence(mask, en, cn, keyWords, viewWords, null);
            }

            public final g_2 getDescriptor() {
                return descriptor;
            }

            public final void serialize(ma.d_2 encoder, Manifest.Sentence value) {
                r_2.e(encoder, "encoder");
                r_2.e(value, "value");
                g_2 descriptor = $serializer.descriptor;
                b_2 output = encoder.c(descriptor);
                // write$Self runs between encoder.c and output.b, so every element must be written
                // inside that pair.
                Manifest.Sentence.write$Self$app_storeRelease(value, output, descriptor);
                output.b(descriptor);
            }

            public KSerializer[] typeParametersSerializers() {
                return z0_2.b;
            }

            /**
             * The untyped overload casts first, so a value that is not a Sentence throws
             * ClassCastException before encoding begins.
             */
            public void serialize(ma.d_2 encoder, Object value) {
                serialize(encoder, (Manifest.Sentence) value);
            }
        }
    }

    @Serializable
    public static final class WordEntry {
        public static final Companion Companion = new Companion(null);
        private final String meaning;
        private final String phonetic;

        /**
         * Parameters follow element order: phonetic is element 0 (mask 1) and meaning is element 1
         * (mask 2), even though meaning is declared first.
         */
        public WordEntry(int mask, String phonetic, String meaning, k1_2 marker) {
            if ((mask & 1) == 0)
                phonetic = "";

            this.phonetic = phonetic;
            if ((mask & 2) == 0)
                meaning = "";

            this.meaning = meaning;
        }

        public static final void write$Self$app_storeRelease(WordEntry self, b_2 output, g_2 serialDesc) {
            // Phonetic is index 0 and meaning is index 1. Each is skipped when it equals the
            // constructor's default, unless output.q(serialDesc) returns true.
            if (output.q(serialDesc) || !r_2.a(self.phonetic, "")) {
                String phonetic = self.phonetic;
                ((pa.v_2) output).y(serialDesc, 0, phonetic);
            }

            if (output.q(serialDesc) || !r_2.a(self.meaning, "")) {
                String meaning = self.meaning;
                ((pa.v_2) output).y(serialDesc, 1, meaning);
            }
        }

        public boolean equals(Object other) {
            if (this == other)
                return true;
            else if (!(other instanceof Manifest.WordEntry))
                return false;
            else {
                Manifest.WordEntry entry = (Manifest.WordEntry) other;
                if (!r_2.a(this.phonetic, entry.phonetic))
                    return false;
                else
                    return r_2.a(this.meaning, entry.meaning);
            }
        }

        public final String getMeaning() {
            return this.meaning;
        }

        public final String getPhonetic() {
            return this.phonetic;
        }

        public int hashCode() {
            // Order matters: phonetic "a" with meaning "b" gives 97 * 31 + 98 = 3105, while
            // swapped it gives 98 * 31 + 97 = 3135.
            return this.phonetic.hashCode() * 31 + this.meaning.hashCode();
        }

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

        public static final class Companion {
            private Companion() {
            }

            public Companion(r9.i_2 marker) {
                this();
            }

            public final KSerializer serializer() {
                return Manifest.WordEntry.$serializer.INSTANCE;
            }
        }

        @c9.c_2
        public static final class $serializer implements b0_2 {
            public static final Manifest.WordEntry.$serializer INSTANCE;
            public static final int $stable = 8;
            private static final g_2 descriptor;

            static {
                Manifest.WordEntry.$serializer instance = new Manifest.WordEntry.$serializer();
                INSTANCE = instance;
                // The count 2 must match the two names below, with phonetic first.
                b1_2 desc = new b1_2("com.dorrevo.app.core.content.Manifest.WordEntry", instance, 2);
                desc.l("phonetic", true);
                desc.l("meaning", true);
                descriptor = desc;
            }

            private $serializer() {
            }

            public final KSerializer[] childSerializers() {
                return new KSerializer[]{o1_2.a, o1_2.a};
            }

            public final Manifest.WordEntry deserialize(ma.c_2 decoder) {
                r_2.e(decoder, "decoder");
                g_2 descriptor = $serializer.descriptor;
                ma.a_2 input = decoder.c(descriptor);
                String meaning = null;
                boolean decoding = true;
                String phonetic = null;
                int mask = 0;

                while (decoding) {
                    // -1 ends the loop and any index other than 0 or 1 throws
                    // UnknownFieldException. If a key repeats, the later string wins.
                    int index = input.o(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1)
                                throw new UnknownFieldException(index);

                            meaning = input.y(descriptor, 1);
                            mask |= 2;
                        } else {
                            phonetic = input.y(descriptor, 0);
                            mask |= 1;
                        }
                    } else {
                        decoding = false;
                    }
                }

                input.b(descriptor);
                // phonetic goes first to match the constructor and element order. A missing key
                // leaves its bit clear, so the constructor fills the default.
                return new Manifest.WordEntry(mask, phonetic, meaning, null);
            }

            public final g_2 getDescriptor() {
                return descriptor;
            }

            public final void serialize(ma.d_2 encoder, Manifest.WordEntry value) {
                r_2.e(encoder, "encoder");
                r_2.e(value, "value");
                g_2 descriptor = $serializer.descriptor;
                b_2 output = encoder.c(descriptor);
                // write$Self runs between encoder.c and output.b, so every element must be written
                // inside that pair.
                Manifest.WordEntry.write$Self$app_storeRelease(value, output, descriptor);
                output.b(descriptor);
            }

            public KSerializer[] typeParametersSerializers() {
                return z0_2.b;
            }

            /**
             * The untyped overload casts first, so a value that is not a WordEntry throws
             * ClassCastException before encoding begins.
             */
            public void serialize(ma.d_2 encoder, Object value) {
                serialize(encoder, (Manifest.WordEntry) value);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(r9.i_2 marker) {
            this();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @c9.c_2
    public static final class $serializer implements b0_2 {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final g_2 descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // The count 7 must equal the number of names added below. Their order fixes the
            // indices in the deserialize switch, the mask values in the constructor and the index
            // arguments in write$Self.
            b1_2 desc = new b1_2("com.dorrevo.app.core.content.Manifest", instance, 7);
            desc.l("id", true);
            desc.l("title", true);
            desc.l("titleEn", true);
            desc.l("category", true);
            desc.l("sentences", true);
            desc.l("wordDict", true);
            desc.l("outputs", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        /**
         * One entry per element, in element order. A shorter array or a different order would no
         * longer line up with the indices of the descriptor.
         */
        public final KSerializer[] childSerializers() {
            h[] lazySerializers = Manifest.$childSerializers;
            KSerializer stringSerializer = o1_2.a;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, (KSerializer) lazySerializers[4].getValue(), (KSerializer) lazySerializers[5].getValue(), BuiltinSerializersKt.c(Manifest.Outputs.$serializer.INSTANCE)};
        }

        public final Manifest deserialize(ma.c_2 decoder) {
            r_2.e(decoder, "decoder");
            g_2 descriptor = $serializer.descriptor;
            ma.a_2 input = decoder.c(descriptor);
            h[] lazySerializers = Manifest.$childSerializers;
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
                // so far back into input.A.
                int index = input.o(descriptor);
                switch(index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        id = input.y(descriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        title = input.y(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        titleEn = input.y(descriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        category = input.y(descriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        sentences = (List) input.A(descriptor, 4, (KSerializer) lazySerializers[4].getValue(), sentences);
                        mask |= 16;
                        break;
                    case 5:
                        wordDict = (Map) input.A(descriptor, 5, (KSerializer) lazySerializers[5].getValue(), wordDict);
                        mask |= 32;
                        break;
                    case 6:
                        outputs = (Manifest.Outputs) input.m(descriptor, 6, Manifest.Outputs.$serializer.INSTANCE, outputs);
                        mask |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            // Reached only after the loop has seen -1, and pairs with decoder.c(descriptor) above.
            // A throw inside the loop skips it.
            input.b(descriptor);
            // Any field still null here has its bit clear, so the constructor replaces it with a
            // default. Only outputs can stay null when its key is missing.
            return new Manifest(mask, id, title, titleEn, category, sentences, wordDict, outputs, null);
        }

        public final g_2 getDescriptor() {
            return descriptor;
        }

        public final void serialize(ma.d_2 encoder, Manifest value) {
            r_2.e(encoder, "encoder");
            r_2.e(value, "value");
            g_2 descriptor = $serializer.descriptor;
            b_2 output = encoder.c(descriptor);
            // write$Self runs between encoder.c and output.b, so every element must be written
            // inside that pair.
            Manifest.write$Self$app_storeRelease(value, output, descriptor);
            output.b(descriptor);
        }

        public KSerializer[] typeParametersSerializers() {
            return z0_2.b;
        }

        /**
         * The untyped overload casts first, so a value of any other type throws ClassCastException
         * before encoding begins.
         */
        public void serialize(ma.d_2 encoder, Object value) {
            serialize(encoder, (Manifest) value);
        }
    }
}
