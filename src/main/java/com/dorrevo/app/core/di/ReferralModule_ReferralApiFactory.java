/*
 * Static provision path for ReferralApi: it hands the Retrofit instance to ReferralModule.INSTANCE
 * and rejects a null result before returning the service.
 */
package com.dorrevo.app.core.di;

import com.dorrevo.app.feature.referral.ReferralApi;

import dagger.internal.Factory;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public abstract class ReferralModule_ReferralApiFactory implements Factory<ReferralApi> {
    public static ReferralApi referralApi(Retrofit retrofit) {
        ReferralApi api = ReferralModule.INSTANCE.referralApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
