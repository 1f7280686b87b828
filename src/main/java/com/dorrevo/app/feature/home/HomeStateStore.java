package com.dorrevo.app.feature.home;

/**
 * Loads and persists the last-seen home state.
 */
public interface HomeStateStore {
    /**
     * Delivers the stored CachedHome through the given $completion.
     */
    java.lang.Object load(g9.c_2<? super com.dorrevo.app.feature.home.CachedHome> $completion);

    java.lang.Object save(com.dorrevo.app.feature.home.CachedHome cached, g9.c_2<? super c9.f0_2> $completion);
}
