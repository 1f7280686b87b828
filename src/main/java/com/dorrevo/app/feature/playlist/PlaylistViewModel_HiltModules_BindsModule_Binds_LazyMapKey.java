/*
 * Holds the fully qualified PlaylistViewModel class name as a static string.
 */
package com.dorrevo.app.feature.playlist;

public abstract class PlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   public static String lazyClassKeyName = "com.dorrevo.app.feature.playlist.PlaylistViewModel";
}
