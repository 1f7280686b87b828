/*
 * Handles sign-in, account binding, logout and the cold-start session check by calling AuthApi and
 * keeping local state in step: the token in TokenStore, the profile in UserCache, plus the
 * entitlement cache, the review anchor and the playback resume store. Every network request goes
 * through call, which runs it on the IO dispatcher and turns failures into ApiFailure.
 * Token-issuing calls then run persist, while logout and an invalid session on cold start clear
 * local state. verifyOnColdStart uses classifyColdStartFailure to decide whether a failed /me call
 * ends the session or lets the user in with the cached profile.
 */
package com.dorrevo.app.feature.auth

import android.content.Context
import com.dorrevo.app.AppBootstrap
import com.dorrevo.app.core.audio.PlaybackResumeStore
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.core.store.SessionSignals
import com.dorrevo.app.core.store.TokenStore
import com.dorrevo.app.feature.entitlement.EntitlementRepository
import com.dorrevo.app.feature.guest.GuestFunnel
import com.dorrevo.app.feature.home.ReviewAnchor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 认证仓库 —— 把 token 持久化串起来，供登录页/冷启动复用。
 *
 * token 在仓库边界落地（[TokenStore]），用户资料写进 [UserCache]。
 */
class AuthRepository(
    private val api: AuthApi,
    private val appContext: Context,
    private val entitlements: EntitlementRepository,
    private val resumeStore: PlaybackResumeStore,
) {

    /** 在 IO 上执行请求；除取消外的异常统一转成 [ApiFailure] 抛出。 */
    private suspend fun <T> call(block: suspend () -> T): T =
        withContext(Dispatchers.IO) {
            try {
                block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown unchanged so the coroutine still cancels; otherwise it
                // would be wrapped as an ApiFailure.
                throw e
            } catch (e: Throwable) {
                throw ApiFailure.from(e)
            }
        }

    /** 持久化 token + 按返回体填 [UserCache] + 上报「转化」。 */
    private fun persist(resp: AuthResponse) {
        // Entitlements are cleared before the new token is saved, so entitlements cached under the
        // previous session are not kept for the new login.
        entitlements.clear()
        TokenStore.save(appContext, resp.token)
        // When the response has no userId, UserCache is not written and whatever it already held
        // stays in place.
        resp.userId?.let {
            UserCache.write(
                appContext,
                UserCache.CachedUser(
                    it,
                    resp.phone,
                    resp.email,
                    resp.nickname,
                    resp.wechat,
                    resp.apple,
                    resp.shortId,
                ),
            )
        }
        AppBootstrap.INSTANCE.onLoggedIn(appContext)
        // 登录成功 → 上报一次游客「转化」事件。
        GuestFunnel.track(appContext, "converted")
    }

    /**
     * Only sends the code; nothing is persisted until a login or bind call succeeds with it.
     */
    suspend fun sendSms(phone: String, scene: String = "register") {
        call { api.sendSms(SendSmsRequest(phone.trim(), scene)) }
    }

    suspend fun sendEmailCode(email: String, scene: String = "register") {
        call { api.sendEmailCode(SendEmailRequest(email.trim(), scene)) }
    }

    /**
     * Only the identifier is trimmed here, while the bind calls below trim both fields; the result
     * is persisted only if call returns without throwing.
     */
    suspend fun codeLogin(identifier: String, code: String): AuthResponse =
        call { api.codeLogin(CodeLoginRequest(identifier.trim(), code)) }
            .also(::persist)

    suspend fun bindPhone(phone: String, code: String): AuthResponse =
        call { api.bindPhone(BindPhoneRequest(phone.trim(), code.trim())) }
            .also(::persist)

    suspend fun bindEmail(email: String, code: String): AuthResponse =
        call { api.bindEmail(BindEmailRequest(email.trim(), code.trim())) }
            .also(::persist)

    suspend fun loginWithWechat(code: String): AuthResponse =
        call { api.wechatLogin(WechatLoginRequest(code)) }
            .also(::persist)

    /**
     * 把微信身份绑进当前账号。失败抛 [ApiFailure]。**不发 token**（不是登录）；只回用户资料，
     * 顺手刷新 [UserCache]。
     */
    suspend fun bindWechat(wechatCode: String): UserResponse {
        // No persist here, so the token, entitlements and login hooks are untouched and no
        // "converted" event is sent.
        val r = call { api.bindWechat(WechatLoginRequest(wechatCode)) }
        UserCache.write(
            appContext,
            UserCache.CachedUser(
                r.id,
                r.phone,
                r.email,
                r.nickname,
                r.wechat,
                r.apple,
                r.shortId,
            ),
        )
        return r
    }

    /**
     * 删除账号，随后退出登录清理本地。
     */
    suspend fun deleteAccount() {
        // If deletion fails, call throws and logout never runs, so local state is kept.
        call { api.deleteAccount() }
        // 账号已不存在 → 退出登录收尾（token / 缓存一并清）
        logout()
    }

    /**
     * Checks only that a token is stored, not that the server still accepts it; verifyOnColdStart
     * does that check.
     */
    fun isLoggedIn(): Boolean = TokenStore.token(appContext) != null

    suspend fun me(): UserResponse = call { api.me() }

    /**
     * 改昵称。成功后同步 [UserCache] 的昵称（空白则置空）。返回服务端回显的新昵称（缺省为空串）。
     */
    suspend fun updateNickname(nickname: String): String {
        val r = call { api.updateProfile(UpdateProfileRequest(nickname)) }
        val newName = r.nickname.orEmpty()
        // The cache is only updated if a user is already cached. A reply with a null nickname
        // returns "" and stores null; a blank reply such as "  " is returned as is but stored as
        // null.
        UserCache.read(appContext)?.let { UserCache.write(appContext, it.copy(nickname = newName.ifBlank { null })) }
        return newName
    }

    /**
     * 服务端登出 + 清本地。服务端登出失败不影响本地清理。
     */
    suspend fun logout() {
        // runCatching swallows the server failure, so the local cleanup below always runs.
        runCatching { call { api.logout() } }
        // onLoggedOut is called while the token is still stored, before it is cleared on the next
        // line.
        AppBootstrap.INSTANCE.onLoggedOut(appContext)
        TokenStore.clear(appContext)
        UserCache.clear(appContext)
        entitlements.clear()
        ReviewAnchor.clear(appContext)
        resumeStore.clear()
        SessionSignals.INSTANCE.mark(appContext, "tm_logged_out_at")
    }

    /**
     * 冷启动校验结果：[ColdStart.Verified] = /me 验证通过；[ColdStart.OptimisticEnter] = 非鉴权失败，
     * 带缓存进入；[ColdStart.SessionInvalid] = token 已失效，本地已清；[ColdStart.NotLoggedIn] = 无 token。
     */
    sealed interface ColdStart {
        data class Verified(val user: UserResponse) : ColdStart
        /**
         * cached is null when nothing was ever written to UserCache.
         */
        data class OptimisticEnter(val cached: UserCache.CachedUser?) : ColdStart
        data object SessionInvalid : ColdStart
        data object NotLoggedIn : ColdStart
    }

    /** /me 失败的判决结果。 */
    enum class FailureDecision { SESSION_INVALID, OPTIMISTIC_ENTER }

    suspend fun verifyOnColdStart(): ColdStart {
        if (!isLoggedIn()) return ColdStart.NotLoggedIn
        val failure = try {
            val user = me()
            UserCache.write(
                appContext,
                UserCache.CachedUser(
                    user.id,
                    user.phone,
                    user.email,
                    user.nickname,
                    user.wechat,
                    user.apple,
                    user.shortId,
                ),
            )
            AppBootstrap.INSTANCE.onLoggedIn(appContext)
            // On success the method returns from inside the try, so the code after it only runs on
            // failure.
            return ColdStart.Verified(user)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e
        }
        // ApiFailure.from maps the caught Throwable into the failure type that
        // classifyColdStartFailure expects.
        return when (classifyColdStartFailure(ApiFailure.from(failure))) {
            FailureDecision.SESSION_INVALID -> {
                // 服务端已判 token 作废：清本地。
                TokenStore.clear(appContext)
                UserCache.clear(appContext)
                entitlements.clear()
                ColdStart.SessionInvalid
            }
            FailureDecision.OPTIMISTIC_ENTER -> ColdStart.OptimisticEnter(UserCache.read(appContext))
        }
    }

    companion object {
        /**
         * /me 失败分流：
         * - [ApiFailure.Server] code=401 → [FailureDecision.SESSION_INVALID]；
         * - [ApiFailure.Server] code=403 且无 `errorCode` → [FailureDecision.SESSION_INVALID]；
         * - 其余 [ApiFailure.Server] / [ApiFailure.Network] / [ApiFailure.Malformed] →
         *   [FailureDecision.OPTIMISTIC_ENTER]。
         */
        internal fun classifyColdStartFailure(f: ApiFailure): FailureDecision = when (f) {
            is ApiFailure.Server -> when {
                f.code == 401 -> FailureDecision.SESSION_INVALID
                // A 403 that carries an errorCode is not treated as an expired session. For
                // example, 403 with errorCode set leads to OPTIMISTIC_ENTER, and a bare 403 leads
                // to SESSION_INVALID.
                f.code == 403 && f.errorCode == null -> FailureDecision.SESSION_INVALID
                else -> FailureDecision.OPTIMISTIC_ENTER
            }
            is ApiFailure.Network, is ApiFailure.Malformed -> FailureDecision.OPTIMISTIC_ENTER
        }
    }
}
