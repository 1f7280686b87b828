/*
 * Suspending contract for loading a CachedHome and saving one, each completing through its
 * Continuation argument.
 */
package com.dorrevo.app.feature.home;

/**
 * Loads and persists the last-seen home state.
 */
public interface HomeStateStore {
    java.lang.Object load(kotlin.coroutines.Continuation<? super com.dorrevo.app.feature.home.CachedHome> $completion);

    java.lang.Object save(com.dorrevo.app.feature.home.CachedHome cached, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
}
