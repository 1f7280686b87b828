package com.dorrevo.app.feature.referral;

public abstract class ReferralViewModel_HiltModules$KeyModule {
    /**
     * Always returns true; it holds no other logic.
     */
    public static boolean provide() {
        return true;
    }
}
