/*
 * Creates the ProgressApi proxy from the given Retrofit through ProgressModule, then returns it
 * once Dagger's non-null provider check succeeds.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.feature.progress.ProgressApi;

import retrofit2.Retrofit;

public abstract class ProgressModule_ProgressApiFactory implements Factory {

    public static ProgressApi progressApi(Retrofit retrofit) {
        ProgressApi api = ProgressModule.INSTANCE.progressApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
