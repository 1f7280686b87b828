/*
 * Returns the configured Json from NetworkModule once Dagger's check confirms it is not null.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public abstract class NetworkModule_JsonFactory implements Factory {

    public static Json json() {
        Json json = NetworkModule.INSTANCE.json();
        Preconditions.checkNotNullFromProvides(json);
        return json;
    }
}
