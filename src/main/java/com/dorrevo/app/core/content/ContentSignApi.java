/*
 * Retrofit suspend endpoint that posts a SignRequest, a list of URIs, and returns a SignResponse.
 */
package com.dorrevo.app.core.content;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContentSignApi {
    @POST("content/sign")
    Object sign(@Body SignRequest request, Continuation<? super SignResponse> continuation);
}
