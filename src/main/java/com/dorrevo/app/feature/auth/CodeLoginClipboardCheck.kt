package com.dorrevo.app.feature.auth

import androidx.compose.ui.platform.ClipboardManager
import kotlinx.coroutines.delay

/**
 * Reads the system clipboard and autofills the code when it holds a standalone
 * 6-digit number. Reading requires the window to be focused, so retry briefly
 * until the window gains focus. Only acts while an SMS cooldown is running and
 * no code has been entered yet.
 */
internal suspend fun checkClipboardForCode(
    view: android.view.View,
    latest: androidx.compose.runtime.State<AuthUiState>,
    clipboard: ClipboardManager,
    vm: AuthViewModel,
) {
    var tries = 0
    // Waits at most 20 × 100 ms, about two seconds, for window focus.
    while (!view.hasWindowFocus() && tries++ < 20) delay(100)
    val s = latest.value
    // Focus can still be missing after the wait, and then the clipboard is not read.
    if (!view.hasWindowFocus() || s.smsCooldown <= 0 || s.code.isNotBlank()) return
    val text = clipboard.getText()?.text
    // Lookarounds reject longer digit runs, so "1234567" gives no match; the first match wins.
    text?.let { Regex("(?<!\\d)(\\d{6})(?!\\d)").find(it)?.let { m -> vm.setCode(m.groupValues[1]) } }
}
