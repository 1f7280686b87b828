/*
 * Supplies a ReviewAnchorStore for a Context by delegating to the ProgressModule singleton; the
 * non-null check makes a null result fail with an exception at provision time instead of being
 * injected.
 */
package com.dorrevo.app.core.di;

import android.content.Context;

import com.dorrevo.app.feature.home.ReviewAnchorStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class ProgressModule_ReviewAnchorStoreFactory implements Factory<ReviewAnchorStore> {
    public static ReviewAnchorStore reviewAnchorStore(Context context) {
        ReviewAnchorStore store = ProgressModule.INSTANCE.reviewAnchorStore(context);
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}
