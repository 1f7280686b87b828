package com.dorrevo.app.feature.auth;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    /**
     * Returns true on every call. No argument or state affects the result.
     */
    public static boolean provide() {
      return true;
    }
  }
}
