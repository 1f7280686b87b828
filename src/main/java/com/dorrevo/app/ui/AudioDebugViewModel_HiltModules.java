/*
 * Non-instantiable holder whose nested KeyModule's static provide() always returns true.
 */
package com.dorrevo.app.ui;

public final class AudioDebugViewModel_HiltModules {
  private AudioDebugViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
