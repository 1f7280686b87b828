/*
 * Non-instantiable holder whose nested KeyModule has a static provide() that always returns true.
 */
package com.dorrevo.app.feature.progress;

public final class ProgressViewModel_HiltModules {
  private ProgressViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
      public static boolean provide() {
          return true;
      }
  }
}
