/*
 * Returns the PlaybackResumeStore that AudioModule builds for the given Context, after Dagger's
 * provider check has confirmed the result is not null.
 */
package com.dorrevo.app.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.core.audio.PlaybackResumeStore;

public abstract class AudioModule_PlaybackResumeStoreFactory implements Factory {

    public static PlaybackResumeStore playbackResumeStore(Context context) {
        PlaybackResumeStore store = AudioModule.INSTANCE.playbackResumeStore(context);
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}
