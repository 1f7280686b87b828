/*
 * Holds HomeViewModel's fully qualified class name in a public static string.
 */
package com.dorrevo.app.feature.home;

public abstract class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.home.HomeViewModel";
}
