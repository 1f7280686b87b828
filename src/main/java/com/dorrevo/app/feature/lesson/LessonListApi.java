/*
 * Retrofit service whose two suspend GET calls fetch the published-content gate and the progress
 * state, relative to the base URL.
 */
package com.dorrevo.app.feature.lesson;

import retrofit2.http.GET;

import kotlin.coroutines.Continuation;

public interface LessonListApi {
    @GET("content/published")
    Object published(Continuation<? super PublishedGate> continuation);

    @GET("progress/state")
    Object state(Continuation<? super ProgressState> continuation);
}
