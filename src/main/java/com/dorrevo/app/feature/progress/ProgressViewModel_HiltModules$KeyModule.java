package com.dorrevo.app.feature.progress;

public abstract class ProgressViewModel_HiltModules$KeyModule {
    /**
     * Always returns true; it takes no inputs.
     */
    public static boolean provide() {
        return true;
    }
}
