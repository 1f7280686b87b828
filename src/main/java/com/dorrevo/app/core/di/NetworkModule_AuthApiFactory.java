/*
 * Creates the AuthApi proxy from the given Retrofit through NetworkModule, and passes it through
 * Dagger's non-null provider check.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.feature.auth.AuthApi;

import retrofit2.Retrofit;

public abstract class NetworkModule_AuthApiFactory implements Factory {

    public static AuthApi authApi(Retrofit retrofit) {
        AuthApi api = NetworkModule.INSTANCE.authApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
