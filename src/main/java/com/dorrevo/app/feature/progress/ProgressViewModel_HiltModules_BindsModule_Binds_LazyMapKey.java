/*
 * Holds the fully qualified ProgressViewModel class name as a string map key.
 */
package com.dorrevo.app.feature.progress;

public abstract class ProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.progress.ProgressViewModel";
}
