/*
 * Returns ProgressModule's CurrentUserId lambda for this Context. The lambda looks up the user
 * lazily, and Dagger's check ensures it is not null.
 */
package com.dorrevo.app.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.feature.vocabulary.CurrentUserId;

public abstract class ProgressModule_CurrentUserIdFactory implements Factory {

    public static CurrentUserId currentUserId(Context context) {
        CurrentUserId id = ProgressModule.INSTANCE.currentUserId(context);
        Preconditions.checkNotNullFromProvides(id);
        return id;
    }
}
