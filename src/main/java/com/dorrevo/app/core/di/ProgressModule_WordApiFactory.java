/*
 * Obtains a WordApi from the ProgressModule singleton using the given Retrofit instance, and
 * throws instead of returning null.
 */
package com.dorrevo.app.core.di;

import com.dorrevo.app.feature.vocabulary.WordApi;

import dagger.internal.Factory;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public abstract class ProgressModule_WordApiFactory implements Factory<WordApi> {
    public static WordApi wordApi(Retrofit retrofit) {
        WordApi api = ProgressModule.INSTANCE.wordApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
