package com.dorrevo.app.feature.progress;

import kotlin.Unit;

import g9.Continuation;

import http.Body;
import http.POST;

public interface FeedbackApi {

    /**
     * Suspending POST to the relative path feedback. The result carries no value.
     */
    @POST("feedback")
    Object post(
        @Body FeedbackRequest request,
        Continuation<? super Unit> continuation
    );
}
