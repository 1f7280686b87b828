/*
 * Creates the EntitlementApi proxy from the given Retrofit through ProgressModule, then returns it
 * only after Dagger's non-null provider check has passed.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.feature.entitlement.EntitlementApi;

import retrofit2.Retrofit;

public abstract class ProgressModule_EntitlementApiFactory implements Factory {

    public static EntitlementApi entitlementApi(Retrofit retrofit) {
        EntitlementApi api = ProgressModule.INSTANCE.entitlementApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
