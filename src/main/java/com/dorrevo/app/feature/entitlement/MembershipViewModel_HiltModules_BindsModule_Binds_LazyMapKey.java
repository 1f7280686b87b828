/*
 * Stores MembershipViewModel's fully qualified class name as a public static string, its only
 * member.
 */
package com.dorrevo.app.feature.entitlement;

public abstract class MembershipViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.entitlement.MembershipViewModel";
}
