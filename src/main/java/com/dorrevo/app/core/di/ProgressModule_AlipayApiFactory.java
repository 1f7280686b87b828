/*
 * Creates the AlipayApi proxy from the given Retrofit through ProgressModule, then returns it once
 * Dagger's non-null provider check passes.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.feature.entitlement.AlipayApi;

import retrofit2.Retrofit;

public abstract class ProgressModule_AlipayApiFactory implements Factory {

    public static AlipayApi alipayApi(Retrofit retrofit) {
        AlipayApi api = ProgressModule.INSTANCE.alipayApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
