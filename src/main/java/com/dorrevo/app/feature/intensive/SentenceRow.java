/*
 * Immutable display input for one sentence row: the en and cn strings plus two word sets. The
 * constructor checks all four fields for null, and equals, hashCode and toString cover all of
 * them, so rows compare by content.
 */
package com.dorrevo.app.feature.intensive;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/** 句行展示入参 */
public final class SentenceRow {
    private final String en;
    private final String cn;
    /**
     * Both sets are kept as the references passed in. If a caller later changes one, equals and
     * hashCode change with it, which matters when a row is used as a map key or stored in a set.
     */
    private final Set<String> keyWords;
    private final Set<String> viewWords;

    public SentenceRow(final String en, final String cn, final Set<String> keyWords, final Set<String> viewWords) {
        Intrinsics.checkNotNullParameter(en, "en");
        Intrinsics.checkNotNullParameter(cn, "cn");
        Intrinsics.checkNotNullParameter(keyWords, "keyWords");
        Intrinsics.checkNotNullParameter(viewWords, "viewWords");
        this.en = en;
        this.cn = cn;
        this.keyWords = keyWords;
        this.viewWords = viewWords;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SentenceRow)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.en, ((SentenceRow) o).en)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cn, ((SentenceRow) o).cn)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.keyWords, ((SentenceRow) o).keyWords)) {
                    return false;
                } else {
                    // Set equality is by elements, so the set implementation and iteration order
                    // do not affect the result.
                    return Intrinsics.areEqual(this.viewWords, ((SentenceRow) o).viewWords);
                }
            }
        }
    }

    public final String getCn() {
        return this.cn;
    }

    public final String getEn() {
        return this.en;
    }

    public final Set<String> getKeyWords() {
        return this.keyWords;
    }

    public final Set<String> getViewWords() {
        return this.viewWords;
    }

    public int hashCode() {
        // Combines en, cn, keyWords and viewWords in that order with multiplier 31. These are the
        // same fields equals compares, so equal rows hash alike.
        return (this.viewWords.hashCode() + (this.keyWords.hashCode() + (this.en.hashCode() * 31 + this.cn.hashCode()) * 31) * 31) ;
    }

    public String toString() {
        final String en = this.en;
        final String cn = this.cn;
        final Set keyWords = this.keyWords;
        final Set viewWords = this.viewWords;
        return "SentenceRow(en=" + en + ", cn=" + cn + ", keyWords=" + keyWords + ", viewWords=" + viewWords + ")";
    }
}
