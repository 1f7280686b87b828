/*
 * Creates the BillingApi proxy from the given Retrofit through ProgressModule, then returns it
 * after Dagger's non-null provider check succeeds.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.feature.entitlement.BillingApi;

import retrofit2.Retrofit;

public abstract class ProgressModule_BillingApiFactory implements Factory {

    public static BillingApi billingApi(Retrofit retrofit) {
        BillingApi api = ProgressModule.INSTANCE.billingApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
