/*
 * Exposes CheckinCardViewModel's fully qualified class name as a string for lazy class-key lookup.
 */
package com.dorrevo.app.feature.intensive;

public abstract class CheckinCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.intensive.CheckinCardViewModel";
}
