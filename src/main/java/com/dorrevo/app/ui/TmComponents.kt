package com.dorrevo.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Smallest touch target for tappable elements. */
val TOUCH_MIN: Dp = 48.dp

/** Shown as the footer's first line. With a callback, it is also the seven-tap target. */
private val TM_COPYRIGHT_LINE = "v2.0.0 (139) · ©2026 示例工作室"

@Composable
fun TmTitle(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    Text(text, modifier, overflow = TextOverflow.Ellipsis, maxLines = maxLines, style = MaterialTheme.typography.titleLarge)
}

@Composable
fun TmSubtle(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    Text(
        text, modifier, color = MaterialTheme.colorScheme.onSurfaceVariant, overflow = TextOverflow.Ellipsis,
        maxLines = maxLines, style = MaterialTheme.typography.bodySmall,
    )
}

/** Text button with a fixed default label. */
@Composable
fun TmBack(onBack: () -> Unit, label: String = "‹ 返回") {
    TextButton(onClick = onBack) { Text(label) }
}

/** Emoji drawn inside a fixed 46dp rounded square on a faint tertiary background. */
@Composable
fun TmIconBadge(emoji: String, modifier: Modifier = Modifier) {
    Box(
        modifier.size(46.dp).clip(RoundedCornerShape(13.dp))
            .background(MaterialTheme.colorScheme.tertiary.copy(alpha = 0.14f)),
        contentAlignment = Alignment.Center,
    ) {
        Text(emoji, fontSize = 22.sp)
    }
}

/** Copyright and filing lines; with a callback, every seventh tap on the first line fires it. */
@Composable
fun TmFooter(onVersionClick: (() -> Unit)? = null) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        val subtle = MaterialTheme.colorScheme.onSurfaceVariant
        // Created once; a new callback keeps the same counter, so partial tap counts survive.
        val tapCount = remember { mutableIntStateOf(0) }
        val lineModifier = if (onVersionClick == null) {
            Modifier
        } else {
            val interactionSource = remember { MutableInteractionSource() }
            Modifier.clickable(interactionSource, indication = null) {
                // The counter is reset before the callback runs.
                tapCount.intValue += 1
                if (tapCount.intValue >= 7) {
                    tapCount.intValue = 0
                    onVersionClick()
                }
            }
        }
        Text(TM_COPYRIGHT_LINE, lineModifier, color = subtle, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
        Text("ICP备0000000000号 · 软著认000000000号", color = subtle, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
    }
}

/** Back arrow, centred title, and a 48dp spacer that balances the arrow. */
@Composable
fun TmSubPageHeader(title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", Modifier.size(30.dp), tint = MaterialTheme.colorScheme.onSurface)
        }
        Text(
            title, Modifier.weight(1f), fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.size(48.dp))
    }
}

/** The message in the error color and, with onRetry, a "重试" button below it. */
@Composable
fun TmError(message: String, onRetry: (() -> Unit)? = null) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(message, color = MaterialTheme.colorScheme.error)
        if (onRetry != null) {
            TextButton(onClick = onRetry) { Text("重试") }
        }
    }
}

@Composable
fun TmLoading() {
    CircularProgressIndicator()
}

/**
 * Page frame: full size below the status bar, scrollable by default, [horizontalPadding] on the
 * sides and a fixed 16 above and below, children [spacing] dp apart.
 */
@Composable
fun TmScreen(
    modifier: Modifier = Modifier,
    scrollable: Boolean = true,
    spacing: Int = 12,
    horizontalPadding: Int = 16,
    content: @Composable ColumnScope.() -> Unit,
) {
    var screenModifier = modifier.fillMaxSize().statusBarsPadding()
    if (scrollable) screenModifier = screenModifier.verticalScroll(rememberScrollState())
    Column(
        screenModifier.padding(horizontal = horizontalPadding.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        content = content,
    )
}
