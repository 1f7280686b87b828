/*
 * Wraps the backend calls that create and query Alipay membership orders, and keeps a short
 * on-device list of orders still awaiting confirmation. Each successful create records its order
 * through remember. pendingOrders, hasPending and clearPending then read, prune and rewrite that
 * list, stored as JSON in private SharedPreferences. One lock serializes every read-modify-write
 * of the list and also guards the in-process claim set. claim returns true only once per order
 * number until release removes it.
 */
package com.dorrevo.app.feature.entitlement

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import com.dorrevo.app.core.net.ApiFailure
import java.util.concurrent.CancellationException

/**
 * 支付宝会员支付仓储。两件事：
 * - 调后端建单（[create]）、查单（[status]）；
 * - **本机持久化待确认订单**（[remember]/[pendingOrders]）：待支付订单号落盘（私有 SP），之后可据此补确认。
 */
class AlipayRepository(
    private val api: AlipayApi,
    private val appContext: Context,
) {
    /**
     * Lazy, so the preferences file is first opened on the first read or write rather than at
     * construction.
     */
    private val prefs by lazy { appContext.getSharedPreferences("tm_alipay", Context.MODE_PRIVATE) }
    /** 串行化 待支付订单 读改写、及 会话去重（一单同一次会话只进队一次，免并发多起）。 */
    private val lock = Any()
    /** 本进程已进队（入队或正在确认）的订单号；[release] 移除后可再入队。 */
    private val inFlight = HashSet<String>()

    /** 抢会话占位：首个调用返回 true（可入队），重复返回 false（去重）。 */
    fun claim(outTradeNo: String): Boolean = synchronized(lock) { inFlight.add(outTradeNo) }

    /** 释放会话占位。 */
    fun release(outTradeNo: String) {
        // After this, a later claim for the same order number returns true again.
        synchronized(lock) { inFlight.remove(outTradeNo) }
    }

    /**
     * Runs the block on IO. Cancellation is rethrown unchanged so coroutine cancellation still
     * propagates, and every other throwable is converted through ApiFailure.from.
     */
    private suspend fun <T> call(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        try { block() } catch (ce: CancellationException) { throw ce } catch (t: Throwable) { throw ApiFailure.from(t) }
    }

    /** 建 APP 支付单，成功后记为该账号的待确认订单。 */
    suspend fun create(productId: String, userId: Long, days: Int): AlipayOrder = call {
        // remember runs only after api.create returns, so a failed request stores nothing.
        api.create(productId = productId).also { remember(it.outTradeNo, userId, days) }
    }

    /** 查单状态。 */
    suspend fun status(outTradeNo: String): AlipayOrderStatus = call { api.order(outTradeNo) }

    /** 记一笔待确认订单（唯一标识=out_trade_no，重复覆盖，最多留最近 5 笔）。 */
    private fun remember(outTradeNo: String, userId: Long, days: Int) {
        // A blank order number is never stored.
        if (outTradeNo.isBlank()) return
        val now = System.currentTimeMillis()
        synchronized(lock) {
            // Drops any entry with the same order number, appends the fresh one, sorts newest
            // first and keeps five. With five stored and a new distinct order, the oldest is
            // discarded.
            val updated = (read().filter { it.outTradeNo != outTradeNo } +
                PendingOrder(outTradeNo, userId, days, now))
                .sortedByDescending { it.createdAtMs }
                .take(5)
            write(updated)
        }
    }

    /** 指定账号**仍新鲜**（建单后 35 分钟内）的待确认订单（过期一律剪枝）。 */
    fun pendingOrders(userId: Long, nowMs: Long = System.currentTimeMillis()): List<PendingOrder> =
        synchronized(lock) {
            val all = read()
            // 2,100,000 ms is 35 minutes; an entry created at t survives while now - t is under
            // that, so at exactly 35 minutes it is pruned. Expiry applies to every user's entries,
            // not only userId's.
            val keep = all.filter { nowMs - it.createdAtMs < 2_100_000L }
            // Writes only when something expired, avoiding a disk write on every query.
            if (keep.size != all.size) write(keep)
            keep.filter { it.userId == userId }
        }

    /** 指定订单是否**仍新鲜**（未过期）且待确认。 */
    fun hasPending(userId: Long, outTradeNo: String): Boolean =
        pendingOrders(userId).any { it.outTradeNo == outTradeNo }

    /** 清掉这笔待确认订单。 */
    fun clearPending(outTradeNo: String) = synchronized(lock) {
        // Always rewrites, even when the order number is absent.
        write(read().filter { it.outTradeNo != outTradeNo })
    }

    /**
     * A missing key or undecodable JSON yields an empty list, which the next write then
     * overwrites.
     */
    private fun read(): List<PendingOrder> =
        prefs.getString(KEY, null)
            ?.let { runCatching { json.decodeFromString(ListSerializer(serializer<PendingOrder>()), it) }.getOrNull() }
            ?: emptyList()

    /**
     * commit is synchronous, so a read that follows inside the same lock sees this list.
     */
    private fun write(list: List<PendingOrder>) {
        prefs.edit()
            .putString(KEY, json.encodeToString(ListSerializer(serializer<PendingOrder>()), list))
            .commit() // 同步落盘
    }

    companion object {
        private const val KEY = "pending_orders"
        /**
         * ignoreUnknownKeys lets stored entries carrying extra fields still decode.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}
