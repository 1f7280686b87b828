/*
 * Drives the auth screen's state: it checks the identifier and the code, sends verification codes
 * by email or SMS with a resend countdown, and logs in by code or through WeChat. All state lives
 * in one MutableStateFlow of AuthUiState, and the UI reads it through a read-only view. Each
 * action first returns early if busy is set. It then sets busy and launches in viewModelScope.
 * Success clears busy and sets done, and the UI must reset done with consumeDone. Failures become
 * a message in error.
 */
package com.dorrevo.app.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.net.ApiFailure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Auth 屏的状态机：验证码登录（手机号或邮箱）与微信登录。
 *
 * 错误文案只经 describe() 产出。
 */
class AuthViewModel(
    private val repo: AuthRepository,
    private val wechat: WechatAuth,
) : ViewModel() {
    private val _state = MutableStateFlow(AuthUiState())
    val state: StateFlow<AuthUiState> = _state.asStateFlow()

    /** 错误→用户文案。先归一为 ApiFailure 再分支。 */
    private fun describe(e: Throwable): String =
        when (val f = ApiFailure.from(e)) {
            is ApiFailure.Network -> "网络不太好，请稍后重试"
            is ApiFailure.Malformed -> "服务返回了预期外的数据，请更新 App 或稍后重试"
            is ApiFailure.Server -> {
                // A message from the server always wins. Only when the body or its message is null
                // does the code fall back to errorCode, then to the HTTP code. For example, an
                // unknown errorCode with a 404 gives the upgrade text, and with a 500 it gives
                // "操作失败（500）".
                f.body?.message
                    ?: when (f.errorCode) {
                        ERR_CREDENTIALS_INVALID -> "手机号或密码错误"
                        ERR_PHONE_TAKEN -> "该手机号已注册，请直接登录"
                        else -> {
                            if (f.code == 404) "登录服务升级中，请稍后再试"
                            else "操作失败（${f.code}）"
                        }
                    }
            }
        }

    private fun fail(message: String) {
        _state.update { it.copy(busy = false, error = message) }
    }

    /** 登录共用骨架：busy → 调用 → done（成功）/ 归一错误文案（失败）。 */
    private fun <T> launchAuth(block: suspend () -> T) {
        // busy is set before the coroutine starts, so a call that arrives before it runs already
        // sees busy. Callers that check busy then return early. launchAuth itself does not check
        // busy.
        _state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            try {
                block()
                _state.update { it.copy(busy = false, done = true) }
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation working. Without it, the Throwable
                // branch would turn the clearing of the ViewModel into an error message.
                throw e
            } catch (e: Throwable) {
                fail(describe(e))
            }
        }
    }

    fun setIdentifier(v: String) = _state.update { it.copy(identifier = v, error = null) }

    fun setCode(v: String) {
        // Keeps at most six digits, for example "12 34-5678" becomes "123456".
        val cleaned = v.filter { it.isDigit() }.take(6)
        _state.update { it.copy(code = cleaned, error = null) }
    }

    /** 空输入直接提示；含 `@` 按邮箱校验，否则按手机号校验。 */
    private fun unifiedIdentifierError(id: String): String? {
        if (id.isBlank()) return "请输入手机号或邮箱"
        // Any "@" makes the input count as an email, so "abc@" is validated as an email, not as a
        // phone number.
        if ("@" in id) return AuthValidation.account(Credential.EMAIL, id)
        return AuthValidation.account(Credential.PHONE, id)
    }

    /** 验证码登录：标识可为手机号或邮箱。 */
    fun codeLogin() {
        val s = _state.value
        if (s.busy) return
        val id = s.identifier.trim()
        // `return fail(it)` ends codeLogin after writing the message. fail also sets busy to
        // false, which has no effect here because busy is still unset.
        unifiedIdentifierError(id)?.let { return fail(it) }
        AuthValidation.code(s.code)?.let { return fail(it) }
        // Uses the same snapshot's code that was just validated, not a later edit.
        launchAuth { repo.codeLogin(id, s.code) }
    }

    /** 消费一次性完成信号。 */
    fun consumeDone() = _state.update { it.copy(done = false) }

    /** 取出微信遗留的授权 code 并登录；失败时只复位 busy，不提示错误。 */
    fun consumeWxOrphan() {
        if (_state.value.busy) return
        // A null result means no code is waiting, so the state is left untouched.
        val code = wechat.consumeOrphanCode() ?: return
        _state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            try {
                repo.loginWithWechat(code)
                _state.update { it.copy(busy = false, done = true) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // This path is silent: it only clears busy, and error stays null.
                _state.update { it.copy(busy = false) }
            }
        }
    }

    /** 发送验证码：含 `@` 走邮箱，否则走短信；成功后开始重发冷却。 */
    fun sendUnifiedCode() {
        val s = _state.value
        // A countdown above zero blocks resending, and so does a request already in flight.
        if (s.busy || s.smsCooldown > 0) return
        val id = s.identifier.trim()
        unifiedIdentifierError(id)?.let { return fail(it) }
        _state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            try {
                if ("@" in id) {
                    repo.sendEmailCode(id)
                } else {
                    repo.sendSms(id)
                }
                // The countdown is set in the same update that clears busy and before tickCooldown
                // starts. This makes the loop condition true on its first check.
                _state.update { it.copy(busy = false, smsCooldown = RESEND_COOLDOWN_SEC) }
                tickCooldown()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                fail(describe(e))
            }
        }
    }

    private fun tickCooldown(): Job =
        viewModelScope.launch {
            // Counts down once per second, so 60 reaches 0 after about 60 seconds. The resend
            // guard means the loop has ended before another send can start a new one.
            while (_state.value.smsCooldown > 0) {
                delay(1_000)
                _state.update { it.copy(smsCooldown = (it.smsCooldown - 1).coerceAtLeast(0)) }
            }
        }

    /** 微信登录：唤起授权拿 code，再用 code 登录。 */
    fun wechatLogin() {
        if (_state.value.busy) return
        _state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            try {
                val code = wechat.login() // 挂起；失败/取消/超时/未装在此抛类型化异常
                repo.loginWithWechat(code)
                _state.update { it.copy(busy = false, done = true) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: WechatAuth.AuthError) {
                when {
                    // A cancellation or a replacement by a newer request just clears busy without
                    // any message.
                    e is WechatAuth.AuthError.Cancelled || e is WechatAuth.AuthError.Superseded ->
                        // 用户取消或被新请求取代：不提示错误。
                        _state.update { it.copy(busy = false) }
                    e is WechatAuth.AuthError.NotInstalled ->
                        fail("本机未安装微信")

                    e is WechatAuth.AuthError.Timeout ->
                        fail("微信授权超时，请重试")

                    else ->
                        fail("微信授权失败，请重试或用密码登录")
                }
            } catch (e: Throwable) {
                // Errors that are not AuthError, such as those from loginWithWechat, go through
                // describe.
                fail(describe(e))
            }
        }
    }

    companion object {
        /**
         * Length of the resend countdown in seconds. It is counted down by tickCooldown.
         */
        private const val RESEND_COOLDOWN_SEC = 60

        // 后端错误码。
        private const val ERR_CREDENTIALS_INVALID = "AUTH_CREDENTIALS_INVALID"
        private const val ERR_PHONE_TAKEN = "PHONE_ALREADY_REGISTERED"
    }
}
