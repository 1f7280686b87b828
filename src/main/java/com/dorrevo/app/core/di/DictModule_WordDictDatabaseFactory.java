/*
 * Obtains the WordDictDatabase from DictModule.INSTANCE for the given Context and hands it on once
 * Dagger's non-null provider check has passed.
 */
package com.dorrevo.app.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.core.dict.WordDictDatabase;

public abstract class DictModule_WordDictDatabaseFactory implements Factory {

    public static WordDictDatabase wordDictDatabase(Context context) {
        WordDictDatabase database = DictModule.INSTANCE.wordDictDatabase(context);
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }
}
