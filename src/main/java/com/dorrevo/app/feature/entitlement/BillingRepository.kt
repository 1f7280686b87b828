/*
 * Loads billing plans on the IO dispatcher, converting any failure through ApiFailure.from.
 */
package com.dorrevo.app.feature.entitlement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dorrevo.app.core.net.ApiFailure

/** 套餐仓储（suspend + IO + `ApiFailure`）。 */
class BillingRepository(private val api: BillingApi) {

    /**
     * Every throwable, cancellation included, is converted through ApiFailure.from.
     */
    private suspend fun <T> call(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        try { block() } catch (t: Throwable) { throw ApiFailure.from(t) }
    }

    /** 拉套餐。 */
    suspend fun plans(): List<BillingPlan> = call { api.plans() }
}
