/*
 * Maps a VocabularyUiState through one of two fixed updates: kind 0 clears loading, and any other
 * kind marks speaking unavailable.
 */
package com.dorrevo.app.feature.vocabulary;

import q9.Function1;

/**
 * State updates without captured values, selected by kind.
 */
public final class VocabularyStateCallback implements Function1 {
    /**
     * Only 0 is checked explicitly, so every other value selects the speak update.
     */
    public final int $kind;

    public VocabularyStateCallback(final int kind) {
        this.$kind = kind;
    }

    @java.lang.Override()
    public final Object invoke(final Object obj) {
        int kind = this.$kind;
        VocabularyUiState state = (VocabularyUiState) obj;
        switch (kind) {
            case 0:
                return VocabularyViewModel$load$3.withLoadingCleared(state);
            default:
                return VocabularyViewModel$speak$1.withSpeakUnavailable(state);
        }
    }
}
