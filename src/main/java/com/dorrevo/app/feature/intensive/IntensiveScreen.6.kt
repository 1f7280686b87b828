package com.dorrevo.app.feature.intensive

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.ui.TOUCH_MIN

/** 文字图标按钮：字符本身撑不起热区，用 TOUCH_MIN 撑出最小可点尺寸，cd 作为无障碍描述。 */
@Composable
private fun NavGlyph(glyph: String, cd: String, onClick: () -> Unit) {
    // Clip comes before clickable so the ripple stays inside the circle. sizeIn comes before
    // padding, so the padded glyph is centred inside a hit area of at least TOUCH_MIN.
    Text(
        text = glyph,
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClickLabel = cd, onClick = onClick)
            .semantics { contentDescription = cd }
            .sizeIn(minWidth = TOUCH_MIN, minHeight = TOUCH_MIN)
            .wrapContentSize(Alignment.Center)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 17.sp,
    )
}

/** 主区下一句胶囊：到最后一句时显示"逐句对比 ›" */
@Composable
private fun NextPill(state: IntensiveUiState, model: IntensiveViewModel, sentenceIndex: Int) {
    // Any index at or past sentenceCount - 1 counts as last, so with 5 sentences index 4 shows the
    // compare label. With 0 sentences every index counts as last.
    val isLast = sentenceIndex >= state.sentenceCount - 1
    val colors = MaterialTheme.colorScheme
    val nextLabel = if (isLast) "逐句对比 ›" else "下一句 ›"
    Text(
        text = nextLabel,
        modifier = Modifier
            .clip(CircleShape)
            .background(if (isLast) colors.primary else Color.Transparent)
            .then(if (!isLast) Modifier.border(1.dp, colors.onSurface.copy(alpha = 0.12f), CircleShape) else Modifier)
            .clickable { advance(state, model, sentenceIndex) }
            .padding(horizontal = 14.dp, vertical = 10.dp),
        color = if (isLast) Color.White else colors.onSurfaceVariant,
        fontSize = 13.5.sp,
        fontWeight = FontWeight.SemiBold,
        softWrap = false,
        maxLines = 1,
    )
}

/** 提示文字行，右侧带一个操作按钮。 */
@Composable
private fun NoticeRow(line: String, onAction: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = line,
            style = MaterialTheme.typography.bodySmall,
        )
        TextButton(onClick = onAction) {
            Text("知道了")
        }
    }
}

@Composable
private fun PhaseDashes(activePhase: IntensivePhase, onPick: (IntensivePhase) -> Unit) {
    val colors = MaterialTheme.colorScheme
    // 每段短线带 contentDescription，读屏能知道第几个阶段、共几个、是否当前。
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        IntensivePhase.entries.forEach { phase ->
            val active = phase == activePhase
            // The 24dp outer box is the tap target for a 3dp dash, and wrapContentHeight centres
            // the line inside it.
            Box(
                modifier = Modifier.weight(1f).height(24.dp)
                    .clickable(enabled = !active) { onPick(phase) }
                    .semantics { contentDescription = "第 ${phase.ordinal + 1} 个阶段，共 ${IntensivePhase.entries.size} 个：${phase.label}${if (active) "，当前" else ""}" }
                    .wrapContentHeight(),
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(3.dp)
                        .background(if (phase.ordinal <= activePhase.ordinal) colors.tertiary else colors.surfaceVariant),
                )
            }
        }
    }
}
