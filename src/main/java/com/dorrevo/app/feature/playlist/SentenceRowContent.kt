/*
 * Draws the English line, then the Chinese line beneath it when enabled. An active row uses
 * KaraokeLine with a fill fraction and word taps. An inactive row uses plain Text in the inactive
 * lyric color. The Chinese line appears only when cnVisible is set and the text is not blank. Its
 * color follows the same active flag.
 */
package com.dorrevo.app.feature.playlist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.core.content.Manifest
import com.dorrevo.app.ui.theme.TmExtraColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight

// Body of one sentence row: the English line (karaoke-highlighted when active) and the optional Chinese line.
internal class SentenceRowContent(
    private val active: Boolean,
    private val s: Manifest.Sentence,
    private val karaoke: Boolean,
    private val starts: List<Double>,
    private val i: Int,
    private val positionMs: Long,
    private val durationMs: Long,
    private val extra: TmExtraColors,
    private val onTapWord: (String, Manifest.Sentence) -> Unit,
    private val cnVisible: Boolean,
) {
    @Composable
    operator fun invoke() {
        val en = this@SentenceRowContent.s.en
        if (this@SentenceRowContent.active) {
            // A fraction of 1.0 fills the whole line, used when karaoke is off or there are no
            // start times. Otherwise the fraction comes from lineProgress for this row's index and
            // the current position.
            val progress: Float = if (!this@SentenceRowContent.karaoke || this@SentenceRowContent.starts.isEmpty()) {
                1.0f
            } else {
                lineProgress(
                    this@SentenceRowContent.starts,
                    this@SentenceRowContent.i,
                    this@SentenceRowContent.positionMs,
                    this@SentenceRowContent.durationMs
                )
            }
            val lyricFocus = this@SentenceRowContent.extra.lyricFocus
            val lyricInactive = this@SentenceRowContent.extra.lyricInactive
            // Binds this sentence into the callback so KaraokeLine reports only the word. The
            // lambda is rebuilt when the handler or the sentence changes.
            val onTapWord = remember(this@SentenceRowContent.onTapWord, this@SentenceRowContent.s) {
                { word: String -> this@SentenceRowContent.onTapWord(word, this@SentenceRowContent.s) }
            }
            KaraokeLine(
                en,
                progress,
                lyricFocus,
                lyricInactive,
                onTapWord
            )
        } else {
            // Line height is 19 × 1.35 = 25.65 sp.
            Text(
                text = en,
                color = this@SentenceRowContent.extra.lyricInactive,
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = (19.sp.value * 1.35f).sp
            )
        }

        val cn = this@SentenceRowContent.s.cn
        // isBlank skips both empty and whitespace-only translations.
        if (this@SentenceRowContent.cnVisible && !cn.isBlank()) {
            Spacer(Modifier.height(3.dp))
            // Active rows show the translation in onSurface at 80% alpha, and inactive rows in the
            // inactive lyric color.
            val cnColor = if (this@SentenceRowContent.active) MaterialTheme.colorScheme.onSurface.copy(
                alpha = 0.8f
            ) else this@SentenceRowContent.extra.lyricInactive
            // Line height is 14 × 1.35 = 18.9 sp.
            Text(
                text = cn,
                color = cnColor,
                fontSize = 14.sp,
                lineHeight = (14.sp.value * 1.35f).sp
            )
        }
    }
}
