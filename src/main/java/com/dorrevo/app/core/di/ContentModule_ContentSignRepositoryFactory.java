/*
 * Builds the ContentSignRepository through ContentModule from the signing API and a Context.
 * Dagger's Preconditions then throw if the module yields null, so a caller gets either an instance
 * or an exception.
 */
package com.dorrevo.app.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.core.content.ContentSignApi;
import com.dorrevo.app.core.content.ContentSignRepository;

public abstract class ContentModule_ContentSignRepositoryFactory implements Factory {

    public static ContentSignRepository contentSignRepository(ContentSignApi contentSignApi, Context context) {
        ContentSignRepository repository = ContentModule.INSTANCE.contentSignRepository(contentSignApi, context);
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
