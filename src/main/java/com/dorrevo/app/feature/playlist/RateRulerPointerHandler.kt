/*
 * Creates a pointer handler that listens for taps. For each tap it passes the tap's horizontal
 * position, the rate steps and the measured width to pickAt, together with onPick.
 */
package com.dorrevo.app.feature.playlist

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler

internal fun rateRulerPointerHandler(
    onPick: (Float) -> Unit,
    steps: List<Float>,
    widthPx: MutableState<Float>,
): PointerInputEventHandler = PointerInputEventHandler {
    detectTapGestures(onTap = { offset -> pickAt(onPick, steps, widthPx, offset.x) })
}
