/*
 * Stores ReferralViewModel's fully qualified class name in a static, non-final string field.
 */
package com.dorrevo.app.feature.referral;

public abstract class ReferralViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.referral.ReferralViewModel";
}
