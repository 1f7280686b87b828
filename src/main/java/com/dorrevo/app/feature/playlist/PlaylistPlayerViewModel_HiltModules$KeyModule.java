package com.dorrevo.app.feature.playlist;

public abstract class PlaylistPlayerViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
