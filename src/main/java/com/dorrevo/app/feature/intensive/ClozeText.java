/*
 * Turns a sentence into a list of Plain text and Blank slots for a cloze exercise. parse splits
 * the text into whitespace and non-whitespace runs and marks each word run after the first as
 * eligible. mask seeds a small linear congruential generator from the seed and the mask percent,
 * then shuffles eligible words longer than three letters ahead of three-letter ones. It keeps the
 * first rounded share, emits Blank tokens numbered in text order, and merge then joins adjacent
 * Plain runs. The generator state is local to each call, so the same text, percent and seed give
 * the same tokens. firstBlankOf locates the first blank across several masked sentences.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.text.CharsKt;

import kotlin.collections.CollectionsKt;



import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

import kotlin.Pair;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.MatchResult;
import kotlin.text.Regex;



/**
 * 把句子按词挖空，得到 Token 列表。第一个词不挖；挖空比例与种子相同时结果相同。
 */
public final class ClozeText {
    public static final ClozeText INSTANCE = new ClozeText();

    public static final int $stable = 8;

    /**
     * Whole-run pattern: optional leading non-letters, a core of ASCII letters, apostrophes and
     * hyphens, then optional trailing non-letters. For example, "(don't)," splits into "(",
     * "don't" and "),". A run with a non-letter between letters, such as "a1b", fails to match.
     */
    private static final Regex WORD = new Regex("^([^a-zA-Z]*)([a-zA-Z'\\-]+)([^a-zA-Z]*)$");

    private ClozeText() {
    }

    /**
     * Public bridge to the generator, so the lambda built in mask can advance the shared state.
     */
    public static double nextRandom(Ref.LongRef seed) {
        return mask$lambda$0(seed);
    }

    /** 线性同余伪随机数，更新种子并返回 [0, 1) 内的值。 */
    private static final double mask$lambda$0(Ref.LongRef seed) {
        // Worked step: state 1030 (seed 0, mask 30) gives (1030*9301 + 49297) mod 233280 = 64847.
        // That value is stored as the new state and returned as 64847/233280, about 0.278.
        long next = (seed.element * 9301L + 49297L) % 233280L;
        seed.element = next;
        return next / 233280.0d;
    }

    /**
     * Shuffles in place by walking i from the last index down to 1 and swapping with a drawn j,
     * then returns the same list. It draws exactly size-1 numbers, so lists of size 0 or 1 stay
     * unchanged and consume nothing from the generator.
     */
    private static final List<Integer> shuffle(Function0<?> random, List<Integer> idx) {
        List<Integer> indices = idx;
        int n = indices.size();
        int i2 = n - 1;
        while (i2 > 0) {
            // j = floor(r*(i+1)) stays within 0..i while r is below 1. For example, i=3 and
            // r=0.278 give j = floor(1.112) = 1, so positions 3 and 1 swap.
            int j = (int) (((Number) random.invoke()).doubleValue() * (i2 + 1));
            int tmp = indices.get(i2).intValue();
            indices.set(i2, indices.get(j));
            indices.set(j, Integer.valueOf(tmp));
            i2--;
        }
        return idx;
    }

    /** 挖空提示档位。label 是展示文本。 */
    public enum HintTier {
        /**
         * In every tier the label and maskPercent add up to 100. maskPercent is the share of
         * eligible words that mask turns into blanks.
         */
        High("70%", 30),
        Mid("40%", 60),
        None("0%", 100);

        private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        public static final Companion Companion = new Companion(null);
        public static final HintTier DEFAULT = High;
        private final String label;
        private final int maskPercent;

        HintTier(String label, int maskPercent) {
            this.label = label;
            this.maskPercent = maskPercent;
        }

        public static EnumEntries<HintTier> getEntries() {
            return $ENTRIES;
        }

        public final String getLabel() {
            return this.label;
        }

        public final int getMaskPercent() {
            return this.maskPercent;
        }

