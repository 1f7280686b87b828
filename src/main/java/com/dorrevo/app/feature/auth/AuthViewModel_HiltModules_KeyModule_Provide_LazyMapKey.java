/*
 * Static string key holding AuthViewModel's fully qualified class name.
 */
package com.dorrevo.app.feature.auth;

public abstract class AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dorrevo.app.feature.auth.AuthViewModel";
}
