/*
 * Non-instantiable holder whose nested KeyModule has a static provide() that always returns true.
 */
package com.dorrevo.app.feature.intensive;

public final class CheckinCardViewModel_HiltModules {
  private CheckinCardViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
      public static boolean provide() {
          return true;
      }
  }
}
