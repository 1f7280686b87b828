package com.dorrevo.app.feature.vocabulary;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Vocabulary's access to lesson titles and the persisted sort preference.
 */
public abstract interface VocabEnv {

    /**
     * lesson_id → display label.
     */
    public abstract java.lang.Object lessonTitles(boolean force,
            Continuation<? super Map<java.lang.String, java.lang.String>> $completion);

    /**
     * The user's sort preference (true = descending).
     */
    public abstract boolean sortDesc();

    /**
     * Stores the user's sort preference (true = descending).
     */
    public abstract void setSortDesc(boolean value);
}
