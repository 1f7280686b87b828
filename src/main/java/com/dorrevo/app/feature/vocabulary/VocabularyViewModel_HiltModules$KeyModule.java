package com.dorrevo.app.feature.vocabulary;

public abstract class VocabularyViewModel_HiltModules$KeyModule {
    /**
     * Always returns true; this module holds no other state or logic.
     */
    public static boolean provide() {
        return true;
    }
}
