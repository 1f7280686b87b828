package com.dorrevo.app.feature.entitlement

/**
 * 会员页 UI 状态。
 */
data class MembershipUiState(
    val loading: Boolean = false,
    val view: EntitlementView? = null,
    val plans: List<BillingPlan> = emptyList(),
    // 套餐目录加载成败单独记一个。
    val plansEmpty: Boolean = false,
    val error: String? = null,
    // 是否已加载过一次；没加载过时不显示失败态。
    val loaded: Boolean = false,
    val payUrl: String? = null,
    val paying: Boolean = false,
    val toast: String? = null,
    val pendingNo: String? = null,
    // 游客态。
    val guest: Boolean = false,
    // 需要登录。
    val needLogin: Boolean = false,
    // 还有没结清的订单。
    val hasUnsettled: Boolean = false,
) {
    /** view 和价目有一个到了就能渲染；都没有才真的没东西可画。 */
    val hasAnything get() = view != null || plans.isNotEmpty()

    /** 已加载过、不在加载中、不是游客，却仍没有 view。 */
    val viewFailed get() = loaded && !loading && view == null && !guest
}
