/*
 * Draws a compact switch for Chinese subtitles. The caller owns checked, and a tap only calls
 * onToggle. When the caller flips the value, the thumb position and track colour animate toward
 * the new state. The constants below fix the track and thumb sizes, and the thumb offsets are
 * derived from them.
 */
package com.dorrevo.app.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The thumb travels from THUMB_PAD to TRACK_W - THUMB - THUMB_PAD, that is from 2 dp to 34 - 14 -
 * 2 = 18 dp. This leaves a 2 dp gap at either end.
 */
private val TRACK_W = 34.dp
/**
 * With an 18 dp track and a 14 dp thumb centred vertically, the gap above and below is also (18 -
 * 14) / 2 = 2 dp.
 */
private val TRACK_H = 18.dp
private val THUMB = 14.dp
private val THUMB_PAD = 2.dp

/**
 * 中文字幕开关：左侧"中"字标签 + 右侧滑轨与滑块，整行可点击切换，
 * 滑块位置与滑轨颜色随开关状态做动画。onToggle is called either way; the caller flips [checked].
 */
@Composable
fun CnSubtitleToggle(checked: Boolean, onToggle: () -> Unit, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    // 开启时滑块滑到右端，关闭时停在左端
    val thumbOffset by animateDpAsState(if (checked) TRACK_W - THUMB - THUMB_PAD else THUMB_PAD)
    val trackColor by animateColorAsState(if (checked) colors.primary else colors.outlineVariant)
    Row(
        modifier.clip(RoundedCornerShape(50))
            .toggleable(checked, role = Role.Switch, onValueChange = { onToggle() })
            .semantics { contentDescription = "中文字幕" }
            .sizeIn(minWidth = TOUCH_MIN, minHeight = TOUCH_MIN)
            .wrapContentSize()
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "中", color = if (checked) colors.onSurface else colors.onSurfaceVariant, fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        // The track is clipped to a pill shape, and the thumb is aligned to its start and shifted
        // by the animated offset.
        Box(Modifier.size(TRACK_W, TRACK_H).clip(RoundedCornerShape(50)).background(trackColor)) {
            Box(
                Modifier.offset(x = thumbOffset).align(Alignment.CenterStart).size(THUMB).clip(CircleShape)
                    .background(Color.White),
            )
        }
    }
}
