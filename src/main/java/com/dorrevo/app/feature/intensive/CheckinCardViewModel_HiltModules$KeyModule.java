package com.dorrevo.app.feature.intensive;

public abstract class CheckinCardViewModel_HiltModules$KeyModule {
    /**
     * Always returns true; it takes no input and keeps no state.
     */
    public static boolean provide() {
        return true;
    }
}
