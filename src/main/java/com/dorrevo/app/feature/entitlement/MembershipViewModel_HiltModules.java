package com.dorrevo.app.feature.entitlement;

public final class MembershipViewModel_HiltModules {
  private MembershipViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
      /**
       * Constant true; no input exists that could change it.
       */
      public static boolean provide() {
          return true;
      }
  }
}
