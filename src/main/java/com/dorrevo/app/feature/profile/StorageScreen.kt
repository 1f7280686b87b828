/*
 * Shows a storage screen with two cards, one for app cache and one for the user's recordings, each
 * showing its current size and opening a confirmation dialog when tapped. Sizes come from
 * CacheManager, loaded once on entry and again after every clear. Confirming a clear disables both
 * cards, runs the clear in a coroutine, refreshes the sizes and then shows a short toast with the
 * amount freed. The pending dialog, busy flag and toast all live in remembered state inside
 * StorageScreen, and StorageCard only renders what it is given.
 */
package com.dorrevo.app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmSubPageHeader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun StorageScreen(onBack: () -> Unit) {
    TmPredictiveBack(onBack = onBack)
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Both sizes stay null until the first refresh finishes; a null size makes the card show an
    // ellipsis and leaves the dialog button without a size.
    var appBytes by remember { mutableStateOf<Long?>(null) }
    var recBytes by remember { mutableStateOf<Long?>(null) }
    // Non-null means the confirmation dialog is open for that scope; setting it back to null
    // closes the dialog.
    var confirm by remember { mutableStateOf<CacheScope?>(null) }
    // Set while a clear runs so neither card can start a second clear.
    var busy by remember { mutableStateOf(false) }
    // A non-null value shows the toast pill at the bottom and is reset to null after 2000 ms.
    var toast by remember { mutableStateOf<String?>(null) }

    // Re-reads both cache sizes into the state.
    suspend fun refresh() {
        appBytes = CacheManager.sizeBytes(ctx, CacheScope.App)
        recBytes = CacheManager.sizeBytes(ctx, CacheScope.Recordings)
    }

    // Keyed on Unit, so it runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { refresh() }

    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        TmSubPageHeader(title = "清理缓存", onBack = onBack)
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            StorageCard(
                emoji = "🧹",
                title = "应用缓存",
                bytes = appBytes,
                hint = "课表、课件清单、分享图和下载的更新包。清掉后会自动重新获取，不影响进度和打卡。",
                danger = false,
                enabled = !busy,
                onClick = { confirm = CacheScope.App },
            )
            StorageCard(
                emoji = "🎙",
                title = "我的录音",
                bytes = recBytes,
                hint = null,
                danger = true,
                enabled = !busy,
                onClick = { confirm = CacheScope.Recordings },
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = "课程音频是边听边下的，不占用本地空间。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.5.sp,
            )
        }
    }

    toast?.let { msg ->
        LaunchedEffect(msg) {
            delay(2000)
            toast = null
        }
        Box(
            modifier = Modifier.fillMaxSize().padding(bottom = 90.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Text(
                text = msg,
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(MaterialTheme.colorScheme.inverseSurface)
                    .padding(horizontal = 18.dp, vertical = 11.dp),
                color = MaterialTheme.colorScheme.inverseOnSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }

    confirm?.let { scopeToClear ->
        val recordings = scopeToClear == CacheScope.Recordings
        // Uses the size from the last refresh for the button label, which may differ from what
        // clear actually frees.
        val bytes = if (recordings) recBytes else appBytes
        AlertDialog(
            onDismissRequest = { confirm = null },
            confirmButton = {
                TextButton(onClick = {
                    confirm = null
                    busy = true
                    scope.launch {
                        // The dialog is already closed and busy already set before this coroutine
                        // starts, so the cards are disabled straight away. The scope comes from
                        // rememberCoroutineScope, so leaving the screen cancels this work.
                        val freed = CacheManager.clear(ctx, scopeToClear)
                        // Refresh runs before busy is cleared, so the cards become tappable again
                        // only once they show the new sizes.
                        refresh()
                        busy = false
                        val verb = if (recordings) "已删除" else "已清理"
                        // For example, freeing 0 bytes of recordings gives the "no recordings yet"
                        // message, and freeing 0 bytes of app cache gives the "nothing to clear"
                        // message; only a positive count shows the verb with the formatted size.
                        toast = if (freed > 0L) {
                            verb + " " + CacheManager.pretty(freed)
                        } else if (recordings) {
                            "你还没有录音"
                        } else {
                            "没有可清理的内容"
                        }
                    }
                }) {
                    Text(
                        text = (if (recordings) "删除 " else "清理 ") + (bytes?.let { CacheManager.pretty(it) } ?: ""),
                        color = if (recordings) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { confirm = null }) {
                    Text(text = "取消")
                }
            },
            title = {
                Text(text = if (recordings) "删除我的录音" else "清理应用缓存")
            },
            text = {
                Text(
                    text = if (recordings) {
                        "你录的所有音频都会被删除，**无法恢复**。\n学习记录、打卡和测评分数不受影响。".replace("**", "")
                    } else {
                        "只清理可以自动重新获取的内容，你的录音和学习记录不受影响。"
                    }
                )
            },
        )
    }
}

@Composable
private fun StorageCard(
    emoji: String,
    title: String,
    bytes: Long?,
    hint: String?,
    danger: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    // The clip comes before the background so the fill takes the rounded shape, and the click
    // handler is attached only when enabled, so a disabled card gives no ripple and ignores taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(cs.surfaceVariant)
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 14.dp),
        ) {
            Text(text = emoji, fontSize = 15.sp)
            Spacer(Modifier.padding(horizontal = 5.dp))
            Text(text = title, color = cs.onSurface, fontSize = 14.5.sp, fontWeight = FontWeight.Medium)
            // The danger flag only adds the red "cannot be recovered" badge next to the title; it
            // does not change what a tap does.
            if (danger) {
                Spacer(Modifier.padding(horizontal = 4.dp))
                Text(
                    text = "删了不可恢复",
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(cs.error.copy(alpha = 0.16f))
                        .padding(horizontal = 7.dp, vertical = 2.dp),
                    color = cs.error,
                    fontSize = 10.5.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Takes all leftover row width, which pushes the size text to the right edge.
            Spacer(Modifier.weight(1f))
            Text(
                text = bytes?.let { CacheManager.pretty(it) } ?: "…",
                color = cs.onSurfaceVariant,
                fontSize = 13.sp,
            )
        }
        // A null hint leaves out the text entirely, so the card ends right after the header row.
        if (hint != null) {
            Text(
                text = hint,
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 13.dp),
                color = cs.onSurfaceVariant,
                fontSize = 11.5.sp,
                lineHeight = 17.sp,
            )
        }
    }
}
