package com.dorrevo.app.feature.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Shows an update prompt. None renders nothing, Soft renders a dialog the user can close, and
 * Force renders one with no way out.
 */
@Composable
fun UpdateDialog(decision: UpdateDecision, onDismiss: () -> Unit) {
    val ctx = LocalContext.current
    // Soft and Force unpack into the same values and differ only in the force flag.
    val (versionName, changelog, force) = when (decision) {
        is UpdateDecision.Soft -> Triple(decision.versionName, decision.changelog, false)
        is UpdateDecision.Force -> Triple(decision.versionName, decision.changelog, true)
        UpdateDecision.None -> return
    }
    // A forced update swallows the back gesture.
    if (force) BackHandler(true) {}
    AlertDialog(
        // Back presses and outside taps close only a Soft update.
        onDismissRequest = { if (!force) onDismiss() },
        confirmButton = { TextButton(onClick = { openInStore(ctx) }) { Text("去应用商店更新") } },
        dismissButton = if (force) null else ({ TextButton(onClick = onDismiss) { Text("以后再说") } }),
        title = { Text(if (force) "需要更新后继续" else "有新版本 $versionName") },
        text = {
            // The changelog wins unless it is blank.
            val message = changelog?.takeIf { it.isNotBlank() }
                ?: if (force) "当前版本太旧，部分功能已经无法正常工作，请更新后继续使用。" else "更新到 $versionName 获取最新内容与修复。"
            Text(message)
        },
    )
}

/** Tries the Huawei store first, then any handler of market links; a toast only if both fail. */
private fun openInStore(ctx: Context) {
    val pkg = ctx.packageName
    if (tryOpen(ctx, pkg, "com.huawei.appmarket") || tryOpen(ctx, pkg, null)) return
    Toast.makeText(ctx, "请在应用商店搜索「DorreVo」更新", Toast.LENGTH_LONG).show()
}

private fun tryOpen(ctx: Context, pkg: String, marketPkg: String?): Boolean = runCatching {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
    // A null marketPkg leaves the intent unrestricted, so the system picks any handler.
    if (marketPkg != null) intent.setPackage(marketPkg)
    // ctx may not be an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    ctx.startActivity(intent)
    true
}.getOrDefault(false)
