package com.dorrevo.app.feature.home;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
      /**
       * Always returns true; no state or input affects the result.
       */
      public static boolean provide() {
          return true;
      }
  }
}
