/*
 * Lets content react to the system predictive back gesture. ProvidePredictiveBack creates one
 * progress holder and exposes it through a composition local. TmPredictiveBack writes each back
 * event's progress and swipe edge into that holder, and the two modifiers read it to round
 * corners, shrink and shift content. Outside ProvidePredictiveBack the local is null, so updates
 * are skipped, though onBack still runs.
 */
package com.dorrevo.app.ui

import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellationException

private val LocalPredictiveBack = staticCompositionLocalOf<PredictiveBackProgress?> { null }

private val MAX_CORNER = 28.dp

@Composable
fun ProvidePredictiveBack(content: @Composable (PredictiveBackProgress) -> Unit) {
    // remember keeps one holder across recompositions so the handler and the modifiers share it.
    val progress = remember { PredictiveBackProgress() }
    CompositionLocalProvider(LocalPredictiveBack provides progress) { content(progress) }
}

@Composable
fun TmPredictiveBack(enabled: Boolean = true, onBack: () -> Unit) {
    val progress = LocalPredictiveBack.current
    PredictiveBackHandler(enabled = enabled) { events ->
        try {
            events.collect { event ->
                progress?.progress = event.progress
                progress?.edge = event.swipeEdge
            }
            // The flow completes normally when the gesture is committed; reset runs before onBack.
            progress?.reset()
            onBack()
        } catch (e: CancellationException) {
            progress?.reset()
            throw e
        }
    }
}

@Composable
fun Modifier.predictiveBackClip(holder: PredictiveBackProgress): Modifier {
    val f = holder.progress
    // The radius grows linearly with progress, e.g. 14.dp at 0.5.
    return if (f <= 0f) this else clip(RoundedCornerShape(MAX_CORNER * f))
}

fun Modifier.predictiveBackTransform(holder: PredictiveBackProgress): Modifier = graphicsLayer {
    val f = holder.progress
    if (f <= 0f) return@graphicsLayer
    // At full progress content is 90% size. translationX is 24 times progress, positive only for a
    // left-edge swipe (12 at 0.5) and negative for any other edge.
    val scale = 1f - 0.1f * f
    scaleX = scale
    scaleY = scale
    translationX = (if (holder.edge != BackEventCompat.EDGE_LEFT) -1f else 1f) * f * 24f
}
