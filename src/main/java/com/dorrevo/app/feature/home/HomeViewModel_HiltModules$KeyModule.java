package com.dorrevo.app.feature.home;

public abstract class HomeViewModel_HiltModules$KeyModule {
    /**
     * Always returns true; no state or input affects the result.
     */
    public static boolean provide() {
        return true;
    }
}
