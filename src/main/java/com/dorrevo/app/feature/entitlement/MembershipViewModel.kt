/*
 * Drives the membership screen. load fetches the entitlement snapshot and the plan list side by
 * side into one MembershipUiState and keeps old values when a fetch fails. buy creates an Alipay
 * order and hands its pay URL to the page. AlipayConfirmer reconciles pending orders at startup
 * and on resume, and its events reset the paying state and reload data. Fields such as toast,
 * needLogin and payUrl are one-shot signals that the page clears through the consume methods.
 */
package com.dorrevo.app.feature.entitlement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.auth.LoggedIn
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 会员页ViewModel：并发加载权益快照与套餐列表、发起支付宝购买、回前台对账在途订单。
 *
 * 游客（未登录）不拉权益快照；购买时置[MembershipUiState.needLogin]由页面弹登录提示。
 */
class MembershipViewModel(
    private val entitlements: EntitlementRepository,
    private val billing: BillingRepository,
    private val alipay: AlipayRepository,
    private val confirmer: AlipayConfirmer,
    private val currentUserId: CurrentUserId,
    private val loggedIn: LoggedIn,
) : ViewModel() {

    /**
     * Single source of truth for the page; every change goes through update, so each field not
     * named in a copy keeps its current value.
     */
    private val _state = MutableStateFlow(MembershipUiState())
    val state: StateFlow<MembershipUiState> = _state.asStateFlow()

    /** 进行中的加载Job，防重入。 */
    private var loadJob: Job? = null

    /**
     * Order matters: the first load starts, the event collector is launched, and only then is
     * confirmAll called.
     */
    init {
        load()
        // 在途支付对账结果
        viewModelScope.launch { confirmer.events.collect(::onConfirmEvent) }
        confirmer.confirmAll()
    }

    /** 并发拉权益快照+套餐列表，失败分开记：各自拉不到时沿用旧值；
     *  报价失败且无套餐时置[MembershipUiState.plansEmpty]；两边都无数据才给全页错误。
     *  游客不拉权益快照。 */
    fun load() {
        // A call made while a load is running is dropped, not queued, including the load triggered
        // by a Paid event.
        if (loadJob?.isActive == true) return
        val guest = !loggedIn.isLoggedIn()
        // 开始加载时一并刷新是否有未结清订单
        _state.update { it.copy(loading = true, error = null, guest = guest, hasUnsettled = hasUnsettled()) }
        loadJob = viewModelScope.launch {
            // Each request is wrapped in runCatching, so one failure cannot cancel its sibling;
            // coroutineScope returns only after both have finished.
            val (viewResult, plansResult) = coroutineScope {
                val view = async { if (guest) Result.success<EntitlementView?>(null) else runCatching { entitlements.refresh() } }
                val plans = async { runCatching { billing.plans() } }
                view.await() to plans.await()
            }
            // runCatching also catches CancellationException, so this check stops a cancelled load
            // before it writes to state.
            currentCoroutineContext().ensureActive()
            val view = viewResult.getOrNull()
            val plans = plansResult.getOrNull()
            _state.update { s ->
                val usedView = if (guest) null else view ?: s.view
                val usedPlans = plans ?: s.plans
                // plansEmpty is set only when the plans request failed and nothing is cached, so a
                // successful empty list leaves it false.
                val empty = plansResult.isFailure && usedPlans.isEmpty()
                // The whole-page error appears only when there is no data at all. For example, if
                // the view fetch fails with cached plans present, there is no error; if the view
                // fails and there are no plans, the view's exception is shown.
                val error = if (usedView == null && usedPlans.isEmpty()) {
                    describe(viewResult.exceptionOrNull() ?: plansResult.exceptionOrNull())
                } else null
                s.copy(
                    loading = false,
                    view = usedView,
                    plans = usedPlans,
                    plansEmpty = empty,
                    error = error,
                    loaded = true,
                )
            }
        }
    }

    /** 把加载失败原因转成页面提示文案。 */
    private fun describe(e: Throwable?): String =
        when (val failure = e?.let { ApiFailure.from(it) }) {
            is ApiFailure.Network -> "网络不太好，稍后重试"
            is ApiFailure.Malformed -> "数据格式不对，稍后重试"
            is ApiFailure.Server -> failure.body?.message ?: "加载失败（${failure.code}）"
            // Reached when both results succeeded but are empty, for example a guest whose plan
            // list came back empty.
            null -> "加载失败"
            else -> "加载失败"
        }

    /**
     * The page calls these after showing the signal, so it does not fire again.
     */
    fun consumeToast() {
        _state.update { it.copy(toast = null) }
    }

    fun consumeNeedLogin() {
        _state.update { it.copy(needLogin = false) }
    }

    fun consumePayUrl() {
        _state.update { it.copy(payUrl = null) }
    }

    /** 购买卡片主CTA：创建支付宝订单，成功后置[MembershipUiState.payUrl]交页面打开。
     *  游客不唤起（置[MembershipUiState.needLogin]）；购买未开放时toast提示。 */
    fun buy(plan: BillingPlan?) {
        // 非空SKU才买
        val sku = plan?.productId?.takeIf { it.isNotBlank() } ?: return
        // Checks run in this order: already paying, purchase closed, guest, then missing user id.
        // A null view does not count as closed.
        if (_state.value.paying) return // 在途防重单
        if (_state.value.view?.purchaseOpen == false) { // 购买未开放
            _state.update { it.copy(toast = "购买暂未开放，请稍后再试") }
            return
        }
        if (_state.value.guest) { // 游客购买=需要登录
            _state.update { it.copy(needLogin = true) }
            return
        }
        val uid = currentUserId() ?: run {
            _state.update { it.copy(toast = "账号信息还没就绪，请稍后再试") }
            return
        }
        // paying is set before launching, so a second tap is rejected by the paying check above.
        _state.update { it.copy(paying = true, toast = null) }
        viewModelScope.launch {
            runCatching {
                alipay.create(productId = sku, userId = uid, days = plan.durationDays)
            }.also {
                // runCatching swallows cancellation, so this check rethrows it before any handler
                // touches state.
                currentCoroutineContext().ensureActive()
            }.onSuccess { order ->
                val url = order.payUrl
                // Without a usable URL nothing is pending, so paying is reset right away.
                if (url.isNullOrBlank()) {
                    _state.update { it.copy(paying = false, toast = "发起支付失败，请稍后再试") }
                } else {
                    // 交给页面打开支付链接，paying保持到对账结束
                    _state.update { it.copy(payUrl = url, pendingNo = order.outTradeNo) }
                }
            }.onFailure { e ->
                // 503=支付通道未开放；其余提示"发起支付失败"
                val failure = ApiFailure.from(e)
                // Only a Server failure with code 503 gets the channel-closed message.
                val tip = if (failure is ApiFailure.Server && failure.code == 503) "支付通道暂未开放 🙏"
                    else "发起支付失败，请稍后再试"
                _state.update { it.copy(paying = false, toast = tip) }
            }
        }
    }

    /** 当前账号是否有未结清的支付宝订单。 */
    private fun hasUnsettled(): Boolean {
        // With no user id, there is nothing unsettled.
        val uid = currentUserId() ?: return false
        return alipay.pendingOrders(uid).isNotEmpty()
    }

    /** 回前台：对账在途订单，并复位已不在途的支付态。 */
    fun onResume() {
        // Reconciliation uses the local pending record. If confirmAll has already cleared it,
        // paying resets here.
        confirmer.confirmAll()
        reconcilePaying()
    }

    /** 支付页无法打开时调用：撤下本地待对账记录并提示。 */
    fun onLaunchFailed() {
        // The pending number is read before the update below clears it.
        _state.value.pendingNo?.let { alipay.clearPending(it) }
        _state.update { it.copy(paying = false, toast = "没有可用的支付宝或浏览器", pendingNo = null) }
    }

    /** 支付中的订单若已不在待对账记录里，则复位支付态。 */
    private fun reconcilePaying() {
        // This only acts when both pendingNo and paying are set. A missing user id counts as not
        // pending, so paying is reset.
        val no = _state.value.pendingNo ?: return
        if (!_state.value.paying) return
        val unsettled = currentUserId()
            ?.let { alipay.hasPending(it, no) } ?: false
        if (!unsettled) {
            _state.update { it.copy(paying = false, pendingNo = null) }
        }
    }

    /** 处理[AlipayConfirmer]的对账结果；仅当事件属于本页在途订单时才改支付态与提示。 */
    private fun onConfirmEvent(ev: ConfirmEvent) {
        // With no pendingNo, no event counts as this page's order.
        val mine = ev.outTradeNo == _state.value.pendingNo
        when (ev) {
            is ConfirmEvent.Paid -> {
                // 成功：清在途，刷新未结清标记并重拉权益
                if (mine) _state.update { it.copy(paying = false, pendingNo = null) }
                // hasUnsettled is recomputed for every Paid event, not just this page's order.
                _state.update { it.copy(hasUnsettled = hasUnsettled()) }
                load()
            }
            is ConfirmEvent.NotPaid -> {
                // 未支付：提示并清在途
                if (mine) _state.update { it.copy(paying = false, toast = "支付未完成", pendingNo = null) }
                _state.update { it.copy(hasUnsettled = hasUnsettled()) }
            }
            is ConfirmEvent.Unsettled -> {
                // 仍在处理：本页这笔提示稍后查看，并标记有未结清订单
                _state.update {
                    // hasUnsettled is forced true without a query, and pendingNo is kept, so later
                    // events for this order still match.
                    it.copy(
                        paying = if (mine) false else it.paying,
                        toast = if (mine) "支付处理中，稍后回来查看" else it.toast,
                        hasUnsettled = true,
                    )
                }
            }
        }
    }

}
