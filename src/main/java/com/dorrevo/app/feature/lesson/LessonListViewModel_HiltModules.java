/*
 * Holds a KeyModule whose provide() always returns true and reads no input.
 */
package com.dorrevo.app.feature.lesson;

public final class LessonListViewModel_HiltModules {
  private LessonListViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
      public static boolean provide() {
          return true;
      }
  }
}
