/*
 * Draws a single card row for the vocabulary book: an icon badge, the title, a status slot and a
 * trailing chevron. The status slot picks one text by priority: the login hint when disabled,
 * otherwise the word count when positive, otherwise the add-words hint. enabled changes only the
 * appearance. Whether the card responds to taps depends on onWordsClick alone.
 */
package com.dorrevo.app.feature.vocabulary

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.ui.TmIconBadge

/**
 * 生词本入口卡：词数、没有词时的提示，或不可用时的登录提示。只有给了点击回调时卡片才可点。
 */
@Composable
fun VocabEntryCard(
    availableWordCount: Int?,
    onWordsClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colors = MaterialTheme.colorScheme
    // A disabled entry is drawn at reduced alpha.
    val alpha = if (enabled) 1f else 0.4f
    // The row is built once as a lambda, so both Card branches below share the same layout.
    val content: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TmIconBadge("📖", Modifier.alpha(alpha))
            Spacer(modifier = Modifier.width(14.dp))
            Text(
                "生词本",
                color = colors.onSurface.copy(alpha = alpha),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Disabled wins: a disabled card never shows the count, even when it is positive.
            if (!enabled) {
                // The login hint uses onSurfaceVariant without the alpha, so it is not dimmed with
                // the rest.
                Text("登录后可用", color = colors.onSurfaceVariant, fontSize = 12.5.sp)
            } else if (availableWordCount != null && availableWordCount > 0) {
                Text(
                    availableWordCount.toString(),
                    color = colors.tertiary,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text("词", color = colors.tertiary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            } else {
                Text("点单词即可加入", color = colors.onSurfaceVariant, fontSize = 12.5.sp)
            }
            // The weighted spacer takes the remaining width and pushes the chevron to the right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Text("›", color = colors.onSurfaceVariant.copy(alpha = alpha), fontSize = 16.sp)
        }
    }
    // The onClick overload of Card makes the whole card tappable. The other branch draws an
    // identical card that takes no clicks.
    if (onWordsClick != null) {
        Card(
            onClick = onWordsClick,
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
        ) { content() }
    } else {
        Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) { content() }
    }
}
