package com.dorrevo.app.feature.entitlement;

import g9.Continuation;

import http.Endpoint;

public interface EntitlementApi {
    /**
     * Fetches the "entitlement" endpoint. The view is delivered through the continuation.
     */
    @Endpoint("entitlement")
    Object get(Continuation<? super EntitlementView> continuation);
}