        /** 全部挖空时只显示中文。 */
        public final boolean getOnlyChinese() {
            // Among the three tiers, only None (100) returns true.
            return this.maskPercent >= 100;
        }

        /** 提供默认提示档位。 */
        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final HintTier getDEFAULT() {
                return HintTier.DEFAULT;
            }
        }
    }

    /** 挖空结果的片段。 */
    public interface Token {
        /** 空槽位，携带词目（answer）+ 排序 ordinal + 附属标点（lead/tail）。 */
        final class Blank implements Token {
            private final String answer;
            /**
             * Zero-based position among the blanks of one mask call, assigned left to right in
             * text order.
             */
            private final int ordinal;
            private final String lead;
            private final String tail;

            public Blank(String answer, int ordinal, String lead, String tail) {
                Intrinsics.checkNotNullParameter(answer, "answer");
                Intrinsics.checkNotNullParameter(lead, "lead");
                Intrinsics.checkNotNullParameter(tail, "tail");
                this.answer = answer;
                this.ordinal = ordinal;
                this.lead = lead;
                this.tail = tail;
            }

            public final String getAnswer() {
                return this.answer;
            }

            public final int getOrdinal() {
                return this.ordinal;
            }

            public final String getLead() {
                return this.lead;
            }

            public final String getTail() {
                return this.tail;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof Blank)) return false;
                Blank blank = (Blank) o;
                if (!Intrinsics.areEqual(this.answer, blank.answer)) return false;
                if (this.ordinal != blank.ordinal) return false;
                if (!Intrinsics.areEqual(this.lead, blank.lead)) return false;
                if (!Intrinsics.areEqual(this.tail, blank.tail)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                int result = this.answer.hashCode() * 31;
                result = (result + Integer.hashCode(this.ordinal)) * 31;
                result = (result + this.lead.hashCode()) * 31;
                return this.tail.hashCode() + result;
            }

            @Override
            public String toString() {
                return "Blank(answer=" + this.answer + ", ordinal=" + this.ordinal + ", lead=" + this.lead + ", tail=" + this.tail + ")";
            }
        }

        /** 文本片段（字面量，可与相邻 Plain 合并）。 */
        final class Plain implements Token {
            private final String text;

            public Plain(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                this.text = text;
            }

            public final String getText() {
                return this.text;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof Plain)) return false;
                if (!Intrinsics.areEqual(this.text, ((Plain) o).text)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return this.text.hashCode();
            }

            @Override
            public String toString() {
                return "Plain(text=" + this.text + ")";
            }
        }
    }

    /**
     * 解析出的片段：raw 为原文，lead/word/tail 为词前标点、词本身和词后标点，eligible 表示可挖空。
     */
    public static final class Piece {
        private final String raw;
        private final String lead;
        private final String word;
        private final String tail;
        /**
         * True only for word runs that WORD accepts and that follow the sentence's first such run.
         * mask picks blanks only from these pieces.
         */
        private final boolean eligible;

        public Piece(String raw, String lead, String word, String tail, boolean eligible) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            Intrinsics.checkNotNullParameter(lead, "lead");
            Intrinsics.checkNotNullParameter(word, "word");
            Intrinsics.checkNotNullParameter(tail, "tail");
            this.raw = raw;
            this.lead = lead;
            this.word = word;
            this.tail = tail;
            this.eligible = eligible;
        }

        /** 默认参数构造：非词块只传 raw。 */
        public Piece(String raw, String lead, String word, String tail, boolean eligible, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
            // Bits 2, 4 and 8 of defaults replace lead, word and tail with empty strings, and bit
            // 16 forces eligible to false. parse passes 30 (2+4+8+16), so those pieces keep only
            // raw.
            this(raw, (defaults & 2) != 0 ? "" : lead, (defaults & 4) != 0 ? "" : word, (defaults & 8) != 0 ? "" : tail, (defaults & 16) != 0 ? false : eligible);
        }

        public final String getRaw() {
            return this.raw;
        }

        public final String getLead() {
            return this.lead;
        }

        public final String getWord() {
            return this.word;
        }

        public final String getTail() {
            return this.tail;
        }

        public final boolean getEligible() {
            return this.eligible;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Piece)) return false;
            Piece piece = (Piece) o;
            if (!Intrinsics.areEqual(this.raw, piece.raw)) return false;
            if (!Intrinsics.areEqual(this.lead, piece.lead)) return false;
            if (!Intrinsics.areEqual(this.word, piece.word)) return false;
            if (!Intrinsics.areEqual(this.tail, piece.tail)) return false;
            if (this.eligible != piece.eligible) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.raw.hashCode() * 31;
            result = (result + this.lead.hashCode()) * 31;
            result = (result + this.word.hashCode()) * 31;
            result = (result + this.tail.hashCode()) * 31;
            return Boolean.hashCode(this.eligible) + result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Piece(raw=").append(this.raw).append(", lead=").append(this.lead).append(", word=");
            builder.append(this.word).append(", tail=").append(this.tail).append(", eligible=");
            return builder.append(this.eligible).append(")").toString();
        }
    }

    /**
     * Appends each Plain to a directly preceding Plain and never merges Blank tokens. For example,
     * [Plain "I", Plain " ", Blank, Plain " ", Plain "go"] becomes [Plain "I ", Blank, Plain "
     * go"]. An empty input gives an empty list.
     */
    private final List<Token> merge(List<? extends Token> tokens) {
        List out = new ArrayList(tokens.size());
        for (Token t : tokens) {
            Token last = (Token) CollectionsKt.lastOrNull(out);
            if ((t instanceof Token.Plain) && (last instanceof Token.Plain)) {
                int size = out.size();
                Token.Plain plain = (Token.Plain) t;
                out.set(size - 1, new Token.Plain(((Token.Plain) last).getText() + plain.getText()));
            } else {
                out.add(t);
            }
        }
        return out;
    }

    private final List<Piece> parse(String text) {
        List res = new ArrayList();
        int i = 0;
        boolean seenFirst = false;
        while (i < text.length()) {
            boolean ws = CharsKt.isWhitespace(text.charAt(i));
            int j = i;
            while (j < text.length() && CharsKt.isWhitespace(text.charAt(j)) == ws) {
                j++;
            }
            String raw = text.substring(i, j);
            Intrinsics.checkNotNullExpressionValue(raw, "substring(...)");
            if (ws) {
                res.add(new Piece(raw, (String) null, (String) null, (String) null, false, 30, (DefaultConstructorMarker) null));
            } else {
                Matcher matcher = WORD.toPattern().matcher(raw);
                MatchResult match;
                if (!matcher.matches()) {
                    match = null;
                } else {
                    match = WORD.matchEntire(raw);
                }
                if (match == null) {
                    // Runs that WORD rejects, such as "a1b" or "...", stay raw-only. They also
                    // leave seenFirst unset, so the first-word exemption passes to the next
                    // accepted run.
                    res.add(new Piece(raw, (String) null, (String) null, (String) null, false, 30, (DefaultConstructorMarker) null));
                } else {
                    String lead = match.getGroupValues().get(1);
                    String word = match.getGroupValues().get(2);
                    String tail = match.getGroupValues().get(3);
                    // 第一个词保留原文，不参与挖空
                    if (!seenFirst) {
                        res.add(new Piece(raw, (String) null, (String) null, (String) null, false, 30, (DefaultConstructorMarker) null));
                        seenFirst = true;
                    } else {
                        res.add(new Piece(raw, lead, word, tail, true));
                    }
                }
            }
            i = j;
        }
        return res;
    }

    /**
     * Scans the sentences in order and returns (sentence index, ordinal) of the first Blank it
     * meets. It returns null when no sentence has a blank, including for an empty list. For token
     * lists built by mask, that ordinal is 0.
     */
    public final Pair<Integer, Integer> firstBlankOf(List<? extends List<? extends Token>> sentences) {
        Intrinsics.checkNotNullParameter(sentences, "sentences");
        int i = 0;
        for (Object sentence : sentences) {
            int sentenceIndex = i;
            i++;
            // Stops the int counter from silently wrapping past Integer.MAX_VALUE.
            if (sentenceIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            for (Token token : (List<? extends Token>) sentence) {
                if (token instanceof Token.Blank) {
                    return new Pair<>(Integer.valueOf(sentenceIndex), Integer.valueOf(((Token.Blank) token).getOrdinal()));
                }
            }
        }
        return null;
    }

    public final List<Token> mask(String text, int maskPercent, int seed) {
        Intrinsics.checkNotNullParameter(text, "text");
        List<Piece> pieces = parse(text);
        Ref.LongRef state = new Ref.LongRef();
        // Both inputs feed the starting state, so the tiers draw different sequences for the same
        // seed. For example, seed 0 with 30 starts at 1030, and seed 2 with 60 starts at 3060.
        state.element = (seed + 1) * 1000L + maskPercent;
        Function0<Double> random = () -> nextRandom(state);
        kotlin.ranges.IntRange indices = CollectionsKt.getIndices(pieces);
        ArrayList eligible = new ArrayList<>();
        Iterator iterator = indices.iterator();
        while (true) {
            kotlin.collections.IntIterator cursor = (kotlin.collections.IntIterator) iterator;
            if (!cursor.hasNext()) {
                break;
            }
            Object index = cursor.next();
            if (pieces.get(((Number) index).intValue()).getEligible()) {
                eligible.add(index);
            }
        }
        // Rounds the masked share of all eligible words. For example, 7 eligible words give
        // round(2.1) = 2 at 30% and round(4.2) = 4 at 60%. Only words of three or more letters are
        // candidates, so fewer blanks appear when too few words are that long.
        int nblank = (int) Math.round(eligible.size() * maskPercent / 100.0d);
        // 先挖长于 3 个字母的词，再挖正好 3 个字母的词
        ArrayList order = new ArrayList<>();
        for (Object index : eligible) {
            // Length counts only the word core, including apostrophes and hyphens, and excludes
            // lead and tail punctuation.
            if (pieces.get(((Number) index).intValue()).getWord().length() > 3) {
                order.add(index);
            }
        }
        // Long words are shuffled first, so their draws come before the short words' draws;
        // swapping these two calls changes the picks for a given seed.
        List<Integer> longWords = shuffle(random, CollectionsKt.toMutableList(order));
        ArrayList shortWords = new ArrayList<>();
        for (Object index : eligible) {
            if (pieces.get(((Number) index).intValue()).getWord().length() == 3) {
                shortWords.add(index);
            }
        }
        // Long words fill the first nblank slots, and three-letter words only top up what remains.
        // Words shorter than three letters never become blanks.
        Set pickSet = CollectionsKt.toSet(CollectionsKt.take(CollectionsKt.plus(longWords, shuffle(random, CollectionsKt.toMutableList(shortWords))), nblank));
        ArrayList<Token> tokens = new ArrayList<>(pieces.size());
        int ordinal = 0;
        int i2 = 0;
        for (Object item : pieces) {
            int pieceIndex = i2;
            i2++;
            if (pieceIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Piece piece = (Piece) item;
            // Pieces are walked in text order, so blank ordinals run 0, 1, 2 from left to right
            // whatever order the shuffle picked them in.
            if (!pickSet.contains(Integer.valueOf(pieceIndex))) {
                tokens.add(new Token.Plain(piece.getRaw()));
            } else {
                String answer = piece.getWord();
                int blankOrdinal = ordinal;
                ordinal++;
                tokens.add(new Token.Blank(answer, blankOrdinal, piece.getLead(), piece.getTail()));
            }
        }
        return merge(tokens);
    }
}
