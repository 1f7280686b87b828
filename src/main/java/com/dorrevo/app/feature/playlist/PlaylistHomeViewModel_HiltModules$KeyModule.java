package com.dorrevo.app.feature.playlist;

public abstract class PlaylistHomeViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
