/*
 * Builds the Retrofit from the given client and Json through NetworkModule. Dagger's Preconditions
 * check the result is not null before it is returned to dependents.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class NetworkModule_RetrofitFactory implements Factory {

    public static Retrofit retrofit(OkHttpClient okHttpClient, Json json) {
        Retrofit retrofit = NetworkModule.INSTANCE.retrofit(okHttpClient, json);
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
