/*
 * Holds the same ProgressViewModel class-name string as a map key.
 */
package com.dorrevo.app.feature.progress;

public abstract class ProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.progress.ProgressViewModel";
}
