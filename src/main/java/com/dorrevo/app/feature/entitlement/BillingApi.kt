/*
 * Retrofit interface that fetches billing plans from billing/plans, sending a platform query
 * defaulting to android.
 */
package com.dorrevo.app.feature.entitlement

import retrofit2.http.GET
import retrofit2.http.Query

interface BillingApi {
    /** 套餐清单；`platform` 默认 android。 */
    @GET("billing/plans")
    suspend fun plans(@Query("platform") platform: String = "android"): List<BillingPlan>
}
