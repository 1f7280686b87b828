/*
 * Provides progress, feedback, playlist, billing, entitlement, Alipay and word API proxies, each
 * created from the injected Retrofit, along with small adapters for the rest of the app.
 * CurrentUserId and LoggedIn are returned as lambdas that consult UserCache or AuthRepository each
 * time they are invoked, so they follow later login changes. studyTimeFlusher exposes the injected
 * StudyTimeTracker under the StudyTimeFlusher type. reviewAnchorStore wraps the Context in a
 * PrefsReviewAnchorStore.
 */
package com.dorrevo.app.core.di;

import android.content.Context;

import com.dorrevo.app.feature.auth.AuthRepository;
import com.dorrevo.app.feature.auth.LoggedIn;
import com.dorrevo.app.feature.auth.UserCache;
import com.dorrevo.app.feature.entitlement.AlipayApi;
import com.dorrevo.app.feature.entitlement.BillingApi;
import com.dorrevo.app.feature.entitlement.EntitlementApi;
import com.dorrevo.app.feature.home.PrefsReviewAnchorStore;
import com.dorrevo.app.feature.home.ReviewAnchorStore;
import com.dorrevo.app.feature.playlist.PlaylistApi;
import com.dorrevo.app.feature.progress.FeedbackApi;
import com.dorrevo.app.feature.progress.ProgressApi;
import com.dorrevo.app.feature.progress.StudyTimeFlusher;
import com.dorrevo.app.feature.progress.StudyTimeTracker;
import com.dorrevo.app.feature.vocabulary.CurrentUserId;
import com.dorrevo.app.feature.vocabulary.WordApi;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ProgressModule {
    public static final ProgressModule INSTANCE = new ProgressModule();

    /**
     * Null when no user is cached; the Long is passed through unchanged.
     */
    private static final Long lookupUserId(Context context) {
        return UserCache.INSTANCE.userId(context);
    }

    private static final boolean checkLoggedIn(AuthRepository auth) {
        return auth.isLoggedIn();
    }

    private ProgressModule() {
    }

    public final StudyTimeFlusher studyTimeFlusher(StudyTimeTracker tracker) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        // Returns the tracker itself, so the flusher and the tracker are one object rather than
        // two.
        return tracker;
    }

    /**
     * Every API provider below differs only in the interface handed to retrofit.create, which
     * builds a proxy for that interface's annotated methods.
     */
    public final ProgressApi progressApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(ProgressApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (ProgressApi) objCreate;
    }

    public final FeedbackApi feedbackApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(FeedbackApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (FeedbackApi) objCreate;
    }

    public final PlaylistApi playlistApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(PlaylistApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (PlaylistApi) objCreate;
    }

    public final BillingApi billingApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(BillingApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (BillingApi) objCreate;
    }

    public final EntitlementApi entitlementApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(EntitlementApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (EntitlementApi) objCreate;
    }

    public final AlipayApi alipayApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(AlipayApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (AlipayApi) objCreate;
    }

    public final WordApi wordApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(WordApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (WordApi) objCreate;
    }

    public final CurrentUserId currentUserId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // UserCache is queried at each invocation rather than once here, so a user who signs in
        // later is reported.
        return () -> lookupUserId(context);
    }

    public final LoggedIn loggedIn(AuthRepository auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        // isLoggedIn is read on every invocation rather than captured at injection time.
        return () -> checkLoggedIn(auth);
    }

    public final ReviewAnchorStore reviewAnchorStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each call to this method constructs a new PrefsReviewAnchorStore around the given
        // Context.
        return new com.dorrevo.app.feature.home.PrefsReviewAnchorStore(context);
    }
}
