/*
 * Renders a practice session for one topic as phase panels that slide horizontally between phases,
 * and reloads the session whenever the topic changes. The view model's ui flow decides what shows:
 * a loading or error view, then a finish body, a cloze challenge, or a lyrics list with a row of
 * actions for that phase. The screen keeps only two overlays of its own, the exit dialog and the
 * rate sheet. The word card sheet is driven by the model's wordSheet field. Closing either leaves
 * at once or asks first, depending on closeWithoutConfirm.
 */
package com.dorrevo.app.feature.intensive

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel
import com.dorrevo.app.ui.TmError
import com.dorrevo.app.ui.TmLoading

/* ---------- Screen (animated phase panels) ---------- */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntensiveScreen(
    topic: String,
    onBack: () -> Unit,
    onUpgrade: () -> Unit,
    onOpenLibrary: () -> Unit,
    onFinish: () -> Unit,
    closeWithoutConfirm: Boolean,
    model: IntensiveViewModel = viewModel(),
    membershipModel: MembershipBadgeViewModel = viewModel(),
) {
    // Runs on first composition and again each time topic changes, so a new topic reloads the
    // session without needing a new screen.
    LaunchedEffect(topic) { model.load(topic) }

    val state by model.ui.collectAsState()
    // Playback is a separate flow, and its playing flag is read only by the Mumble action row.
    val playback by model.playback.collectAsState()
    val phase = state.phase
    val activeIndex = state.activeIndex

    // Plain remember, so both overlay flags are lost if the activity is recreated.
    val exitDialogOpen = remember { mutableStateOf(false) }
    val detailOpen = remember { mutableStateOf(false) }
    // Wraps every recording start.
    val guardRecord: (() -> Unit) -> Unit = { action -> action() }
    // With closeWithoutConfirm set, leaving skips the dialog entirely.
    val requestClose: () -> Unit = {
        if (closeWithoutConfirm) onBack() else exitDialogOpen.value = true
    }

    // System Back closes an open overlay first; on Mumble it goes through the close request.
    BackHandler(enabled = exitDialogOpen.value || detailOpen.value || phase == IntensivePhase.Mumble) {
        // Branch order matters: when the rate sheet and the exit dialog are both open, one Back
        // press closes the sheet and a second closes the dialog.
        when {
            detailOpen.value -> detailOpen.value = false
            exitDialogOpen.value -> exitDialogOpen.value = false
            phase == IntensivePhase.Mumble -> requestClose()
            else -> Unit
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The slide direction comes from enum ordinals. For example, going from ordinal 1 to
        // ordinal 2 is forward, so the new panel enters from +width (the right) and the old one
        // leaves toward -width. Going back mirrors this.
        AnimatedContent(
            targetState = phase,
            transitionSpec = {
                val forward = targetState.ordinal > initialState.ordinal
                slideInHorizontally { width -> if (forward) width else -width } togetherWith
                    slideOutHorizontally { width -> if (forward) -width else width }
            },
        ) { animatedPhase ->
            Column(Modifier.background(MaterialTheme.colorScheme.background).fillMaxSize()) {
                // Loading and error read the live state rather than animatedPhase, so a panel that
                // is still sliding out also switches to them at once.
                if (state.loading) {
                    TmLoading()
                } else if (state.error != null) {
                    TmError(
                        message = state.error ?: "",
                        onRetry = { model.load(topic) },
                    )
                } else {
                    // Branches test animatedPhase, not state.phase, so the outgoing panel keeps
                    // drawing its own phase until the slide ends.
                    if (animatedPhase == IntensivePhase.Finish) {
                        FinishBody(
                            state,
                            model::replayFinishClip,
                            model::nextSentence,
                            onBack,
                            model::openShareSheet,
                            model::restart,
                            requestClose,
                        )
                    } else if (animatedPhase == IntensivePhase.Challenge) {
                        ClozeBody(
                            state,
                            model::selectChallenge,
                            model::playCurrentOriginal,
                            model::openWord,
                            model::nextSentence,
                        )
                        // Placed in the same Column directly under the cloze body, so the actions
                        // sit below the challenge.
                        ChallengeActions(state, model, guardRecord)
                    } else {
                        // weight(1f) makes the list take the leftover height, which keeps the
                        // action row pinned at the bottom. Scrolling follows flings only in Intro.
                        LyricsList(
                            sentences = state.sentences,
                            activeIndex = activeIndex,
                            cnVisible = state.cnVisible,
                            onWord = { w, index -> model.openWord(w, index) },
                            onTapLyric = { index ->
                                when (animatedPhase) {
                                    // In Compare a tap goes to tapCompare with the index. In Intro
                                    // it replays the intro and ignores the index. In every other
                                    // phase it plays that sentence.
                                    IntensivePhase.Compare -> model.tapCompare(index)
                                    IntensivePhase.Intro -> model.playIntro()
                                    else -> model.playSentence(index)
                                }
                            },
                            modifier = Modifier.weight(1f),
                            followFling = animatedPhase == IntensivePhase.Intro,
                        )

                        // Any phase that is not Compare or Intro lands here on the Mumble actions,
                        // the only row given the playing flag and the opener for the rate sheet.
                        when (animatedPhase) {
                            IntensivePhase.Compare -> CompareActions(state, model, activeIndex, guardRecord)
                            IntensivePhase.Intro -> IntroActions(state, model, guardRecord)
                            else -> MumbleActions(
                                state,
                                model,
                                activeIndex,
                                playback.playing,
                                { detailOpen.value = true },
                                guardRecord,
                            )
                        }
                    }
                }
            }
        }
    }

    // Copied to a local so the null check smart-casts it for the sheet content.
    val wordSheet = state.wordSheet
    if (wordSheet != null) {
        // Swiping the sheet away and pressing its close button both call dismissWord. The sheet
        // stays up while wordSheet is non-null.
        ModalBottomSheet(
            onDismissRequest = { model.dismissWord() },
            containerColor = Color.Transparent,
            dragHandle = null,
        ) {
            WordCardSheetContent(
                open = wordSheet,
                loading = state.wordLoading,
                playingWord = state.playingWord,
                error = state.wordError,
                onRetry = { model.retryWord() },
                onClose = { model.dismissWord() },
                onPlayWord = { word -> model.playWord(word) },
                onAddFavorite = { saved -> model.addWordFavorite(saved) },
            )
        }
    }

    if (detailOpen.value) {
        // Receives state.phase, the live phase, and its close callback only clears the local flag.
        RateSheet(state.rate, state.phase, model::setRate) { detailOpen.value = false }
    }

    if (exitDialogOpen.value) {
        // Confirming clears the flag before calling onBack, so the dialog does not stay open if
        // the screen stays composed.
        AlertDialog(
            onDismissRequest = { exitDialogOpen.value = false },
            confirmButton = {
                TextButton(onClick = {
                    exitDialogOpen.value = false
                    onBack()
                }) { Text("Leave") }
            },
            dismissButton = {
                TextButton(onClick = { exitDialogOpen.value = false }) { Text("Stay") }
            },
            text = { Text("Leave this session?") },
        )
    }
}
