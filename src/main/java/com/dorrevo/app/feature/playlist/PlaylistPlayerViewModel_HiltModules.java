/*
 * A non-instantiable holder whose nested KeyModule has a static provide method that returns true.
 */
package com.dorrevo.app.feature.playlist;

public final class PlaylistPlayerViewModel_HiltModules {
  private PlaylistPlayerViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
      public static boolean provide() {
          return true;
      }
  }
}
