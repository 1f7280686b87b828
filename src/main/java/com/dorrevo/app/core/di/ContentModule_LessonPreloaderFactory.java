/*
 * Builds the LessonPreloader through ContentModule from the manifest repository and media cache.
 * Dagger's Preconditions reject a null result, so callers either get a usable preloader or an
 * exception.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.core.audio.MediaCache;
import com.dorrevo.app.core.content.LessonPreloader;
import com.dorrevo.app.core.content.ManifestRepository;

public abstract class ContentModule_LessonPreloaderFactory implements Factory {

    public static LessonPreloader lessonPreloader(ManifestRepository manifestRepository, MediaCache mediaCache) {
        LessonPreloader preloader = ContentModule.INSTANCE.lessonPreloader(manifestRepository, mediaCache);
        Preconditions.checkNotNullFromProvides(preloader);
        return preloader;
    }
}
