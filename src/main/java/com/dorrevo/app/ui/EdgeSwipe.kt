/*
 * Turns quick horizontal drags into page-forward and page-back callbacks using two pointer-input
 * modifiers. Both share the same edge keepout, 60 dp distance threshold, 700 ms limit and rule
 * that horizontal travel must exceed twice the vertical. Both measure the keepout against the
 * width of the element the modifier is on and restart for each gesture. A leftward (negative)
 * total means forward and a rightward one means back. swipePage uses the foundation slop and drag
 * helpers in the main pass, with applyDragOffset setting the offset at slop. swipePageAssertive
 * runs its own loop in the Initial pass, so it decides before children.
 */
package com.dorrevo.app.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Page-swipe detection with an edge exclusion zone. Fires a callback when a
 * horizontal drag exceeds a threshold within a short time.
 *
 * Starting a drag within [EDGE_KEEPOUT] dp of the left or right edge of the
 * input area is ignored.
 *
 * Pass null for a direction that does nothing in that context.
 */
private const val EDGE_KEEPOUT = 40f
private const val THRESHOLD = 60f

fun Modifier.swipePage(
    onForward: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    enabled: Boolean = true,
): Modifier = this.pointerInput(onForward, onBack, enabled) {
    // The callbacks and enabled are keys, so changing any of them restarts this block; when
    // disabled it ends at once and no gesture is watched.
    if (!enabled) return@pointerInput
    val edgeKeepoutPx = EDGE_KEEPOUT.dp.toPx()
    val thresholdPx = THRESHOLD.dp.toPx()
    awaitEachGesture {
        val down = awaitFirstDown()
        val downTimeMs = System.currentTimeMillis()
        val screenW = size.width.toFloat()
        val downX = down.position.x
        // Example at density 2: the keepout is 80 px, so on a 400 px wide element a down at x 50
        // or 350 is ignored and only 80 to 320 goes on.
        if (downX < edgeKeepoutPx || downX > screenW - edgeKeepoutPx) return@awaitEachGesture

        val swipeOffsetRef = Ref.FloatRef()

        // Null comes back if the pointer lifts or the drag is consumed before horizontal slop is
        // passed, which ends the gesture with no callback.
        val slopChange =
            awaitHorizontalTouchSlopOrCancellation(down.id) { change: PointerInputChange, over: Float ->
                applyDragOffset(swipeOffsetRef, change, over)
            } ?: return@awaitEachGesture

        val totalY = Ref.FloatRef()
        // completed is false when the drag is cancelled or consumed elsewhere instead of ending
        // with a lift.
        val completed =
            horizontalDrag(slopChange.id) { change ->
                swipeOffsetRef.element += change.positionChange().x
                totalY.element += change.positionChange().y
            }
        if (!completed) return@awaitEachGesture
        // Example: 130 px sideways with 40 px vertical passes since 130 > 80; with 70 px vertical
        // it is dropped.
        if (abs(swipeOffsetRef.element) <= abs(totalY.element) * 2f) return@awaitEachGesture

        val durationMs = System.currentTimeMillis() - downTimeMs
        if (durationMs > 700L) return@awaitEachGesture

        // With a threshold of 120 px at density 2, a total of -130 fires onForward and +130 fires
        // onBack; a null callback makes that direction do nothing.
        if (onForward != null && -swipeOffsetRef.element >= thresholdPx) {
            onForward()
        } else if (onBack != null && swipeOffsetRef.element >= thresholdPx) {
            onBack()
        }
    }
}

/**
 * Consumes the change that crossed slop so other handlers see it as taken, and replaces the offset
 * with the overshoot past slop instead of adding to it.
 */
fun applyDragOffset(swipeOffsetRef: Ref.FloatRef, change: PointerInputChange, over: Float) {
    change.consume()
    swipeOffsetRef.element = over
}

/**
 * Initial-pass variant that observes pointer events before children and only
 * consumes them once horizontal travel dominates, so vertical drags stay with
 * a scroller underneath. Drags starting near the left or right edge are ignored.
 */
fun Modifier.swipePageAssertive(
    onForward: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    enabled: Boolean = true,
): Modifier = this.pointerInput(onForward, onBack, enabled) {
    if (!enabled) return@pointerInput
    val edgeKeepoutPx = EDGE_KEEPOUT.dp.toPx()
    val thresholdPx = THRESHOLD.dp.toPx()
    awaitEachGesture {
        val down =
            awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        val downTimeMs = System.currentTimeMillis()
        val screenW = size.width.toFloat()
        val downX = down.position.x
        if (downX < edgeKeepoutPx || downX > screenW - edgeKeepoutPx) {
            return@awaitEachGesture
        }
        var totalX = 0f
        var totalY = 0f
        var pageDrag = false
        val slop = viewConfiguration.touchSlop
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            // If the tracked pointer is absent from an event, the loop ends and nothing fires.
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            if (change.changedToUpIgnoreConsumed()) {
                // A consumed release means another handler claimed it, so the page does not
                // change.
                if (change.isConsumed || !pageDrag) return@awaitEachGesture
                if (abs(totalX) <= abs(totalY) * 2f) return@awaitEachGesture
                val durationMs = System.currentTimeMillis() - downTimeMs
                if (durationMs > 700L) return@awaitEachGesture
                if (onForward != null && -totalX >= thresholdPx) {
                    onForward()
                    return@awaitEachGesture
                }
                if (onBack != null && totalX >= thresholdPx) {
                    onBack()
                    return@awaitEachGesture
                }
                return@awaitEachGesture
            }
            val d = change.positionChange()
            totalX += d.x
            totalY += d.y
            if (!pageDrag) {
                if (abs(totalY) > slop && abs(totalY) >= abs(totalX)) {
                    // Vertical wins while still undecided — give the list the gesture.
                    return@awaitEachGesture
                }
                // Horizontal must pass slop and strictly beat vertical; a tie stays undecided
                // until vertical passes slop.
                if (abs(totalX) > slop && abs(totalX) > abs(totalY)) {
                    pageDrag = true
                }
            }
            if (pageDrag) {
                // Consuming only after the decision leaves earlier moves to children such as a
                // vertical scroller.
                change.consume()
            }
        }
    }
}
