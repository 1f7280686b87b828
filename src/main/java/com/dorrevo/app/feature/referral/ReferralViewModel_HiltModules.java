/*
 * Non-instantiable holder whose nested KeyModule has a static provide() that always returns true.
 */
package com.dorrevo.app.feature.referral;

public final class ReferralViewModel_HiltModules {
  private ReferralViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
      public static boolean provide() {
          return true;
      }
  }
}
