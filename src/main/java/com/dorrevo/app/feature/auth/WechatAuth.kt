/*
 * Wraps the WeChat OpenSDK login so one suspending call returns the OAuth code that WeChat later
 * delivers through a static callback. login() registers a CompletableDeferred and a random state
 * under the lock, records itself as active, and saves the same state with a timestamp to
 * SharedPreferences before sending the request. onAuthResp routes each callback either to the
 * active instance's waiting deferred or to stashOrphanIfValid. When no wait exists, a matching
 * callback's code is saved to disk, and consumeOrphanCode reads it back and deletes it.
 */
package com.dorrevo.app.feature.auth

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * 微信登录的 OpenSDK 封装。login() 挂起直到微信整轮
 * OAuth（拉起微信授权→用户确认→回 App→拿到 code）完成。
 *
 * 返回的是 access code（不是 token）。本类只负责产出 code。
 *
 * 回调路径：微信授权结果经由下方 [onAuthResp] 回到本类，本类据此完成 CompletableDeferred。
 */
class WechatAuth(private val context: Context) {

  /**
   * Created on first access; any exception from creating the API or registering the app gives
   * null, which login turns into Unavailable.
   */
  private val api: IWXAPI? by lazy {
    runCatching {
      WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true).apply {
        registerApp("YOUR_WECHAT_APP_ID")
      }
    }.getOrNull()
  }
  /**
   * Guards pending and pendingState, which are always set and cleared together.
   */
  private val lock = Any()
  private var pending: CompletableDeferred<String>? = null
  private var pendingState: String? = null

  sealed class AuthError(message: String) : Exception(message) {
    object NotInstalled : AuthError("WECHAT_NOT_INSTALLED")
    object Cancelled : AuthError("WECHAT_CANCELLED")
    object LaunchFailed : AuthError("WECHAT_SEND_FAILED")
    object Superseded : AuthError("WECHAT_SUPERSEDED")
    object Timeout : AuthError("WECHAT_TIMEOUT")
    class Failed(code: Int) : AuthError("WECHAT_AUTH_FAILED:$code")
    object Unavailable : AuthError("WECHAT_API_UNAVAILABLE")
  }

  /** 拉起微信授权，返回 access code。 */
  suspend fun login(): String {
    val api = this.api ?: throw AuthError.Unavailable
    if (!api.isWXAppInstalled) throw AuthError.NotInstalled

    val deferred = CompletableDeferred<String>()
    // 每次登录使用随机 state；微信会在授权结果中原样回传，用来阻断跨流程旧 code。
    val state = UUID.randomUUID().toString().replace("-", "")
    synchronized(lock) {
      // 新登录到达时，取消上一个等待，避免 deferred 永远悬挂。
      pending?.completeExceptionally(AuthError.Superseded)
      pending = deferred
      pendingState = state
    }
    // Written outside the lock; the companion field is volatile, so the callback thread sees the
    // newest instance.
    active = this
    // 进程被回收后内存中的 active 会丢失；
    // 磁盘保存同一 state 让回调仍能识别本轮可接受的 orphan code。
    sp(context).edit()
      .putString(KEY_PENDING_STATE, state)
      .putLong(KEY_PENDING_STATE_AT, System.currentTimeMillis())
      .apply()

    val req = SendAuth.Req().apply {
      scope = "snsapi_userinfo"
      this.state = state
    }
    // A false result means WeChat was not launched, so memory and disk state are both cleared and
    // no later code for this state is accepted.
    if (!api.sendReq(req)) {
      clearPending()
      throw AuthError.LaunchFailed
    }
    return try {
      // 180_000 ms is three minutes, shorter than the five-minute window the disk state is
      // accepted for.
      withTimeout(180_000) { deferred.await() }
    } catch (e: TimeoutCancellationException) {
      clearPending()
      throw AuthError.Timeout
    } catch (e: CancellationException) {
      // Only the memory wait is dropped; the disk state stays so a later code can be stashed.
      synchronized(lock) {
        // The identity check keeps a newer login's deferred from being cleared by an older
        // cancelled call.
        if (pending === deferred) { pending = null; pendingState = null }
      }
      throw e
    }
  }

  private fun clearPending() = synchronized(lock) { clearPendingLocked() }

  /**
   * Callers must hold lock. Preference errors are swallowed, so clearing never throws.
   */
  private fun clearPendingLocked() {
    pending = null
    pendingState = null
    runCatching {
      sp(context).edit()
        .remove(KEY_PENDING_STATE)
        .remove(KEY_PENDING_STATE_AT)
        .apply()
    }
  }

  private fun handleAuthResp(errCode: Int, code: String?, state: String?) {
    synchronized(lock) {
      val pendingDeferred = pending
      // With no memory wait, the code can only survive through the disk state check.
      if (pendingDeferred == null) {
        stashOrphanIfValid(context, errCode, code, state)
        return
      }
      when {
        // A success with a mismatched state returns without completing, so the wait goes on until
        // a matching response or the timeout.
        errCode == 0 && !code.isNullOrEmpty() -> {
          // 在发送登录请求前记录的 state 不匹配时，这个 code 不属于当前等待流程。
          if (pendingState == null || pendingState != state) return
          // 清掉已消费的 state，下次登录会生成新 state。
          clearPendingLocked()
          pendingDeferred.complete(code)
        }
        // -2 is the OpenSDK user-cancel code.
        errCode == -2 -> {
          clearPendingLocked(); pendingDeferred.completeExceptionally(AuthError.Cancelled)
        }
        else -> { clearPendingLocked(); pendingDeferred.completeExceptionally(AuthError.Failed(errCode)) }
      }
    }
  }

  /**
   * 取走没有等待中的登录时保存下来的 orphan code（读取后即删除），
   * 只返回 5 分钟内保存的 code。
   */
  fun consumeOrphanCode(): String? = runCatching {
    val p = sp(context)
    val code = p.getString(KEY_ORPHAN_CODE, null)
    // A missing timestamp reads as 0, so the age check fails and null is returned.
    val at = p.getLong(KEY_ORPHAN_CODE_AT, 0)
    // The keys are removed before the age check, so an expired code is deleted too: one saved four
    // minutes ago is returned, one saved six minutes ago gives null.
    p.edit().remove(KEY_ORPHAN_CODE).remove(KEY_ORPHAN_CODE_AT).apply()
    if (!code.isNullOrEmpty() && System.currentTimeMillis() - at < 5 * 60_000L) code else null
  }.getOrNull()

  companion object {
    private fun sp(context: Context): SharedPreferences =
      context.applicationContext.getSharedPreferences("tm_wechat", Context.MODE_PRIVATE)

    // 记录最近一次发起登录的 WechatAuth 实例，用于接收微信回调。
    @Volatile private var active: WechatAuth? = null

    /**
     * 微信授权回调的汇入点。
     * 有 active 实例时交给它等待中的 deferred 处理；
     * 否则只在磁盘 state 仍匹配且未超过 5 分钟时保存 orphan code。
     */
    fun onAuthResp(ctx: Context, errCode: Int, code: String?, state: String?) {
      // Null only when no login has run in this process.
      val a = active
      if (a == null) {
        stashOrphanIfValid(ctx, errCode, code, state)
        return
      }
      a.handleAuthResp(errCode, code, state)
    }

    fun stashOrphanIfValid(ctx: Context, errCode: Int, code: String?, state: String?) {
      // Errors, cancellations and empty codes are never stashed.
      if (errCode != 0 || code.isNullOrEmpty()) return
      runCatching {
        val p = sp(ctx)
        val expectedState = p.getString(KEY_PENDING_STATE, null)
        val pendingAt = p.getLong(KEY_PENDING_STATE_AT, 0)
        // A match removes the pending state, so one state can stash at most one code. Example:
        // login at t, callback at t+4 min is stored; at t+6 min it is dropped.
        if (!expectedState.isNullOrEmpty() &&
          expectedState == state &&
          System.currentTimeMillis() - pendingAt < 5 * 60_000L
        ) p.edit()
          .remove(KEY_PENDING_STATE)
          .remove(KEY_PENDING_STATE_AT)
          .putString(KEY_ORPHAN_CODE, code)
          .putLong(KEY_ORPHAN_CODE_AT, System.currentTimeMillis())
          .apply()
      }
    }
    // Keys inside the "tm_wechat" preference file.
    private const val KEY_PENDING_STATE = "pending_state"
    private const val KEY_PENDING_STATE_AT = "pending_state_at"
    private const val KEY_ORPHAN_CODE = "orphan_code"
    private const val KEY_ORPHAN_CODE_AT = "orphan_code_at"
  }
}
