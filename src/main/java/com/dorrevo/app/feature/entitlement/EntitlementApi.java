/*
 * Declares a Retrofit GET on the relative path entitlement, delivering an EntitlementView through
 * the continuation.
 */
package com.dorrevo.app.feature.entitlement;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface EntitlementApi {
    @GET("entitlement")
    Object get(Continuation<? super EntitlementView> continuation);
}
