/*
 * Turns a horizontal drag on the bar into a 0..1 fraction of its width, kept in scrubValue, and
 * raises scrubbing for the drag's length. A seek happens only when the drag ends. Cancelling
 * clears the flag without seeking.
 */
package com.dorrevo.app.feature.playlist

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Horizontal drag on the progress bar: tracks the scrub fraction and seeks when the drag ends.
internal class ScrubDragHandler(
    private val scrubbing: MutableState<Boolean>,
    private val widthPx: MutableState<Float>,
    private val scrubValue: MutableState<Float>,
    private val durationMs: Long,
    private val onSeek: (Long) -> Unit,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectHorizontalDragGestures(
            onDragStart = {
                scrubbing.value = true
                scrubValue.value = (it.x / widthPx.value).coerceIn(0.0f, 1.0f)
            },
            onDragEnd = {
                scrubbing.value = false; if (durationMs > 0L) onSeek((scrubValue.value * durationMs).toLong())
            },
            onDragCancel = {
                scrubbing.value = false
            }
        ) { change, _ ->
            scrubValue.value = (change.position.x / widthPx.value).coerceIn(0.0f, 1.0f)
        }
    }
}
