/*
 * Serializable entitlement snapshot whose missing fields decode to an unentitled, single-tier,
 * non-admin user with purchase shown and open.
 */
package com.dorrevo.app.feature.entitlement

import kotlinx.serialization.Serializable

// エンタイトルメント取得結果。既定値は purchaseVisible=true・purchaseOpen=true。
@Serializable
data class EntitlementView(
    val entitled: Boolean = false,
    val status: String? = null,
    val trialEndsAt: String? = null,
    val periodEnd: String? = null,
    val purchaseVisible: Boolean = true,
    val purchaseOpen: Boolean = true,
    // 既定 false。
    val multiTier: Boolean = false,
    // 管理者フラグ。既定 false。
    val admin: Boolean = false,
    val assessPackUntil: String? = null,
) {
    /**
     * Exact, case-sensitive match on active or grace; a null status is not a member.
     */
    val isMember: Boolean get() = status == "active" || status == "grace"

    val isBillingDisabled: Boolean get() = status == "billing_disabled"
}
