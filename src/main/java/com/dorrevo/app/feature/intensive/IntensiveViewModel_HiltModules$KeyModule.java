package com.dorrevo.app.feature.intensive;

/**
 * Holder for the IntensiveViewModel key. provide() always returns true.
 */
public abstract class IntensiveViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
