/*
 * A non-instantiable holder whose nested KeyModule has a static provide method that returns true.
 */
package com.dorrevo.app.feature.playlist;

public final class PlaylistHomeViewModel_HiltModules {
  private PlaylistHomeViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
      public static boolean provide() {
          return true;
      }
  }
}
