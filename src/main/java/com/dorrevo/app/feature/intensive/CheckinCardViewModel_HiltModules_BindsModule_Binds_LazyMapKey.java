/*
 * Supplies CheckinCardViewModel's fully qualified class name as a lazy map-key string.
 */
package com.dorrevo.app.feature.intensive;

public abstract class CheckinCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.intensive.CheckinCardViewModel";
}
