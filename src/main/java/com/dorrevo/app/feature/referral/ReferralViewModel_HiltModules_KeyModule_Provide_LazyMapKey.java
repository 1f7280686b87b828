/*
 * Stores the same ReferralViewModel class name in its own static, non-final string field.
 */
package com.dorrevo.app.feature.referral;

public abstract class ReferralViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.referral.ReferralViewModel";
}
