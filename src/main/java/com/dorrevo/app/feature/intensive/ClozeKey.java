/*
 * Value key for one cloze blank, made of the sentence index and the blank's ordinal within that
 * sentence. Field-wise equality and hashing let it index maps and sets.
 */
package com.dorrevo.app.feature.intensive;

/** Cloze 空位的键：句子序号 + 句内空位序号。 */
public final class ClozeKey {
    private final int sentence;
    private final int ordinal;

    public ClozeKey(int sentence, int ordinal) {
        this.sentence = sentence;
        this.ordinal = ordinal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClozeKey)) return false;
        ClozeKey clozeKey = (ClozeKey) o;
        if (sentence != clozeKey.sentence) return false;
        return ordinal == clozeKey.ordinal;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(sentence);
        // For example, sentence 2 with ordinal 1 hashes to 2*31+1 = 63.
        result = 31 * result + Integer.hashCode(ordinal);
        return result;
    }

    @Override
    public String toString() {
        return "ClozeKey(sentence=" + this.sentence + ", ordinal=" + this.ordinal + ")";
    }
}
