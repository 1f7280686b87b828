/*
 * Retrofit endpoint that POSTs a FeedbackRequest body to the relative path feedback as a
 * suspending call.
 */
package com.dorrevo.app.feature.progress;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApi {

    @POST("feedback")
    Object post(
        @Body FeedbackRequest request,
        Continuation<? super Unit> continuation
    );
}
