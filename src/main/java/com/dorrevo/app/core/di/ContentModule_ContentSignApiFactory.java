/*
 * Turns the given Retrofit into a ContentSignApi through ContentModule and passes the result to
 * Dagger's non-null provider check before returning it.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.core.content.ContentSignApi;

import retrofit2.Retrofit;

public abstract class ContentModule_ContentSignApiFactory implements Factory {

    public static ContentSignApi contentSignApi(Retrofit retrofit) {
        ContentSignApi api = ContentModule.INSTANCE.contentSignApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
