package com.dorrevo.app.feature.home;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Picks a quote by index, falling back to a built-in pool when no quotes are given.
 */
public final class DailyQuote {
    public static final List<Quote> BUILTIN = CollectionsKt.listOf(new Quote[]{new Quote("Less is more.", "少即是多。"), new Quote("Show up every day.", "每天都要出现。"), new Quote("You become what you repeat.", "你重复什么，就成为什么。")});
    public static final DailyQuote INSTANCE = new DailyQuote();
    public static final int $stable = 8;

    private DailyQuote() {
    }

    public final List<Quote> getBUILTIN() {
        return BUILTIN;
    }

    public static Quote at(List<Quote> quotes, int index) {
        Intrinsics.checkNotNullParameter(quotes, "quotes");
        List<Quote> pool;
        if (!quotes.isEmpty()) {
            pool = quotes;
        } else {
            pool = BUILTIN;
        }
        // Null only when both the given list and BUILTIN are empty.
        if (pool.isEmpty()) {
            return null;
        }
        // size is at least 1 here; for size 3, index -1 maps to 2 and index 7 to 1.
        int size = pool.size();
        // Wraps the index into range, negative values included.
        return pool.get((index % size + size) % size);
    }
}
