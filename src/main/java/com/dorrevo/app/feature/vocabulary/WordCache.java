/*
 * Reads and writes a user's saved-word list, keyed by user id.
 */
package com.dorrevo.app.feature.vocabulary;

import java.util.List;

public abstract interface WordCache {

    public abstract java.util.List<com.dorrevo.app.feature.vocabulary.SavedWord> read(long userId);

    public abstract void write(long userId, List<com.dorrevo.app.feature.vocabulary.SavedWord> words);
}
