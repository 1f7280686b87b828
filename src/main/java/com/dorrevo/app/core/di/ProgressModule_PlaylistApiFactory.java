/*
 * Creates the PlaylistApi proxy from the given Retrofit through ProgressModule, then returns it
 * once Dagger's non-null provider check succeeds.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.feature.playlist.PlaylistApi;

import retrofit2.Retrofit;

public abstract class ProgressModule_PlaylistApiFactory implements Factory {

    public static PlaylistApi playlistApi(Retrofit retrofit) {
        PlaylistApi api = ProgressModule.INSTANCE.playlistApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
