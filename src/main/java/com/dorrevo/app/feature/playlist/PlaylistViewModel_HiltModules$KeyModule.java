package com.dorrevo.app.feature.playlist;

/**
 * provide always returns true, whatever the caller passes.
 */
public abstract class PlaylistViewModel_HiltModules$KeyModule {
   public static boolean provide() {
      return true;
   }
}
