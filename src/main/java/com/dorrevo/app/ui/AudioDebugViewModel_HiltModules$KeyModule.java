package com.dorrevo.app.ui;

public abstract class AudioDebugViewModel_HiltModules$KeyModule {
  /**
   * Always returns true; nothing is read.
   */
  public static boolean provide() {
    return true;
  }
}
