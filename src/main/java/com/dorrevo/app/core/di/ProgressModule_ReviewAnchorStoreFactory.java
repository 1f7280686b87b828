package com.dorrevo.app.core.di;

import android.content.Context;

import com.dorrevo.app.feature.home.ReviewAnchorStore;

import dagger.internal.Factory;

import t9.a_2;

public abstract class ProgressModule_ReviewAnchorStoreFactory implements Factory<ReviewAnchorStore> {
    /**
     * This class holds no state, so every call asks ProgressModule for the store again.
     */
    public static ReviewAnchorStore reviewAnchorStore(Context context) {
        ReviewAnchorStore store = ProgressModule.INSTANCE.reviewAnchorStore(context);
        a_2.u(store);
        return store;
    }
}
