/*
 * Renders a scrolling status page with an optional guest-trial entry, fixed build and API text, up
 * to five navigation buttons and the privacy consent decision, followed by four live status lines.
 * Three of those lines read NativeConfig, PlaybackTelemetry and AudioCacheBust, and the fourth is
 * a storage report built by storageDiagnostics. Each status line is polled every 1.5 seconds by
 * its own coroutine, which runs only while the screen is in composition. Callers choose which
 * buttons appear by passing non-null callbacks.
 */
package com.dorrevo.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorrevo.app.R
import com.dorrevo.app.core.audio.PlaybackTelemetry
import com.dorrevo.app.core.config.NativeConfig
import com.dorrevo.app.core.consent.ConsentStore
import com.dorrevo.app.core.content.AudioCacheBust
import com.dorrevo.app.core.store.LegacyPrefs
import com.dorrevo.app.core.store.TokenStore
import com.dorrevo.app.feature.auth.UserCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 状态页：显示游客试学入口、版本与 API 地址、隐私同意状态、
 * kill-switch / 播放埋点 / 音频缓存串状态，以及本机存储诊断。
 */
@Composable
fun M0StatusScreen(
    consent: ConsentStore.Decision,
    showGuestTrial: Boolean = false,
    onGuestTrialClick: (() -> Unit)? = null,
    onClickTwo: (() -> Unit)? = null,
    onClickThree: (() -> Unit)? = null,
    onClickFour: (() -> Unit)? = null,
    onClickFive: (() -> Unit)? = null,
    onClickSix: (() -> Unit)? = null,
) {
    // Used as the LaunchedEffect key below, so a new context cancels the diagnostics loop and
    // starts a fresh one.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = "ListenPal 原生 · M0 骨架", style = MaterialTheme.typography.titleLarge)
        // Both the flag and the callback are needed; passing the flag without a callback hides the
        // button and its hint text.
        if (showGuestTrial && onGuestTrialClick != null) {
            Button(onClick = onGuestTrialClick) { renderButtonOne() }
            Text(
                text = "游客可试学 day0；登录后解锁全部课程与学习记录。",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Text(
            text = "store / release · v2.0.0 (build 139)",
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = "API: https://listenpal.example/api",
            style = MaterialTheme.typography.bodyMedium,
        )
        // Each button is drawn only when its callback is non-null, and the buttons keep this fixed
        // order whatever subset is passed.
        if (onClickTwo != null) Button(onClick = onClickTwo) { renderButtonTwo() }
        if (onClickThree != null) Button(onClick = onClickThree) { renderButtonThree() }
        if (onClickFour != null) Button(onClick = onClickFour) { renderButtonFour() }
        if (onClickFive != null) Button(onClick = onClickFive) { renderButtonFive() }
        if (onClickSix != null) Button(onClick = onClickSix) { renderButtonSix() }
        Divider()
        Text("隐私同意", style = MaterialTheme.typography.titleMedium)
        // A when expression with no else branch, so a new Decision value fails compilation here
        // until it gets a label.
        val consentText = when (consent) {
            ConsentStore.Decision.Granted -> "已同意 (本地已有记录)"
            ConsentStore.Decision.GrantedByLegacyLogin -> "老用户豁免: 检测到已登录 → 已静默补记同意"
            ConsentStore.Decision.NeedsDialog -> "未同意"
        }
        Text(text = consentText, style = MaterialTheme.typography.bodyLarge)
        Divider()
        // 以下状态每 1.5 秒轮询刷新一次
        val killSwitch by produceState(initialValue = NativeConfig.status()) {
            // The loop ends only when produceState cancels it as the composable leaves
            // composition; the initial value is read synchronously, so the first frame already
            // shows a status.
            while (true) {
                value = NativeConfig.status()
                delay(1500)
            }
        }
        Text("kill-switch: $killSwitch", style = MaterialTheme.typography.bodyMedium)
        val telemetry by produceState(initialValue = PlaybackTelemetry.status()) {
            while (true) {
                value = PlaybackTelemetry.status()
                delay(1500)
            }
        }
        Text("播放埋点: $telemetry", style = MaterialTheme.typography.bodyMedium)
        val bustResult by produceState(initialValue = AudioCacheBust.lastResult) {
            while (true) {
                // lastResult is re-read on each pass, so a change appears on screen within about
                // 1.5 seconds.
                value = AudioCacheBust.lastResult
                delay(1500)
            }
        }
        Text("音频缓存串: $bustResult", style = MaterialTheme.typography.bodyMedium)
        Divider()
        Text("本机存储诊断 (M0 出口标准)", style = MaterialTheme.typography.titleMedium)
        // Survives recomposition, and the placeholder shows only until the first diagnostics read
        // completes.
        val diag = remember { mutableStateOf("读取中…") }
        LaunchedEffect(context) {
            while (true) {
                // The preference reads run on the IO dispatcher so disk access stays off the main
                // thread; the result is assigned back on the effect's coroutine.
                diag.value = withContext(Dispatchers.IO) { storageDiagnostics(context) }
                delay(1500)
            }
        }
        Text(text = diag.value, style = MaterialTheme.typography.bodyMedium)
        Divider()
        Text(
            text = "${stringResource(R.string.icp_number)} · ${stringResource(R.string.copyright)}",
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * 汇总本机 SharedPreferences 中令牌与同意记录的命中情况。
 */
private fun storageDiagnostics(context: Context): String = buildString {
    // The file list and both key lookups are taken once per call, so each poll builds a fresh
    // snapshot rather than reusing earlier results.
    val prefs = LegacyPrefs.INSTANCE
    val files = prefs.listFiles(context)
    val tokenHit = prefs.locate(context, "dorrevo_token")
    val consentHit = prefs.locate(context, "tm_privacy_consent_v1")
    appendLine("applicationId: ${context.packageName}")
    appendLine("shared_prefs: ${if (files.isEmpty()) "(空)" else files.joinToString(", ")}")
    // For the token, only the location and the value's length are shown, never the value itself;
    // the consent lookup below prints its value in full.
    appendLine("token(dorrevo_token): " + (tokenHit?.let { "找到 @ ${it.first} (长度 ${it.second.length})" } ?: "未找到"))
    appendLine("consent(tm_privacy_consent_v1): " + (consentHit?.let { "找到 @ ${it.first} = ${it.second}" } ?: "未找到"))
    appendLine("曾登录过: ${TokenStore.hasEverLoggedIn(context)}")
    // Uses append rather than appendLine, so the report has no trailing newline. A null userId
    // prints a waiting note instead.
    append("userId(dorrevo_user): ${UserCache.userId(context) ?: "未取到 —— 待 /auth/me 回填"}")
}

// The button labels (the Compose compiler's singletons in the decompiled form).
@Composable private fun renderButtonOne() = Text("登录 / 注册")
/**
 * Each label composable is used by exactly one button above, matching the numbering of the onClick
 * parameters.
 */
@Composable private fun renderButtonTwo() = Text("学习日历 · 打卡")
@Composable private fun renderButtonThree() = Text("生词本")
@Composable private fun renderButtonFour() = Text("课程列表")
@Composable private fun renderButtonFive() = Text("播单 · 磨耳朵")
@Composable private fun renderButtonSix() = Text("我的")
