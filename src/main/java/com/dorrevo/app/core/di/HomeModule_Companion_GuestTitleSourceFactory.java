/*
 * Asks HomeModule's Companion for a GuestTitleSource built on the given ManifestRepository. The
 * result is returned only after Dagger's check confirms the provider did not return null.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.core.content.ManifestRepository;
import com.dorrevo.app.feature.home.GuestTitleSource;

public abstract class HomeModule_Companion_GuestTitleSourceFactory implements Factory {

    public static GuestTitleSource guestTitleSource(ManifestRepository manifestRepository) {
        GuestTitleSource source = HomeModule.Companion.guestTitleSource(manifestRepository);
        Preconditions.checkNotNullFromProvides(source);
        return source;
    }
}
