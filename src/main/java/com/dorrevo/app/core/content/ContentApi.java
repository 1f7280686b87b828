/*
 * Retrofit suspend endpoints for lesson content: the current content key, a sealed manifest per
 * lesson, and the day-0 trial lesson. The last two send an If-None-Match value and return the raw
 * Response, so callers can read the status and headers themselves.
 */
package com.dorrevo.app.core.content;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ContentApi {
    /**
     * Parsed straight into ContentKey, which ManifestCrypto.decrypt needs together with an
     * Envelope of the same version.
     */
    @GET("content/key")
    Object contentKey(Continuation<? super ManifestCrypto.ContentKey> continuation);

    @GET("content/manifest/{lessonId}")
    Object sealedManifest(@Path("lessonId") String lessonId, @Header("If-None-Match") String ifNoneMatch, Continuation<? super Response<ResponseBody>> continuation);

    @GET("trial/lesson/day0")
    Object trialDay0(@Header("If-None-Match") String ifNoneMatch, Continuation<? super Response<ResponseBody>> continuation);
}
