package com.dorrevo.app.feature.auth;

public abstract class AuthViewModel_HiltModules$KeyModule {
  /**
   * Returns true on every call. No argument or state affects the result.
   */
  public static boolean provide() {
    return true;
  }
}
