/*
 * Applies one of two state updates to a VocabularyUiState, picking it by kind, with the target and
 * the captured value fixed at construction.
 */
package com.dorrevo.app.feature.vocabulary;

import java.io.Serializable;

import q9.Function1;

import r9.c0_2;

/**
 * State updates taking two captured values, selected by kind.
 */
public final class VocabularyRowCallback implements Function1 {
    /**
     * kind 0 expects a SavedWord target and a c0_2 value; any other kind expects a
     * VocabularyViewModel and a Throwable. A mismatch fails the casts with ClassCastException.
     */
    public final int $kind;
    public final Object $target;
    public final Serializable $captured;

    public VocabularyRowCallback(final Object target, final Serializable captured, final int kind) {
        this.$kind = kind;
        this.$target = target;
        this.$captured = captured;
    }

    @java.lang.Override()
    public final Object invoke(final Object obj) {
        switch (this.$kind) {
            case 0:
                return VocabularyViewModel$delete$2.withWordRemoved((SavedWord) this.$target, (c0_2) this.$captured,
                        (VocabularyUiState) obj);
            default:
                return VocabularyViewModel$load$3.withLoadError((VocabularyViewModel) this.$target,
                        (Throwable) this.$captured, (VocabularyUiState) obj);
        }
    }
}
