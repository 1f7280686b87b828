/*
 * Keeps MembershipBadgeViewModel's fully qualified class name in a public static string field,
 * nothing else.
 */
package com.dorrevo.app.feature.entitlement;

public abstract class MembershipBadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel";
}
