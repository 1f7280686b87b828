/*
 * Holds the AudioDebugViewModel class name as a static string key.
 */
package com.dorrevo.app.ui;

public abstract class AudioDebugViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dorrevo.app.ui.AudioDebugViewModel";
}
