/*
 * Detects a long press on a pointer that stays within touch slop until the long-press timeout. It
 * reads events in the Initial pass, so it sees them before child handlers do. After firing, it
 * follows the same pointer to its release and consumes that release only if total movement stayed
 * within slop.
 */
package com.dorrevo.app.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import kotlin.math.abs

fun Modifier.longPressAware(onLongPress: () -> Unit): Modifier = pointerInput(Unit) {
    val slop = viewConfiguration.touchSlop
    val longPressTimeout = viewConfiguration.longPressTimeoutMillis
    awaitEachGesture {
        // requireUnconsumed = false lets the gesture start even when a child has already consumed
        // the down.
        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        var totalDx = 0f
        var totalDy = 0f
        // withTimeout throws PointerEventTimeoutCancellationException only when the timeout
        // elapses, giving true; any early return (lift, consumed event, lost pointer, slop
        // exceeded) falls through to false.
        val longPressFired = try {
            withTimeout(longPressTimeout) {
                while (true) {
                    val change = awaitPointerEvent(PointerEventPass.Initial)
                        .changes.firstOrNull { it.id == down.id } ?: return@withTimeout
                    if (change.changedToUp() || change.isConsumed) return@withTimeout
                    val delta = change.positionChangeIgnoreConsumed()
                    totalDx += delta.x
                    totalDy += delta.y
                    // Movement is summed per axis rather than as a distance: with slop 8, x moves
                    // of 5 then 4 give totalDx 9 and abort, while 6 on x plus 6 on y stays within
                    // slop.
                    if (abs(totalDx) > slop || abs(totalDy) > slop) return@withTimeout
                }
            }
            false
        } catch (_: PointerEventTimeoutCancellationException) {
            true
        }
        if (longPressFired) {
            onLongPress()
            // Swallow the release of a stationary long press so it does not also act as a tap.
            while (true) {
                val change = awaitPointerEvent(PointerEventPass.Initial)
                    .changes.firstOrNull { it.id == down.id } ?: break
                if (change.changedToUp()) {
                    // Movement after firing still accumulates, so dragging past slop before
                    // lifting leaves the release unconsumed for others to handle.
                    if (abs(totalDx) <= slop && abs(totalDy) <= slop) change.consume()
                    break
                }
                val delta = change.positionChangeIgnoreConsumed()
                totalDx += delta.x
                totalDy += delta.y
            }
        }
    }
}
