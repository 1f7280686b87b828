/*
 * Declares the progress endpoints for Retrofit, with paths relative to the client's base URL. Each
 * method takes a Continuation as its last parameter, so Kotlin callers use it as a suspend call
 * that resumes with the decoded body.
 */
package com.dorrevo.app.feature.progress;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface ProgressApi {
    @POST("progress/complete")
    Object complete(@Body CompleteRequest completeRequest, Continuation<? super LessonCompletionResponse> continuation);

    @GET("progress/makeup/state")
    Object makeupState(Continuation<? super MakeupState> continuation);

    @GET("progress/calendar")
    Object calendar(@Query("from") String from, @Query("to") String to, @Query("track") String query, Continuation<? super List<CalendarDay>> continuation);

    @GET("progress/stats")
    Object stats(@Query("track") String query, Continuation<? super StatsResponse> continuation);

    @POST("progress/makeup")
    Object makeup(@Query("day") String query, Continuation<? super MakeupState> continuation);

    @GET("progress/state")
    Object state(@Query("track") String query, Continuation<? super ProgressStateResponse> continuation);
}
