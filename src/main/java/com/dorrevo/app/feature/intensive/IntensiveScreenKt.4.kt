package com.dorrevo.app.feature.intensive

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.dorrevo.app.R
import kotlinx.coroutines.delay

/** 录音时长秒数 tick（elapsedRealtime 不受系统时钟调整影响） */
@Composable
private fun rememberRecordSeconds(recording: Boolean): Int {
    // Keyed on recording, so the count restarts from 0 each time recording starts or stops.
    var sec by remember(recording) { mutableIntStateOf(0) }
    LaunchedEffect(recording) {
        if (!recording) return@LaunchedEffect
        val start = SystemClock.elapsedRealtime()
        while (true) {
            sec = ((SystemClock.elapsedRealtime() - start) / 1000).toInt()
            // Polling every 200 ms keeps the shown second at most 0.2 s late. The loop ends when
            // recording changes or the composable leaves.
            delay(200)
        }
    }
    return sec
}

/**
 * 75 gives "1:15".
 */
private fun mmss(sec: Int) = "%d:%02d".format(sec / 60, sec % 60)

/** 「重录」格：空闲时为重录；录音中为结束按钮，录音步骤里显示已录时长 */
@Composable
private fun rerecordCell(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    onRerecord: () -> Unit,
): Rb {
    // Called before any return, so the remembered timer is kept on every branch.
    val seconds = rememberRecordSeconds(state.step == SentenceStep.Recording)
    if (!state.busyRecording) {
        return Rb("重录", onClick = onRerecord, icon = micIcon())
    }
    val label =
        if (state.step == SentenceStep.Recording) "■ 结束 ${mmss(seconds)}" else "■ 结束"
    return Rb(
        label,
        style = RbStyle.Stop,
        active = state.step == SentenceStep.Recording,
        onClick = model::stopRecord,
    )
}

@Composable
private fun micIcon(): ImageVector = ImageVector.vectorResource(R.drawable.ic_mic)

/** 录音圈：等待录音，或正在录音且该句尚无录音 */
private fun needsRecordCircle(state: IntensiveUiState, idx: Int): Boolean =
    state.step == SentenceStep.AwaitingRecord ||
        state.busyRecording && !state.recordings.containsKey(idx)

/** 下一环节；已是最后一个则停在最后 */
private fun nextPhase(phase: IntensivePhase): IntensivePhase {
    val entries = IntensivePhase.entries
    return entries[(phase.ordinal + 1).coerceAtMost(IntensivePhase.entries.lastIndex)]
}

/** 回退一个环节；在 Intro 时确认后离开 */
private fun stepBack(phase: IntensivePhase, model: IntensiveViewModel, onLeave: () -> Unit) {
    if (phase == IntensivePhase.Intro) {
        if (model.confirmLeave()) onLeave()
        return
    }
    model.goTo(IntensivePhase.entries[phase.ordinal - 1])
}

/** 词性缩写 → 中文名 */
private val POS_CN: Map<String, String> = mapOf(
    "n." to "名词", "v." to "动词", "a." to "形容词", "adj." to "形容词",
    "ad." to "副词", "adv." to "副词", "pron." to "代词", "prep." to "介词",
    "conj." to "连词", "art." to "冠词", "num." to "数词", "int." to "感叹词",
    "aux." to "助动词", "be aux." to "助动词", "modal v." to "情态动词",
    "abbr." to "缩写", "pl." to "复数",
)

/** "dayN" → "Day N"；其他形式原样返回 */
fun dayLabelOf(lessonId: String): String {
    val n = lessonId.removePrefix("day").toIntOrNull() ?: return lessonId
    // "day3" and "day03" give "Day 3". "12" parses but lacks the prefix, so it is returned as is.
    return if (lessonId.startsWith("day")) "Day $n" else lessonId
}

/** 统一词性缩写写法："a." → "adj."，"ad." → "adv." */
fun displayPos(raw: String): String = when (raw) {
    "a." -> "adj."
    "ad." -> "adv."
    else -> raw
}

fun posChinese(raw: String): String? = POS_CN[displayPos(raw)]

fun posLabel(raw: String): String? {
    if (raw.isBlank()) return null
    return posChinese(raw) ?: displayPos(raw)
}

/** 释义开头若重复了词性缩写（其后为空白或结尾），去掉该前缀 */
fun stripPosPrefix(meaning: String, pos: String): String {
    if (pos.isBlank()) return meaning
    val trimmed = meaning.trim()
    if (!trimmed.startsWith(pos, ignoreCase = true)) return meaning
    // For example, "n. 书" with pos "n." gives "书".
    val rest = trimmed.substring(pos.length)
    // Keeps "nail" with pos "n" unchanged. A meaning that equals the pos becomes "".
    if (rest.isNotEmpty() && !rest.first().isWhitespace()) return meaning
    return rest.trim()
}

/** 速率文本：整数不带小数，其余去掉末尾的 0 和小数点，加 "×" */
fun formatRate(rate: Float): String {
    val whole = rate.toInt()
    // 2.0 gives "2×", 1.5 gives "1.5×", and 0.75 gives "0.75×".
    return (if (rate == whole.toFloat()) whole.toString() else rate.toString().trimEnd('0').trimEnd('.')) + "×"
}
