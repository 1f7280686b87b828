/*
 * Polls each pending Alipay order of the signed-in user on a background scope, claiming its trade
 * number so only one coroutine polls it and releasing it when done. A terminal status clears the
 * pending record and emits a result on events. A paid order first gets an optimistic entitlement,
 * then server entitlements are refreshed until they reach the value that call returned. Orders
 * still not terminal after every poll stay pending and emit an unsettled event.
 */
package com.dorrevo.app.feature.entitlement

import android.util.Log
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

/**
 * 支付宝订单确认器。
 *
 * 逐笔查询当前用户的待确认订单状态；到达终态后清除待确认单并发出结果事件，
 * 已支付时先乐观增加权益，再强刷服务端权益直到达到预期值。
 */
class AlipayConfirmer(
    private val alipay: AlipayRepository,
    private val entitlements: EntitlementRepository,
    private val currentUserId: CurrentUserId,
) {
    // SupervisorJob：单笔确认失败不取消其他订单的确认。
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 确认结果事件流。
    private val _events = MutableSharedFlow<ConfirmEvent>(extraBufferCapacity = 16)
    /**
     * There is no replay, so subscribers that join after an emission miss it.
     */
    val events: SharedFlow<ConfirmEvent> = _events.asSharedFlow()

    private companion object {
        /** 订单状态查询间隔（ms）。 */
        const val INTERVAL_MS = 2_000L
        // Eight polls, each preceded by a 2 s wait, give at least 16 s before Unsettled is
        // emitted.
        const val MAX_ATTEMPTS = 8
        // There are up to 6 refreshes, with a 2.5 s wait after each one that does not reach the
        // expected value.
        const val CONVERGE_ATTEMPTS = 6
        const val CONVERGE_INTERVAL_MS = 2_500L
    }

    /**
     * 枚举当前用户所有待确认支付宝订单并逐笔确认。
     *
     * 以 outTradeNo 去重：同一笔已在确认中时跳过。
     */
    fun confirmAll() {
        // 待确认单按当前用户过滤，未登录则无可确认。
        val uid = currentUserId() ?: return
        val orders = alipay.pendingOrders(uid)
        if (orders.isEmpty()) return
        Log.d("TmAlipay", "待确认订单 ${orders.size} 笔 (uid=$uid)")
        orders.forEach { o ->
            if (!alipay.claim(o.outTradeNo)) return@forEach  // 已在确认中
            // The release runs in finally, so the claim is freed even on failure or cancellation
            // and a later confirmAll can retry.
            scope.launch { try { confirmOne(o) } finally { alipay.release(o.outTradeNo) } }
        }
    }

    private suspend fun confirmOne(order: PendingOrder) {
        for (attempt in 1..MAX_ATTEMPTS) {
            // The wait comes first, so the first query runs 2 s after launch.
            delay(INTERVAL_MS)
            // A failed query counts as a non-terminal attempt.
            val st = runCatching { alipay.status(order.outTradeNo) }.getOrNull()
            coroutineContext.ensureActive()
            if (st != null && st.isTerminal) {
                alipay.clearPending(order.outTradeNo)
                Log.i("TmAlipay", "订单 ${order.outTradeNo} 终态=${st.status}")
                if (st.isPaid) {
                    // The returned value becomes the target that converge waits for on the server.
                    val days = entitlements.applyPurchaseOptimistic(order.days)
                    _events.emit(ConfirmEvent.Paid(order.outTradeNo))
                    converge(days)
                } else {
                    _events.emit(ConfirmEvent.NotPaid(order.outTradeNo, st.status))
                }
                return
            }
        }
        // 多次查询仍未到终态：保留待确认单，发出未定事件。
        _events.emit(ConfirmEvent.Unsettled(order.outTradeNo))
    }

    // 收敛到可信来源：强刷服务端权益，达到预期值即停止。
    private suspend fun converge(expected: Long) {
        repeat(CONVERGE_ATTEMPTS) {
            // A failed refresh is ignored, and serverReached is still checked.
            runCatching { entitlements.refresh() }
            coroutineContext.ensureActive()
            if (entitlements.serverReached(expected)) return
            delay(CONVERGE_INTERVAL_MS)
        }
    }
}
