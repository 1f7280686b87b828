/*
 * Renders the referral center from the ReferralViewModel state flow. It calls load when the screen
 * enters composition, then shows the summary card with copy and share actions, a rule line and the
 * invitee list. Notices from the view model are shown as a toast and then cleared, so each one
 * appears once. Copy writes the link to the clipboard and reports it through vm.notice, which
 * takes the same toast path. Share hands the link to a system chooser as plain text. The private
 * composables only lay out what they are given and hold no state.
 */
package com.dorrevo.app.feature.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorrevo.app.ui.TmError
import com.dorrevo.app.ui.TmLoading
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmSubPageHeader
import com.dorrevo.app.ui.TmSubtle

/** 分享中心：邀请统计、邀请链接（复制 / 分享）与邀请明细。 */
@Composable
fun ReferralScreen(onBack: () -> Unit, vm: ReferralViewModel = hiltViewModel()) {
    TmPredictiveBack(onBack = onBack)
    val ctx = LocalContext.current
    val state by vm.state.collectAsState()
    // Keyed on Unit, so load runs once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.load() }
    // The effect is keyed on the message, and clearNotice runs only after the toast is shown. The
    // notice then drops to null, so the same text posted again re-enters composition and is
    // toasted again.
    state.notice?.let { msg ->
        LaunchedEffect(msg) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
            vm.clearNotice()
        }
    }

    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        TmSubPageHeader(title = "分享中心", onBack = onBack)
        val summary = state.summary
        // The full-page spinner or error shows only while nothing has loaded; a failed reload
        // keeps the earlier data and shows the error above it.
        if (summary == null) {
            // The !! is needed because state is a delegated property, which Kotlin cannot
            // smart-cast. vm::load serves as the retry action.
            if (state.error != null) TmError(state.error!!, vm::load) else TmLoading()
            // Leaving the Column lambda here means the list below is never built without a
            // summary.
            return@Column
        }
        LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            // On a failed reload the error is shown as the first list item, above the data that is
            // still held.
            state.error?.let { item { TmError(it, vm::load) } }
            item {
                // summary is captured here, so both buttons act on the link of the summary
                // currently shown.
                SummaryCard(
                    summary,
                    onCopy = {
                        copyLink(ctx, summary.link)
                        vm.notice("已复制邀请链接")
                    },
                    onShare = { shareLink(ctx, summary.link) },
                )
                Spacer(Modifier.height(12.dp))
            }
            item {
                RuleLine()
                Spacer(Modifier.height(12.dp))
            }
            // An empty list still uses DetailSlab, so the 邀请明细 heading stays and only the
            // placeholder text replaces the rows.
            if (state.items.isEmpty()) {
                item {
                    DetailSlab {
                        Text(
                            "还没有学员通过你的链接注册\n把链接发给朋友试试吧",
                            Modifier.fillMaxWidth().padding(vertical = 26.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.5.sp,
                            lineHeight = 23.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            } else {
                // All invitees are composed inside one lazy item. A divider goes before every row
                // except the first, so three invitees get two dividers.
                item { DetailSlab { state.items.forEachIndexed { i, it -> if (i > 0) HorizontalDivider(); InviteeRow(it) } } }
            }
            item { Spacer(Modifier.height(16.dp)) }
        }
    }
}

@Composable
private fun SummaryCard(summary: ReferralSummary, onCopy: () -> Unit, onShare: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(Modifier.fillMaxWidth()) {
                // Each of the three figures takes weight(1f), so they split the row into equal
                // thirds whatever their digit counts.
                Figure("邀请注册", summary.totalReferred.toString(), Modifier.weight(1f))
                Figure("开通会员", summary.paidReferred.toString(), Modifier.weight(1f))
                Figure("奖励学币", summary.coinsTotal.toString(), Modifier.weight(1f))
            }
            TmSubtle(summary.link, maxLines = 1)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedButton(onClick = onCopy, Modifier.weight(1f)) {
                    Text("复制链接", fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold)
                }
                Button(onClick = onShare, Modifier.weight(1f)) {
                    Text("分享", fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

@Composable
private fun Figure(label: String, value: String, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        TmSubtle(label)
    }
}

@Composable
private fun RuleLine() {
    TmSubtle("好友通过你的链接注册并开通会员后，奖励学币会记到你的账户。")
}

@Composable
private fun DetailSlab(content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text("邀请明细", fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
            content()
        }
    }
}

@Composable
private fun InviteeRow(item: ReferralItem) {
    Row(Modifier.fillMaxWidth().padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(item.name ?: "—", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            // The paid date wins over the registration date. A row with both shows only "开通于 …",
            // and a row with neither shows an empty line.
            TmSubtle(item.paidAt?.let { "开通于 $it" } ?: item.registeredAt?.let { "注册于 $it" } ?: "")
        }
        // Coins appear only when non-null. A value of 0 still shows "+0 学币".
        item.coins?.let { Text("+$it 学币", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold) }
    }
}

private fun copyLink(ctx: Context, link: String) {
    // If the service is not a ClipboardManager, the safe cast gives null and nothing is copied,
    // without throwing.
    val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    cm?.setPrimaryClip(ClipData.newPlainText("referral", link))
}

private fun shareLink(ctx: Context, link: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
    // NEW_TASK lets the chooser start even when ctx is not an Activity.
    ctx.startActivity(Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
