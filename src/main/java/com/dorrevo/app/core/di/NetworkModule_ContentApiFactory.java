/*
 * Creates the ContentApi proxy from the given Retrofit through NetworkModule, then returns it once
 * Dagger's non-null provider check passes.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.core.content.ContentApi;

import retrofit2.Retrofit;

public abstract class NetworkModule_ContentApiFactory implements Factory {

    public static ContentApi contentApi(Retrofit retrofit) {
        ContentApi api = NetworkModule.INSTANCE.contentApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
