package com.dorrevo.app.feature.entitlement;

public abstract class MembershipBadgeViewModel_HiltModules$KeyModule {
    /**
     * Constant true; no input exists that could change it.
     */
    public static boolean provide() {
        return true;
    }
}
