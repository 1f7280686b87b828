/*
 * When access is granted and nobody is logged in, logs in with a leftover WeChat code if there is
 * one, then updates the shared session state.
 */
package com.dorrevo.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** 已授权且未登录时，取出遗留的微信授权码并直接登录。 */
@Composable
internal fun WechatOrphanLogin(activity: MainActivity, state: MainActivityState) {
    LaunchedEffect(state.decision.isGranted()) {
        if (!state.decision.isGranted() || state.loggedIn) {
            return@LaunchedEffect
        }
        val code = activity.wechatAuth.consumeOrphanCode() ?: return@LaunchedEffect

        // runCatching swallows any failure from the login call, leaving the login flags unchanged.
        kotlin.runCatching {
            activity.authRepository.loginWithWechat(code)
        }.onSuccess {
            state.loggedIn = true
            state.showLoginByUser = false
            com.dorrevo.app.core.store.SessionSignals.consume(activity)
        }
    }
}
