/*
 * Non-instantiable holder whose nested KeyModule has a static provide() that always returns true.
 */
package com.dorrevo.app.feature.vocabulary;

public final class VocabularyViewModel_HiltModules {
  private VocabularyViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
      public static boolean provide() {
          return true;
      }
  }
}
