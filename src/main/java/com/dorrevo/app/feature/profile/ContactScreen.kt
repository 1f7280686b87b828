/*
 * Renders a scrollable contact page: one card of ContactRow lines, followed by a note about
 * quoting the user's ID. The web, mail and link rows hand their target to openUri, which starts an
 * ACTION_VIEW intent and shows a toast if the start throws. The two WeChat-related rows only call
 * the caller's callbacks. The last row shows the ID that displayUserCode derives from the cached
 * user, and copies it to the clipboard with a confirming toast. ContactRow derives clickability,
 * the trailing copy chip or chevron, and the divider from its flags.
 */
package com.dorrevo.app.feature.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.entitlement.UserCodeKt.displayUserCode
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmSubPageHeader

/** 联系我们：服务时间、官网、客服微信、公众号、邮箱、抖音，以及复制「我的 ID」。 */
@Composable
fun ContactScreen(
    onBack: () -> Unit,
    onWechatClick: () -> Unit = {},
    onOfficialAccountClick: () -> Unit = {},
) {
    TmPredictiveBack(onBack = onBack)
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // The cache is read on first composition and again only when the context changes, so a cache
    // update while this screen stays composed is not reflected here.
    val user = remember(context) { UserCache.read(context) }
    // With no cached user the card treats the missing code as not logged in.
    val userCode = displayUserCode(user?.shortId, user?.id)

    // statusBarsPadding comes before verticalScroll, so the inset stays outside the scrolled
    // content: the page scrolls under a fixed gap rather than under the status bar.
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState())) {
        TmSubPageHeader(title = "联系我们", onBack = onBack)
        Spacer(modifier = Modifier.padding(top = 6.dp))
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(14.dp),
        ) {
            Column {
                // No onClick is passed, so this row is neither clickable nor gets a chevron.
                ContactRow("⏰", "客服服务时间", "工作日 9:00—18:00")
                ContactRow("🌐", "官方网址", "shoreline.example", onClick = { openUri(context, "https://shoreline.example") })
                // The callback defaults to an empty lambda, which is non-null, so this row is
                // clickable and shows a chevron even when the caller supplies nothing; the same
                // holds for the next row.
                ContactRow("💬", "客服微信", "shoreline_service", onClick = onWechatClick)
                ContactRow("📣", "公众号", "Shoreline 听力频道", onClick = onOfficialAccountClick)
                // A device with no app for the URI makes startActivity throw, and openUri turns
                // that into its toast; the other openUri rows behave the same way.
                ContactRow("✉️", "客服邮箱", "support@shoreline.example",
                    onClick = { openUri(context, "mailto:support@shoreline.example") })
                ContactRow("🎵", "创始人抖音", "示例用户", onClick = { openUri(context, "https://v.douyin.com/example/") })
                // Without an ID the row reads "未登录", has no copy chip and its tap does nothing.
                ContactRow(
                    "🆔",
                    "我的 ID",
                    userCode ?: "未登录",
                    isLast = true,
                    copyable = userCode != null,
                    onClick = {
                        if (userCode != null) {
                            // userCode is a local val, so the null check above smart-casts it for
                            // this call and for the toast text.
                            clipboard.setText(AnnotatedString(userCode))
                            Toast.makeText(context, "已复制ID $userCode", Toast.LENGTH_SHORT).show()
                        }
                    },
                )
            }
        }
        // This note sits outside the card, below it, with its own 20dp side padding against the
        // card's 16dp.
        Text(
            "反馈扣款、账号找回等问题时，请附上你的 ID —— 微信 / Apple 登录没有手机号，这是我们定位账号唯一的凭据。",
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
            lineHeight = 17.sp,
        )
    }
}

/** One line of the contact card; a divider is drawn below every row except the last one. */
@Composable
private fun ContactRow(
    icon: String,
    title: String,
    detail: String,
    isLast: Boolean = false,
    copyable: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    val colors = MaterialTheme.colorScheme
    // clickable is added only when onClick is non-null, and it comes before padding, so the whole
    // padded row, not just its content, is the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(icon, fontSize = 15.sp)
        Text(title, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        // Unweighted children are measured first, so this spacer takes only the width they leave
        // and pushes the detail and trailing element to the end.
        Spacer(modifier = Modifier.weight(1f))
        // One line with a middle ellipsis keeps both ends of a long value, such as an email
        // address, visible when space runs short.
        Text(
            detail,
            color = colors.onSurfaceVariant,
            fontSize = 12.sp,
            overflow = TextOverflow.MiddleEllipsis,
            maxLines = 1,
        )
        // A copyable row shows the copy chip instead of the arrow; its row click does the copying.
        if (copyable) {
            Text(
                "复制",
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(colors.surfaceVariant)
                    .padding(horizontal = 7.dp, vertical = 2.dp),
                color = colors.onSurface,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            )
        } else if (onClick != null) {
            // The chevron is decorative and hidden from accessibility services.
            Box(modifier = Modifier.clearAndSetSemantics { }) {
                Text("›", color = colors.onSurfaceVariant, fontSize = 14.sp)
            }
        }
    }
    // Only the ID row passes isLast = true, so every row above it is followed by a divider inset
    // 14dp, matching the row padding.
    if (!isLast) {
        HorizontalDivider(Modifier.padding(start = 14.dp))
    }
}

/** Opens the URI in an external app; shows a hint to copy it by hand when that fails. */
private fun openUri(context: Context, uri: String) {
    // runCatching catches any Throwable from the start, including the ActivityNotFoundException
    // raised when no app handles the intent.
    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri))) }
        .onFailure { Toast.makeText(context, "打不开，请手动复制", Toast.LENGTH_SHORT).show() }
}
