/*
 * Exposes the same PlaylistHomeViewModel class-name string as a static key.
 */
package com.dorrevo.app.feature.playlist;

public abstract class PlaylistHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.playlist.PlaylistHomeViewModel";
}
