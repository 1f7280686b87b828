/*
 * Non-instantiable holder whose nested KeyModule has a static provide() that always returns true.
 */
package com.dorrevo.app.feature.lesson;

public final class LessonDetailViewModel_HiltModules {
  private LessonDetailViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
      public static boolean provide() {
          return true;
      }
  }
}
