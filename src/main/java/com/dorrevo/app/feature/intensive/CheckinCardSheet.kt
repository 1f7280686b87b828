/*
 * Shows the check-in card in a full-height modal sheet and lets the user save or share it as an
 * image. The view model is loaded for the lesson id, and its state feeds CheckinCard, drawn at
 * full 360 by 540 size and then scaled down to fit. Each frame of the card is recorded into one
 * GraphicsLayer before being drawn. The long-press save and the share button both turn that layer
 * into a bitmap on the composition's coroutine scope. They pass it to CheckinCardShare with the
 * same lesson-line label.
 */
package com.dorrevo.app.feature.intensive

import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * The check-in card in a bottom sheet, scaled to fit. A long press saves the card to the gallery;
 * the share row sends it as an image, offered once the card's figures have loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckinCardSheet(
    lessonId: String,
    onDismiss: () -> Unit,
    viewModel: CheckinCardViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // The date is remembered once, so the card and the load call keep the same day for as long as
    // the sheet stays composed, even across midnight.
    val today = remember { LocalDate.now() }
    // Keyed on lessonId, so the load runs again only when the lesson changes, not on each
    // recomposition.
    LaunchedEffect(lessonId) { viewModel.load(lessonId, today) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The card draws into this layer too, so it can be turned into a full-size bitmap.
    val layer = rememberGraphicsLayer()
    // Recomputed on every recomposition from the loaded title, so save and share label the image
    // with the current lesson line.
    val dayLabel = CheckinCardDataKt.lessonLineLabel(lessonId, state.lessonTitle)
    val save: () -> Unit = {
        scope.launch {
            // The bitmap is taken from whatever the layer last recorded. A save before the figures
            // load captures the card as it looks at that moment.
            val ok = CheckinCardShare.saveToGallery(context, layer.toImageBitmap().asAndroidBitmap(), dayLabel)
            Toast.makeText(context, if (ok) "已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show()
        }
    }
    // skipPartiallyExpanded opens the sheet straight to full height, so the card is not cut off by
    // a half-open state.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(
            Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BoxWithConstraints(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // maxWidth is measured inside the 20dp side paddings. A 320dp width gives 320/360
                // ≈ 0.89, while a 400dp width gives 1.11, which is capped to 1, so the card never
                // grows beyond its design size.
                val scale = (maxWidth / CARD_W).coerceAtMost(1f)
                // graphicsLayer scaling does not change layout size, so this Box reserves the
                // scaled footprint. requiredSize then forces the full 360×540 inside it, and
                // centring lines the scaled drawing up with the reserved area.
                Box(Modifier.size(CARD_W * scale, CARD_H * scale), contentAlignment = Alignment.Center) {
                    Box(
                        Modifier
                            .requiredSize(CARD_W, CARD_H)
                            .graphicsLayer {
                                scaleX = scale
                                scaleY = scale
                            }
                            .drawWithContent {
                                // graphicsLayer comes before drawWithContent in the chain, so the
                                // layer records the unscaled card. The exported bitmap therefore
                                // has full size whatever scale is shown on screen.
                                layer.record { this@drawWithContent.drawContent() }
                                drawLayer(layer)
                            }
                            .pointerInput(dayLabel) { detectTapGestures(onLongPress = { save() }) },
                    ) {
                        CheckinCard(lessonId, state, today)
                    }
                }
            }
            RbRow(
                Rb("分享打卡卡", RbStyle.Next, enabled = state.sharePopEnabled) {
                    // Sharing is allowed only once sharePopEnabled is set. Its result is not
                    // checked, unlike save, which shows a toast either way.
                    scope.launch { CheckinCardShare.share(context, layer.toImageBitmap().asAndroidBitmap(), dayLabel) }
                },
            )
        }
    }
}
