/*
 * Holds IntensiveViewModel's qualified class name as a string, used as a Hilt lazy map key.
 */
package com.dorrevo.app.feature.intensive;

public abstract class IntensiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dorrevo.app.feature.intensive.IntensiveViewModel";
}
