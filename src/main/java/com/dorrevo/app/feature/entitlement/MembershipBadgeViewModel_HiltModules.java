package com.dorrevo.app.feature.entitlement;

public final class MembershipBadgeViewModel_HiltModules {
  private MembershipBadgeViewModel_HiltModules() {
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
