/*
 * Requests a verification code by SMS or email for the current target and records the outcome in
 * the busy, sent and error states.
 */
package com.dorrevo.app.feature.profile

/** Sends a bind verification code to the phone or email target. */
internal suspend fun sendBindCode(phone: Boolean, deps: BindDeps,
                                  targetDelegate: androidx.compose.runtime.MutableState<String>,
                                  busyDelegate: androidx.compose.runtime.MutableState<Boolean>,
                                  sentDelegate: androidx.compose.runtime.MutableState<Boolean>,
                                  errDelegate: androidx.compose.runtime.MutableState<String?>) {
    val failed = runCatching {
        if (phone) deps.authRepository.sendSms(targetDelegate.value) else deps.authRepository.sendEmailCode(targetDelegate.value)
    }.isFailure
    busyDelegate.value = false
    // Sent and error move together: success sets sent true and clears the error, while failure
    // sets sent false and a fixed message.
    sentDelegate.value = !failed
    errDelegate.value = if (failed) "验证码发送失败，请检查后重试" else null
}
