/*
 * Stores MembershipBadgeViewModel's fully qualified class name as a public static string, its only
 * member.
 */
package com.dorrevo.app.feature.entitlement;

public abstract class MembershipBadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel";
}
