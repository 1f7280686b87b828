/*
 * Retrofit service with two GET calls written as Kotlin suspend functions: referral/list returns a
 * list of ReferralItem, and referral/summary returns a ReferralSummary.
 */
package com.dorrevo.app.feature.referral;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

import java.util.List;

public interface ReferralApi {
    @GET("referral/list")
    Object list(Continuation<? super List<ReferralItem>> continuation);

    @GET("referral/summary")
    Object summary(Continuation<? super ReferralSummary> continuation);
}
