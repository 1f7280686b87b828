/*
 * Applies one of three state updates to a VocabularyUiState, picking it by kind and passing in the
 * single value captured at construction.
 */
package com.dorrevo.app.feature.vocabulary;

import java.util.ArrayList;
import java.util.Map;

import q9.Function1;

/**
 * State updates taking one captured value, selected by kind.
 */
public final class VocabularyUpdateCallback implements Function1 {
    public final int $kind;
    /**
     * kinds 0 and 1 need a Map here, while any other kind needs an ArrayList; a wrong type fails
     * the cast with ClassCastException.
     */
    public final Object $data;

    public VocabularyUpdateCallback(final int kind, final Object data) {
        this.$kind = kind;
        this.$data = data;
    }

    @java.lang.Override()
    public final Object invoke(final Object obj) {
        switch (this.$kind) {
            case 0:
                return VocabularyViewModel$loadTitles$1.withTitlesFromFilter((Map) this.$data, (VocabularyUiState) obj);
            case 1:
                return VocabularyViewModel$loadTitles$1.withTitles((Map) this.$data, (VocabularyUiState) obj);
            default:
                return VocabularyViewModel$load$3.withLoadedWords((ArrayList) this.$data, (VocabularyUiState) obj);
        }
    }
}
