/*
 * Creates the FeedbackApi proxy from the given Retrofit through ProgressModule, then returns it
 * once Dagger's non-null provider check succeeds.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.feature.progress.FeedbackApi;

import retrofit2.Retrofit;

public abstract class ProgressModule_FeedbackApiFactory implements Factory {

    public static FeedbackApi feedbackApi(Retrofit retrofit) {
        FeedbackApi api = ProgressModule.INSTANCE.feedbackApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
