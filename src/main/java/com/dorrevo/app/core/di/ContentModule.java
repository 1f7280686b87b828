/*
 * Provides the content-signing API and repository, plus a lesson preloader. contentSignApi turns
 * the shared Retrofit into a ContentSignApi proxy. contentSignRepository pairs that API with a
 * callback that reports whether TokenStore holds a token. lessonPreloader returns a lambda that,
 * given a lesson id, warms its manifest first and then its media.
 */
package com.dorrevo.app.core.di;

import android.content.Context;

import com.dorrevo.app.core.audio.MediaCache;
import com.dorrevo.app.core.content.ContentSignApi;
import com.dorrevo.app.core.content.ContentSignRepository;
import com.dorrevo.app.core.content.LessonPreloader;
import com.dorrevo.app.core.content.ManifestRepository;
import com.dorrevo.app.core.store.TokenStore;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ContentModule {
    public static final ContentModule INSTANCE = new ContentModule();

    private static final boolean hasToken(Context context) {
        // Checked on each call, so the repository sees a token saved or removed after it was
        // built.
        return TokenStore.INSTANCE.token(context) != null;
    }

    private static final void warmLessonImpl(ManifestRepository manifests, MediaCache mediaCache, String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        manifests.warm(id);
        mediaCache.warmLesson(id);
    }

    private ContentModule() {
    }

    public final ContentSignApi contentSignApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(ContentSignApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (ContentSignApi) objCreate;
    }

    public final ContentSignRepository contentSignRepository(ContentSignApi api, Context context) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(context, "context");
        return new ContentSignRepository(api, () -> hasToken(context));
    }

    public final LessonPreloader lessonPreloader(ManifestRepository manifests, MediaCache mediaCache) {
        Intrinsics.checkNotNullParameter(manifests, "manifests");
        Intrinsics.checkNotNullParameter(mediaCache, "mediaCache");
        // A null id fails the check in warmLessonImpl before either cache is touched.
        return id -> warmLessonImpl(manifests, mediaCache, id);
    }
}
