/*
 * Renders the sentence at one list index, deciding whether it is highlighted and passing its text,
 * tap handler and body to CopyableSentenceRow. The row body is a SentenceRowContent built from the
 * same playback state and invoked at once. While announcing is true no row is active. Otherwise
 * every row is active when currentSentence is negative, and only the matching row when it is not.
 */
package com.dorrevo.app.feature.playlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorrevo.app.core.content.Manifest
import com.dorrevo.app.ui.CopyableSentenceRow
import com.dorrevo.app.ui.theme.TmTheme

// One entry of the indexed sentence list in the player body.
class ItemsIndexedContent(
    private val items: List<Any?>,
    private val announcing: Boolean,
    private val currentSentence: Int,
    private val starts: List<Double>,
    private val onTapSentence: (Int) -> Unit,
    private val karaoke: Boolean,
    private val positionMs: Long,
    private val durationMs: Long,
    private val onTapWord: (String, Manifest.Sentence) -> Unit,
    private val cnVisible: Boolean,
) {
    @Composable
    operator fun invoke(index: Int) {
        // The item must be a Manifest.Sentence and index must be within items, or this line
        // throws.
        val s = this@ItemsIndexedContent.items[index] as Manifest.Sentence

        // Example: currentSentence -1 makes every row active, while currentSentence 3 activates
        // only index 3.
        val active = if (!this@ItemsIndexedContent.announcing) this@ItemsIndexedContent.currentSentence < 0 || index == this@ItemsIndexedContent.currentSentence else false

        val extra = TmTheme.extra

        val en = s.en

        val cn = s.cn

        // True exactly when starts has an entry at this index; with two starts, index 5 gives
        // false.
        val hasStart = this@ItemsIndexedContent.starts.getOrNull(index) != null
        val modifier = Modifier.fillMaxWidth(1.0f).padding(bottom = 16.dp)

        // Keyed on the callback and index, so the same lambda is reused across recompositions
        // until either changes.
        val onTap = remember(this@ItemsIndexedContent.onTapSentence, index) { { this@ItemsIndexedContent.onTapSentence(index) } }

        CopyableSentenceRow(
            en,
            cn,
            onTap,
            modifier,
            hasStart,
            "跳到这一句"
        ) {
            SentenceRowContent(
                active,
                s,
                this@ItemsIndexedContent.karaoke,
                this@ItemsIndexedContent.starts,
                index,
                this@ItemsIndexedContent.positionMs,
                this@ItemsIndexedContent.durationMs,
                extra,
                this@ItemsIndexedContent.onTapWord,
                this@ItemsIndexedContent.cnVisible
            )()
        }
    }
}
