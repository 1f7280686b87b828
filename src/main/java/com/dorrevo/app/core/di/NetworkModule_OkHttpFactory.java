/*
 * Gets the OkHttpClient that NetworkModule takes from HttpClients for this Context, and rejects a
 * null result through Dagger's Preconditions.
 */
package com.dorrevo.app.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class NetworkModule_OkHttpFactory implements Factory {

    public static OkHttpClient okHttp(Context context) {
        OkHttpClient client = NetworkModule.INSTANCE.okHttp(context);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
