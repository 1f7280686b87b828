package com.dorrevo.app.core.content;

import g9.Continuation;

import httpapi.Body;
import httpapi.POST;

public interface ContentSignApi {
    /**
     * Sends SignRequest's URI list as body; suspends until SignResponse arrives.
     */
    @POST("content/sign")
    Object sign(@Body SignRequest request, Continuation<? super SignResponse> continuation);
}
