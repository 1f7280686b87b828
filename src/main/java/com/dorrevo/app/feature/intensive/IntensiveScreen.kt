/*
 * Builds the Compose screen for one intensive-listening lesson. IntensiveScreen resolves the
 * entitlement gate, loads the lesson into IntensiveViewModel, and shows the sheets and dialogs
 * that its state calls for. LearningScaffold then lays out the header, the phase dashes and the
 * body for the current IntensivePhase. Every phase body reads the same IntensiveUiState and calls
 * back into the view model. Recording starts from those bodies pass through the guardRecord
 * wrapper, which requests the microphone first when needed. Recordings share one map keyed by
 * sentence index, with -3 for the intro's whole passage and -1 for the challenge's. Helpers at the
 * end format rates and part-of-speech text and step between phases.
 */
package com.dorrevo.app.feature.intensive

import android.Manifest
import android.os.SystemClock
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.IosShare
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.Pause
import com.composables.icons.lucide.Play
import com.dorrevo.app.R
import com.dorrevo.app.feature.entitlement.GatePendingScreen
import com.dorrevo.app.feature.entitlement.GateState
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel
import com.dorrevo.app.feature.entitlement.Paywall
import com.dorrevo.app.feature.entitlement.PaywallScreen
import com.dorrevo.app.feature.entitlement.entitlementHardBlocked
import com.dorrevo.app.feature.entitlement.rememberEntitlementGate
import com.dorrevo.app.feature.guest.GuestGateSheet
import com.dorrevo.app.feature.progress.Mood
import com.dorrevo.app.ui.CnSubtitleToggle
import com.dorrevo.app.ui.CopyOnLongPress
import com.dorrevo.app.ui.TOUCH_MIN
import com.dorrevo.app.ui.TmError
import com.dorrevo.app.ui.TmLoading
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmScreen
import com.dorrevo.app.ui.TmSubtle
import com.dorrevo.app.ui.TmTitle
import com.dorrevo.app.ui.swipePageAssertive
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

private val HEAD_MAX_SP: TextUnit = 22.sp
private val COPY_PAD_H = 11.dp
/**
 * Padding, icon size and icon-to-label gap of the word card's save pill (see WordCardSheet).
 */
private val SAVE_PAD_H = 9.dp
private val SAVE_ICON = 14.dp
private val SAVE_GAP = 4.dp
private val GAP_WORD_COPY = 8.dp
/**
 * Aliased to GAP_WORD_COPY, so changing that constant changes both gaps together.
 */
private val GAP_COPY_SAVE = GAP_WORD_COPY
private val GAP_SAVE_SPEAK = 6.dp
private val ROW_FIT_SLACK = GAP_COPY_SAVE

/** Part-of-speech abbreviations mapped to their Chinese names. */
private val POS_CN: Map<String, String> =
    mapOf(
        "n." to "名词",
        "v." to "动词",
        "adj." to "形容词",
        "adv." to "副词",
        "prep." to "介词",
        "conj." to "连词",
        "pron." to "代词",
        "num." to "数词",
        "art." to "冠词",
        "aux." to "助动词",
        "vt." to "动词",
        "vi." to "动词",
        "abbr." to "缩写",
        "int." to "感叹词",
        "interj." to "感叹词",
        "pl." to "复数",
        "vbl." to "动词变形",
        "pref." to "前缀",
        "na." to "名词",
    )

/** Rounded pill showing [text] framed by sparkles, tinted with the theme's tertiary color. */
@Composable
private fun CelebratePill(text: String) {
    val colors = MaterialTheme.colorScheme
    // A 999.dp corner radius is larger than the pill's height, so both ends are always fully
    // rounded, whatever the text size.
    Text(
        text = "✨ $text ✨",
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(colors.tertiary.copy(alpha = 0.16f))
            .padding(horizontal = 16.dp, vertical = 7.dp),
        color = colors.tertiary,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Actions for the Challenge phase, built around a single whole-passage recording. There are three
 * states: the recording circle while a take is awaited or running, a lone record button when no
 * take exists, and two rows of playback, assessment and navigation once one is saved. Every record
 * start is handed to onAction, which in LearningScaffold is guardRecord, so the microphone check
 * runs before startWholeRecord.
 */
@Composable
private fun ColumnScope.ChallengeActions(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    onAction: (() -> Unit) -> Unit,
) {
    // Pause icon while this clip is playing, play icon otherwise.
    fun icon(
        role: ClipRole,
        sentenceIndex: Int,
    ): ImageVector {
        // A clip shows as playing only when the playing clip matches both this role and this index
        // and playback is not paused. A paused clip shows the play icon again.
        val isPlaying = state.playingClip == PlayingClip(role, sentenceIndex) && !state.clipPaused
        return if (isPlaying) Lucide.Pause else Lucide.Play
    }

    // The intro uses -3 in the same recordings map, so the two whole-passage takes never overwrite
    // each other.
    val sIndex = -1 // whole recordings are keyed by -1
    // The recording circle wins over everything else. It shows while a take is awaited, or while
    // recording is running and key -1 has no saved take yet. The early return keeps the playback
    // rows hidden until then.
    if (needsRecordCircle(state, sIndex)) {
        RecordingActions(
            state,
            model,
            onStop = { onAction { model.startWholeRecord(sIndex) } },
        )
        return
    }
    // Only presence in the map is checked; the take's content is not inspected here.
    val has = sIndex in state.recordings
    // No take yet: an idle record button with empty state text. Tapping it starts the whole
    // recording through onAction.
    if (!has) {
        RecordButton(
            recording = false,
            stateText = "",
            onStop = { onAction { model.startWholeRecord(sIndex) } },
        )
        return
    }
    // First row: play my take, play the original passage, and the rerecord cell. The original is
    // tracked under index 0 with the OriginalWhole role, so its icon checks that pair. The play
    // buttons are disabled while any recording is busy.
    RbRow(
        Rb(
            "我的",
            icon = icon(ClipRole.Mine, sIndex),
            enabled = !state.busyRecording,
        ) { model.playMine(sIndex) },
        Rb(
            "原版",
            icon = icon(ClipRole.OriginalWhole, 0),
            enabled = !state.busyRecording,
        ) { model.playOriginalWhole() },
        rerecordCell(state, model) { onAction { model.startWholeRecord(sIndex) } },
    )
    // Second row: assess the -1 take, or move on to the Finish phase. Both are disabled while
    // recording is busy.
    RbRow(
        Rb(
            "测评",
            enabled = !state.busyRecording,
        ) { model.assess(sIndex) },
        Rb("学习成果 ›", style = RbStyle.Next, enabled = !state.busyRecording) {
            model.goTo(
                IntensivePhase.Finish
            )
        },
    )
}

/**
 * Actions for the Compare phase. A hint line sits above the per-sentence grid for the current
 * index, followed by a row that assesses the sentence, assesses the whole chunk once every
 * sentence is recorded, or moves on to Challenge.
 */
@Composable
private fun ColumnScope.CompareActions(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    index: Int,
    onAction: (() -> Unit) -> Unit,
) {
    // The paused hint needs three things: paused or single-shot mode, no recording in progress,
    // and an idle step. Otherwise the looping hint shows, and failing both the text is a single
    // space, so the subtle line is still rendered.
    val compareHint =
        when {
            (state.comparePaused || state.compareSingleShot) &&
                    !state.busyRecording &&
                    state.step == SentenceStep.Idle -> "已暂停 · 点当前那一句继续"
            state.compareLooping -> "循环对比中 · 点当前那一句可暂停"
            else -> " "
        }
    TmSubtle(compareHint)
    SentenceGrid(state, model, index, onAction)
    // Counts the sentence indices that have a take. For example, 5 sentences with takes at 0, 2
    // and 3 give 3. Keys outside the sentence range, such as -1 or -3, are not counted.
    val nRecorded = state.sentences.indices.count { i -> i in state.recordings }
    // The sentence assessment needs a take for the current index and no recording in progress.
    val nRecordedOk = !state.busyRecording && index in state.recordings
    val testLabel =
        when {
            // 1..<n covers 1 through n-1, so progress appears only for partial coverage. With 5
            // sentences and 3 recorded the label is "测评段 3/5". With 0 or all 5 recorded it is the
            // plain label.
            nRecorded in 1..<state.sentenceCount -> "测评段 $nRecorded/${state.sentenceCount}"
            else -> "测评段"
        }
    // The chunk assessment needs every sentence recorded. The sentenceCount > 0 check keeps an
    // empty lesson, where 0 == 0, from enabling it.
    val canTestChunk =
        !state.busyRecording &&
                state.sentenceCount > 0 &&
                nRecorded == state.sentenceCount
    RbRow(
        Rb(
            "测评句",
            enabled = nRecordedOk,
        ) { model.assess(index) },
        Rb(testLabel, enabled = canTestChunk) { model.assessMergedSentences() },
        Rb("去挖空 ›", style = RbStyle.Next, enabled = !state.busyRecording) {
            // Leaves Compare for Challenge, even when some sentences have no take.
            model.goTo(
                IntensivePhase.Challenge
            )
        },
    )
}

/** Finish view of a lesson: day pill, check-in status, result rows, mood and the closing actions. */
@Composable
private fun ColumnScope.FinishBody(
    state: IntensiveUiState,
    onRetry: () -> Unit,
    onMood: (Mood) -> Unit,
    onNext: () -> Unit,
    onRowPlay: (ResultRow) -> Unit,
    onShare: () -> Unit,
    onDone: () -> Unit,
) {
    // Weighted to take the height left in the parent column, and scrollable when the content is
    // taller.
    Column(
        Modifier.weight(1f).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No lesson id means no day pill.
        state.lessonId?.let { CelebratePill(dayLabelOf(it)) }
        Spacer(Modifier.height(6.dp))
        TmTitle("这一课听完了")
        // The first match wins: completed, then completing, then blocked as ahead of an earlier
        // lesson, then failed with a retry. Any other combination, such as all flags false before
        // the check-in starts, also shows the in-progress text.
        when {
            state.completed -> TmSubtle("已记入今天的学习")
            state.completing -> TmSubtle("正在打卡…")
            state.completeAheadOf != null -> TmSubtle("这一课超前了，先学完 ${dayLabelOf(state.completeAheadOf)} 才会计入打卡")
            // Only the failure branch offers a retry, and it calls onRetry (retryComplete in
            // LearningScaffold).
            state.completeFailed -> {
                TmSubtle("打卡没发出去")
                TextButton(onClick = onRetry) { Text("重试", color = TmAccentInk, fontWeight = FontWeight.SemiBold) }
            }
            else -> TmSubtle("正在打卡…")
        }

        // Result players appear only when the view model supplied rows.
        if (state.resultRows.isNotEmpty()) {
            Spacer(Modifier.height(24.dp))
            Column(
                Modifier.fillMaxWidth().widthIn(max = 340.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // A row is highlighted when playingRow equals it. All rows share the one
                // resultPaused flag, and only the After row gets the share callback, so no other
                // row shows a share button.
                state.resultRows.forEach { rowState ->
                    ResultPlayerRow(
                        state = rowState,
                        playing = state.playingRow == rowState.row,
                        playbackPaused = state.resultPaused,
                        onPlayAction = { onRowPlay(rowState.row) },
                        shareExporting = state.sharingResult,
                        onShare = if (rowState.row == ResultRow.After) onShare else null,
                    )
                }
            }
        }

        // The mood picker appears only after check-in completes and until a mood is submitted.
        // Then the thank-you line below replaces it.
        if (state.completed && !state.moodDone) {
            Spacer(Modifier.height(28.dp))
            MoodRow(onMood)
        }
        if (state.moodDone) {
            Spacer(Modifier.height(28.dp))
            TmSubtle("已记录，明天见 👋")
        }

        // Pushes the closing actions to the bottom of the column.
        Spacer(Modifier.weight(1f))
        // The done button appears only after completion. LearningScaffold wires onDone to
        // onKeepListen, which shows the check-in card and pauses playback.
        if (state.completed) {
            Spacer(Modifier.height(12.dp))
            Box(
                Modifier
                    .fillMaxWidth()
                    .widthIn(max = 340.dp)
                    .height(46.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable(onClick = onDone),
                contentAlignment = Alignment.Center,
            ) {
                Text("今天完成", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        // The next-lesson action needs both completion and a known next lesson id.
        if (state.completed && state.nextLessonId != null) {
            Spacer(Modifier.height(12.dp))
            TextButton(onClick = onNext) { GotItButton() }
        }
        Spacer(Modifier.height(8.dp))
    }
}

// Main intensive-screen composable: it resolves the entitlement gate,
// sets up the view model and its effects, and lays out the rate, word
// card, assess, paywall, guest gate and checkin card sheets.
@Composable
fun IntensiveScreen(
    lessonId: String,
    onBack: () -> Unit,
    onRegister: () -> Unit,
    onNextSkipped: () -> Unit = onBack,
    onSkipComprehension: () -> Unit = onNextSkipped,
    rewardRevealTrigger: Boolean = false,
    viewModel: IntensiveViewModel = hiltViewModel(),
    badgeViewModel: MembershipBadgeViewModel = hiltViewModel(),
) {
    // Bumped to re-run the entitlement check and reload the lesson.
    var gateRetry by remember(lessonId) { mutableIntStateOf(0) }
    // The lesson id is paired with gateRetry as one key, so bumping the counter asks the gate to
    // re-evaluate the same lesson. The second argument is true only for the lesson id "day0".
    val entitlementGate =
        rememberEntitlementGate(
            rewardRevealTrigger,
            lessonId == "day0",
            lessonId to gateRetry,
            badgeViewModel,
        )
    // Keyed by lessonId, so an open paywall dialog is reset when another lesson is shown.
    var paywallVisible by remember(lessonId) { mutableStateOf(false) }
    val badgeView by badgeViewModel.view.collectAsState()
    // Blocked shows the full paywall in place of the lesson. Its retry bumps gateRetry, which
    // re-checks the gate and, once past it, reloads through the LaunchedEffect below. The early
    // return means nothing below is composed and no lesson load starts.
    if (entitlementGate == GateState.Blocked) {
        PaywallScreen(Paywall.Reason.LOCKED, onBack, { gateRetry++ }, onRegister)
        return
    }
    // While the gate is undecided only the pending screen shows, so no lesson load starts yet.
    if (entitlementGate == GateState.Pending) {
        GatePendingScreen(onBack)
        return
    }
    val state by viewModel.state.collectAsState()
    // Saveable, unlike the rate and paywall flags, so an open check-in card survives recreation
    // such as rotation.
    var checkinCardVisible by rememberSaveable { mutableStateOf(false) }
    val playback by viewModel.playback.collectAsState()
    // Reloads whenever the lesson changes or a gate retry bumps the counter.
    LaunchedEffect(lessonId, gateRetry) {
        viewModel.load(lessonId)
    }

    // Keyed by Unit, so leave() runs once, when the screen leaves composition, not when the lesson
    // changes.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.leave()
        }
    }
    // Only ON_STOP is handled. Returning to the foreground does not resume playback.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Stop playback when the screen leaves the foreground.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) viewModel.pause()
        }
        // The observer is removed on dispose. If the lifecycle owner changes, the old owner stops
        // being observed before the new one is registered.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Back first closes an open word card. Only without one does it leave the screen.
    TmPredictiveBack {
        if (state.wordCard != null) viewModel.closeWordCard() else onBack()
    }
    // The permission result becomes the listening flag directly, so a denial turns listening off.
    val micPermission =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.setCompareListening(granted)
        }
    // Turning compare listening on first asks for the microphone.
    val setCompareListening: (Boolean) -> Unit =
        remember(viewModel) {
            { enabled ->
                if (enabled) {
                    // Enabling always goes through the permission request, even when already
                    // granted. The launcher's result callback does the actual enabling.
                    micPermission.launch(Manifest.permission.RECORD_AUDIO)
                } else {
                    // Disabling needs no permission and applies at once.
                    viewModel.setCompareListening(false)
                }
            }
        }
    // Each listed key re-runs the check, so a change in phase, step, pause state, word card, guest
    // gate and so on gives the auto start another chance. The view model's canAutoCompareNow() has
    // the final say, and the loop starts from the current sentence.
    LaunchedEffect(
        state.phase,
        state.sentenceCount,
        state.compareLooping,
        state.step,
        state.compareGaveUp,
        state.comparePaused,
        state.wordCard != null,
        state.guestGate,
    ) {
        // Start the compare loop automatically once the sentence is idle.
        if (!state.compareLooping &&
            state.step == SentenceStep.Idle &&
            viewModel.canAutoCompareNow()
        ) {
            viewModel.startCompareLoop(state.currentIndex)
        }
    }
    // autoStart() is invoked again each time the phase, the loading flag or the sentence count
    // changes; any guarding against repeats is up to the view model.
    LaunchedEffect(state.phase, state.loading, state.sentenceCount) {
        viewModel.autoStart()
    }
    // Local, unsaved flag. LearningScaffold opens the sheet through onShowRate and the sheet's
    // dismiss clears it.
    var rateVisible by remember { mutableStateOf(false) }
    if (rateVisible) {
        RateSheet(
            state.rate,
            state.phase,
            viewModel::setRate,
            { rateVisible = false },
        )
    }
    // The sheet exists only while state.wordCard is non-null, so closing means clearing it through
    // closeWordCard. The speak action reads the card's display text.
    state.wordCard?.let { card ->
        WordCardSheet(
            card,
            { viewModel.speakWord(card.result.display) },
            viewModel::toggleWord,
            viewModel::closeWordCard,
        )
    }
    // The assess sheet follows state.assess the same way. The upgrade and continue actions are
    // built as nullable callbacks, so the sheet can hide them.
    state.assess?.let { assess ->
        // Offered only when the membership is hard-blocked.
        val onUpgrade: (() -> Unit)? =
            if (!rewardRevealTrigger && entitlementHardBlocked(badgeView)) {
                { paywallVisible = true }
            } else {
                // No upgrade while the reward-reveal trigger is set, or when the badge is not
                // hard-blocked.
                null
            }
        // Chapter assessments have no continue action.
        val onContinue: (() -> Unit)? =
            if (assess.chapter) {
                // A null callback tells AssessSheet there is nothing to continue to.
                null
            } else {
                {
                    // Closes the sheet first, then resumes reading from the sentence that was
                    // current when this lambda was built.
                    viewModel.closeAssess()
                    viewModel.continueRead(state.currentIndex)
                }
            }
        // Retry passes the same assess value back to the view model.
        AssessSheet(
            assess,
            viewModel::grantAssessConsent,
            { viewModel.retryAssess(assess) },
            viewModel::echoWord,
            onContinue,
            viewModel::closeAssess,
            onUpgrade,
        )
    }
    // Full-width dialog over the lesson. Each paywall action only closes it, so the lesson state
    // underneath is unchanged.
    if (paywallVisible) {
        Dialog(
            onDismissRequest = { paywallVisible = false },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            PaywallScreen(
                Paywall.Reason.LOCKED,
                { paywallVisible = false },
                { paywallVisible = false },
                { paywallVisible = false },
            )
        }
    }
    // Copied to a local val so the null check smart-casts for the call below.
    val guestGate = state.guestGate
    if (guestGate != null) {
        GuestGateSheet(
            guestGate,
            {
                // The gate is dismissed before navigating to registration, so it does not show
                // again when the user returns.
                viewModel.dismissGuestGate()
                onRegister()
            },
            viewModel::dismissGuestGate,
        )
    }
    // Recomputed from the playback position on each recomposition, and drives the lyric highlight.
    val activeIndex = viewModel.activeIndex(playback.positionMs)
    // A forward swipe continues from the current sentence. A back swipe on the first sentence
    // leaves the screen; elsewhere it seeks back one sentence.
    val swipeNext = { viewModel.continueRead(state.currentIndex) }
    val swipeBack = {
        if (state.currentIndex == 0) onBack() else viewModel.seekSentence(false)
    }
    val sideReading = Modifier.swipePageAssertive(swipeNext, swipeBack)
    // Page swipes stay off while loading or showing an error.
    val pageSwipe =
        if (state.loading || state.error != null) {
            Modifier
        } else {
            sideReading
        }
    // The scaffold is placed inside TmScreen together with the page-swipe modifier chosen above.
    TmScreen(pageSwipe, false, 8, 22) {
        LearningScaffold(
            state = state,
            lessonId = lessonId,
            highlightIndex = activeIndex,
            progress = playback.positionMs,
            wrapUpPage = rewardRevealTrigger,
            onBack = onBack,
            onNext = onNextSkipped,
            onShowRate = { rateVisible = true },
            onKeepListen = {
                checkinCardVisible = true
                viewModel.pause()
            },
            onSetCompareListening = setCompareListening,
            model = viewModel,
        )
    }
    // Closing the card also calls onSkipComprehension. That defaults to onNextSkipped, which in
    // turn defaults to onBack.
    if (checkinCardVisible) {
        CheckinCardSheet(
            lessonId,
            {
                checkinCardVisible = false
                onSkipComprehension()
            },
        )
    }
}

/* ---------- Intro actions ---------- */

// The intro's whole-passage recording is kept under index -3.
@Composable
private fun ColumnScope.IntroActions(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    guardRecord: (() -> Unit) -> Unit,
) {
    // Same playing test as in the challenge, but with the Material icons.
    fun icon(role: ClipRole, index: Int): ImageVector =
        if (state.playingClip == PlayingClip(role, index) && !state.clipPaused) {
            Icons.Filled.Pause
        } else {
            Icons.Filled.PlayArrow
        }

    // Recording circle first: awaiting a take, or recording with no saved take under -3. Stopping
    // goes through guardRecord too.
    if (needsRecordCircle(state, -3)) {
        RecordingActions(state, model) { guardRecord { model.startWholeRecord(-3) } }
        return
    }
    // With a take saved: two rows of playback, assessment and the move to Mumble, all disabled
    // while recording is busy.
    if (state.recordings.containsKey(-3)) {
        val enabled = !state.busyRecording
        RbRow(
            Rb("我的", enabled = enabled, icon = icon(ClipRole.Mine, -3)) { model.playMine(-3) },
            Rb("原版", enabled = enabled, icon = icon(ClipRole.OriginalWhole, 0)) { model.playOriginalWhole() },
            rerecordCell(state, model) { guardRecord { model.startWholeRecord(-3) } },
        )
        // The forward action goes to the Mumble phase directly, not through nextPhase.
        RbRow(
            Rb("测评", enabled = enabled) { model.assess(-3) },
            Rb("碎碎念精听 ›", style = RbStyle.Next, enabled = enabled) { model.goTo(IntensivePhase.Mumble) },
        )
        return
    }
    // No take yet: an idle record button with the listen-then-record caption as its state text.
    RecordButton(false, "听完点击录音") { guardRecord { model.startWholeRecord(-3) } }
}

/**
 * Lesson header row. Back-step and home glyphs sit on the left, the single-line ellipsized title
 * takes the remaining width in the middle, and the Chinese-subtitle toggle plus the next-step
 * glyph sit on the right.
 */
@Composable
private fun LessonHeader(
    lessonTitle: String,
    cnSubtitle: Boolean,
    onBackStep: () -> Unit,
    onBackLesson: () -> Unit,
    onNextStep: () -> Unit,
    onToggleCn: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(0.dp), verticalAlignment = Alignment.CenterVertically) {
            NavGlyph("‹", "返回上一阶段", onBackStep)
            NavGlyph("🏠", "回到课程页", onBackLesson)
        }
        Text(lessonTitle, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f).padding(horizontal = 6.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(0.dp), verticalAlignment = Alignment.CenterVertically) {
            CnSubtitleToggle(cnSubtitle, onToggleCn)
            // The title text decides this. LearningScaffold passes state.phase.label, so the next
            // glyph is hidden only on the Finish phase.
            if (lessonTitle != IntensivePhase.Finish.label) {
                NavGlyph("›", "进入下一阶段", onNextStep)
            } else {
                // Keeps the title centred where the next-step glyph would be.
                Spacer(Modifier.width(TOUCH_MIN))
            }
        }
    }
}

/**
 * Mood prompt with one chip per Mood entry, showing its emoji and wire text. Tapping a chip
 * reports that entry through onPick.
 */
@Composable
private fun MoodRow(onPick: (Mood) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("今天学得怎么样？", fontSize = 13.sp, fontWeight = FontWeight.Medium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(10.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Chips are laid out in a single row in Mood's declaration order.
            Mood.entries.forEach { Text(it.emoji + " " + it.wire, fontSize = 13.sp, fontWeight = FontWeight.Medium, modifier = Modifier.clip(RoundedCornerShape(14.dp)).background(MaterialTheme.colorScheme.surfaceVariant).clickable { onPick(it) }.padding(horizontal = 14.dp, vertical = 10.dp)) }
        }
    }
}

// onComplete runs the given action once recording is allowed.
@Composable
private fun ColumnScope.MumbleActions(state: IntensiveUiState, model: IntensiveViewModel, currentIndex: Int, autoAdvance: Boolean, onAutoAdvance: () -> Unit, onComplete: (() -> Unit) -> Unit) {
    // The circle check uses state.currentIndex, while the grid and next pill below use the
    // currentIndex argument. LearningScaffold passes the same value for both.
    if (needsRecordCircle(state, state.currentIndex)) {
        // The next-sentence pill rides beside the circle only while a take is awaited. Once
        // recording starts it disappears.
        val trailing: (@Composable () -> Unit)? =
            if (state.step == SentenceStep.AwaitingRecord) {
                { NextPill(state, model, currentIndex) }
            } else {
                null
            }
        // The record start is wrapped in onComplete, which is guardRecord in LearningScaffold.
        RecordingActions(state, model, trailing, { onComplete { model.startRecord(state.currentIndex) } })
        return
    }
    // After playback has stopped and the current sentence has a take, the grid and an assess /
    // next row replace the transport controls.
    if (state.step != SentenceStep.Playing && state.recordings.containsKey(state.currentIndex)) {
        SentenceGrid(state, model, currentIndex, onComplete)
        val enabled = !state.busyRecording
        RbRow(
            Rb("测评", enabled = enabled, onClick = { model.assess(currentIndex) }),
            Rb("下一句 ›", RbStyle.Next, enabled, onClick = { advance(state, model, currentIndex) }),
        )
        // Returning here keeps the progress bar and transport row out.
        return
    }
    // Otherwise the sentence is still to be heard: a progress bar from the shared playback flow
    // and the transport row. Its last action advances to the next sentence, or to the next phase.
    val playback by model.playback.collectAsState()
    ProgressBar(playback.positionMs, playback.durationMs)
    TransportRow(autoAdvance, formatRate(state.rate), onAutoAdvance, model::seekBy, model::togglePlay, { advance(state, model, currentIndex) })
}

/** 文字图标按钮：字符本身撑不起热区，用 TOUCH_MIN 撑出最小可点尺寸，cd 作为无障碍描述。 */
@Composable
private fun NavGlyph(glyph: String, cd: String, onClick: () -> Unit) {
    // Clip runs before clickable, so the ripple is circular. sizeIn sets the minimum touch size,
    // and wrapContentSize then centres the small glyph inside it.
    Text(
        text = glyph,
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClickLabel = cd, onClick = onClick)
            .semantics { contentDescription = cd }
            .sizeIn(minWidth = TOUCH_MIN, minHeight = TOUCH_MIN)
            .wrapContentSize(Alignment.Center)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 17.sp,
    )
}

/** 主区下一句胶囊：到最后一句时显示"逐句对比 ›" */
@Composable
private fun NextPill(state: IntensiveUiState, model: IntensiveViewModel, sentenceIndex: Int) {
    // Last when index >= count - 1. With 4 sentences, index 3 is last and the pill turns into the
    // filled "逐句对比 ›" button. With 0 sentences every index from -1 upward counts as last.
    val isLast = sentenceIndex >= state.sentenceCount - 1
    val colors = MaterialTheme.colorScheme
    val nextLabel = if (isLast) "逐句对比 ›" else "下一句 ›"
    // Filled with the primary color on the last sentence, and outlined with a faint border
    // otherwise. Either way the tap goes through advance(), which plays the next sentence or moves
    // to the next phase.
    Text(
        text = nextLabel,
        modifier = Modifier
            .clip(CircleShape)
            .background(if (isLast) colors.primary else Color.Transparent)
            .then(if (!isLast) Modifier.border(1.dp, colors.onSurface.copy(alpha = 0.12f), CircleShape) else Modifier)
            .clickable { advance(state, model, sentenceIndex) }
            .padding(horizontal = 14.dp, vertical = 10.dp),
        color = if (isLast) Color.White else colors.onSurfaceVariant,
        fontSize = 13.5.sp,
        fontWeight = FontWeight.SemiBold,
        softWrap = false,
        maxLines = 1,
    )
}

/** 提示文字行，右侧带一个操作按钮。 */
@Composable
private fun NoticeRow(line: String, onAction: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = line,
            style = MaterialTheme.typography.bodySmall,
        )
        // The button only reports through onAction. LearningScaffold wires it to dismissNotice.
        TextButton(onClick = onAction) {
            Text("知道了")
        }
    }
}

/**
 * One dash per IntensivePhase, in declaration order. Dashes up to and including the active phase
 * are tinted, and tapping any other dash jumps straight to that phase.
 */
@Composable
private fun PhaseDashes(activePhase: IntensivePhase, onPick: (IntensivePhase) -> Unit) {
    val colors = MaterialTheme.colorScheme
    // 每段短线带 contentDescription，读屏能知道第几个阶段、共几个、是否当前。
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Tinting goes by ordinal: with the third phase active (ordinal 2) the first three dashes
        // are tinted. The active dash is not clickable.
        IntensivePhase.entries.forEach { phase ->
            val active = phase == activePhase
            // A 24dp tall box is the touch area for the 3dp bar drawn inside it.
            Box(
                modifier = Modifier.weight(1f).height(24.dp)
                    .clickable(enabled = !active) { onPick(phase) }
                    .semantics { contentDescription = "第 ${phase.ordinal + 1} 个阶段，共 ${IntensivePhase.entries.size} 个：${phase.label}${if (active) "，当前" else ""}" }
                    .wrapContentHeight(),
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(3.dp)
                        .background(if (phase.ordinal <= activePhase.ordinal) colors.tertiary else colors.surfaceVariant),
                )
            }
        }
    }
}

/** 播放下一句；已是最后一句时进入下一阶段。 */
private fun advance(state: IntensiveUiState, model: IntensiveViewModel, index: Int) {
    // With 5 sentences, index 3 plays sentence 4. At index 4, next is 5, which fails the check, so
    // the phase advances instead. An empty lesson always advances.
    val next = index + 1
    if (next < state.sentenceCount) {
        model.playSentence(next)
        return
    }
    // nextPhase stops at the last entry, so advancing on the final phase stays there.
    model.goTo(nextPhase(state.phase))
}

/** 按当前阶段给出提示文案；其余阶段为空。 */
private fun awaitingCaption(state: IntensiveUiState): String {
    val phase = state.phase
    return when (phase) {
        IntensivePhase.Intro -> "\u542c\u5b8c\u70b9\u51fb\u5f55\u97f3"
        IntensivePhase.Mumble -> "\u70b9\u51fb\u5f55\u97f3"
        else -> ""
    }
}

// A ruler of the speed steps: one tick per step, a marker over the selected one and labels
// under the first, middle and last step. Tapping or dragging horizontally picks the nearest step.
@Composable
private fun RateRuler(rate: Float, onRateChange: (Float) -> Unit) {
    // The ruler reads its steps directly from IntensivePrefs.STEPS; nothing is passed in.
    val steps = IntensivePrefs.STEPS
    // Index of the step closest to the current rate.
    val selected = remember(rate, steps) {
        // Nearest step by absolute difference, with ties going to the lower index. With
        // hypothetical steps [0.5, 0.75, 1.0, 1.25], a rate of 1.1 picks index 2 (0.1 away,
        // against 0.15). Empty steps give null, which falls back to 0.
        steps.indices.minByOrNull { abs(steps[it] - rate) } ?: 0
    }
    val accent = MaterialTheme.colorScheme.primary
    val tickColor = MaterialTheme.colorScheme.onSurfaceVariant
    val textMeasurer = rememberTextMeasurer()
    val labelStyle = MaterialTheme.typography.labelSmall.copy(color = tickColor)
    val haptics = LocalHapticFeedback.current
    val inset = 8.dp
    val tickTop = 22.dp
    val majorTick = 18.dp
    val minorTick = 11.dp
    val labelTop = 46.dp
    // Labelled steps: first, middle and last.
    val labelled = remember(steps) { listOf(0, steps.lastIndex / 2, steps.lastIndex).distinct() }
    // Held as updated state so the remembered pick lambda, and the pointerInput blocks keyed only
    // by steps, always read the latest selection and callback without restarting gesture
    // detection.
    val selectedState = rememberUpdatedState(selected)
    val onRateChangeState = rememberUpdatedState(onRateChange)
    // Maps a position along the usable width to the nearest step and reports it when it differs.
    val pick = remember(steps, selectedState, haptics, onRateChangeState) {
        { x: Float, width: Float ->
            if (width > 0f) {
                // Scales the position to a step and rounds it. With 5 steps and 300 px usable
                // width, x = 170 gives 170 / 300 × 4 = 2.27, which rounds to 2. Taps inside the
                // inset give negative or too-large x, which coerceIn clamps to the first or last
                // step.
                val index = (x / width * (steps.size - 1)).roundToInt().coerceIn(steps.indices)
                // Reports only when the step changes, so dragging within one step gives no
                // repeated haptic tick and no repeated callback.
                if (index != selectedState.value) {
                    haptics.performHapticFeedback(HapticFeedbackType(9))
                    onRateChangeState.value(steps[index])
                }
            }
        }
    }
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .semantics {
                contentDescription = "播放倍速"
                stateDescription = formatRate(steps[selected])
                progressBarRangeInfo = ProgressBarRangeInfo(
                    selected.toFloat(),
                    0f..(steps.size - 1).toFloat(),
                    steps.size - 2
                )
                setProgress { value ->
                    onRateChange(steps[value.roundToInt().coerceIn(steps.indices)])
                    true
                }
            }
            .pointerInput(steps) {
                // Tap x is measured from the inset, so it lines up with the ticks drawn below.
                val insetPx = inset.toPx()
                detectTapGestures(onTap = { offset ->
                    pick(offset.x - insetPx, size.width - 2 * insetPx)
                })
            }
            .pointerInput(steps) {
                val insetPx = inset.toPx()
                // Every drag move reports its absolute position, so the step follows the finger
                // rather than accumulating deltas.
                detectHorizontalDragGestures { change, _ ->
                    pick(change.position.x - insetPx, size.width - 2 * insetPx)
                }
            }
    ) {
        val insetPx = inset.toPx()
        val usable = size.width - 2 * insetPx
        // Fewer than 2 steps would divide by zero in span, so nothing is drawn. The same happens
        // when the insets use up the whole width.
        if (steps.size >= 2 && usable > 0f) {
            // Even spacing across the usable width. For example, width 316 px with 8 px insets
            // gives usable 300. With 5 steps, span is 75, so tick 2 sits at 2 × 75 + 8 = 158.
            val span = usable / (steps.size - 1)
            val top = tickTop.toPx()
            for (index in steps.indices) {
                val x = index * span + insetPx
                val isLabelled = index in labelled
                val isSelected = index == selected
                // Selected ticks take the accent color, labelled ticks the full tick color, and
                // the rest a 60% tint.
                val color = if (isSelected) accent else if (isLabelled) tickColor else tickColor.copy(alpha = 0.6f)
                // Labelled ticks are drawn long and the rest short. The selected tick is thicker
                // regardless of its length.
                drawLine(
                    color = color,
                    start = Offset(x, top),
                    end = Offset(x, (if (isLabelled) majorTick else minorTick).toPx() + top),
                    strokeWidth = (if (isSelected) 3.dp else 1.5.dp).toPx(),
                    cap = StrokeCap.Round
                )
            }
            // Downward-pointing marker above the selected tick.
            val markerX = selected * span + insetPx
            val halfWidth = 7.dp.toPx()
            val markerHeight = 8.dp.toPx()
            // The triangle is markerHeight tall and 14dp wide. Its base runs 3dp plus markerHeight
            // above the tick tops and its apex points down to 3dp above them, leaving a small gap
            // over the tick.
            val base = top - markerHeight
            val marker = Path().apply {
                moveTo(markerX - halfWidth, base - 3.dp.toPx())
                lineTo(markerX + halfWidth, base - 3.dp.toPx())
                lineTo(markerX, top - 3.dp.toPx())
                close()
            }
            drawPath(marker, color = accent)
            // Labels reuse formatRate without the "×" suffix and are centred under their tick by
            // subtracting half the measured width.
            for (index in labelled) {
                val layout = textMeasurer.measure(
                    AnnotatedString(formatRate(steps[index]).removeSuffix("×")),
                    labelStyle
                )
                val x = index * span + insetPx - layout.size.width / 2f
                drawText(layout, topLeft = Offset(x, labelTop.toPx()))
            }
        }
    }
}

// Bottom sheet showing the current speed and the ruler to change it.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RateSheet(rate: Float, phase: IntensivePhase, onRateChange: (Float) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Speed",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
            Text(
                formatRate(rate),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 34.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // The note appears only in Compare. The ruler still changes the stored rate there.
            if (phase == IntensivePhase.Compare) {
                TmSubtle("对比阶段按 1× 播（原声被调过速就没法比了），你选的值会留到别的阶段。")
            }
            // The ruler gets the raw callback, so each new step is applied as soon as it is
            // picked.
            RateRuler(rate, onRateChange)
        }
    }
}

/**
 * Shared recording circle for the phases. It shows the awaiting caption before a take, then an
 * elapsed timer and a live mic level while recording, with an optional trailing widget at the
 * right edge. Stopping an active take always goes to the view model's stopRecord.
 */
@Composable
private fun RecordingActions(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    extra: (@Composable () -> Unit)? = null,
    onStop: (() -> Unit)?,
) {
    val awaiting = state.step == SentenceStep.AwaitingRecord
    // Mic level is collected on every composition of this circle, but only passed on while
    // recording.
    val sumVolume by model.getMicLevel().collectAsState()
    // The timer runs only in the Recording step. It reads 0 while awaiting or stopping.
    val elapsed = rememberRecordSeconds(state.step == SentenceStep.Recording)
    Box(Modifier.fillMaxWidth()) {
        // Awaiting shows the phase caption, and Stopping shows a wrap-up line. Anything else shows
        // elapsed time: 75 s reads "1:15 · 再点结束".
        val stateText = when {
            awaiting -> awaitingCaption(state)
            state.step == SentenceStep.Stopping -> "正在收尾…"
            else -> "${mmss(elapsed)} · 再点结束"
        }
        // Any step other than awaiting counts as recording, so the Stopping step still draws the
        // active circle.
        RecordButton(
            recording = !awaiting,
            stateText = stateText,
            hint = state.recordActionEnabled,
            sumVolume = if (awaiting) null else sumVolume,
            // 等待录音时沿用调用方的回调；录音中由 ViewModel 结束录音
            onStop = if (awaiting) onStop else model::stopRecord,
        )
        // The trailing widget is overlaid on the right edge of the same box rather than placed in
        // a row.
        if (extra != null) {
            Box(Modifier.align(Alignment.CenterEnd).padding(end = 16.dp, bottom = 20.dp)) {
                extra()
            }
        }
    }
}

//播放按钮、左侧标签、时长以及分享按钮。
// 这些控件的可见性、可用性和推进行为由调用方通过根状态与回调传入。
@Composable
private fun ResultPlayerRow(
    state: ResultRowState,
    playing: Boolean,
    playbackPaused: Boolean,
    onPlayAction: () -> Unit,
    shareExporting: Boolean = false,
    onShare: (() -> Unit)? = null,
) {
    val cs = MaterialTheme.colorScheme
    val accent = state.accentColor
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(if (playing) cs.tertiary.copy(alpha = 0.18f) else cs.surfaceVariant)
            .clickable(onClick = onPlayAction)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Accent rows get a filled primary circle and the others a faint tertiary one. The icon
        // tint follows the same choice.
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(if (accent) cs.primary else cs.tertiary.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center,
        ) {
            // Pause shows only for the row that is playing and not paused. A paused row shows play
            // plus the "已暂停" tag below.
            val showPause = playing && !playbackPaused
            Icon(
                if (showPause) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                if (showPause) "暂停" else "播放",
                modifier = Modifier.size(18.dp),
                tint = if (accent)
                    cs.onPrimary
                else cs.tertiary,
            )
        }
        Spacer(Modifier.width(12.dp))
        Text(
            state.row.label,
            modifier = Modifier.weight(1f),
            color = cs.onSurface,
            fontSize = 14.sp,
            fontWeight = if (state.accentColor) FontWeight.Bold else FontWeight.SemiBold,
        )
        if (playing && playbackPaused) {
            Text("已暂停", color = cs.tertiary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.width(10.dp))
        }
        // A missing duration shows a dash.
        Text(state.duration ?: "—", color = cs.onSurfaceVariant, fontSize = 13.sp)
        // The share button needs both the After row and a callback. FinishBody supplies the
        // callback only for After.
        if (state.row == ResultRow.After && onShare != null) {
            Spacer(Modifier.width(10.dp))
            // Disabled while the row has no recording available or an export is running. The tint
            // alpha drops with it.
            val enabled = state.available && !shareExporting
            Box(
                modifier = Modifier
                    .size(38.dp, 34.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(cs.tertiary.copy(alpha = if (enabled) 0.1f else 0.04f))
                    .border(1.dp, cs.tertiary.copy(alpha = if (enabled) 0.55f else 0.2f), RoundedCornerShape(10.dp))
                    .clickable(enabled = enabled, onClickLabel = "分享这段录音", onClick = { onShare() }),
                contentAlignment = Alignment.Center,
            ) {
                // The hourglass and its label replace the share icon for the whole export.
                Icon(
                    if (shareExporting) Icons.Filled.HourglassEmpty else Icons.Filled.IosShare,
                    if (shareExporting) "正在导出" else "分享",
                    modifier = Modifier.size(16.dp),
                    tint = cs.tertiary.copy(alpha = if (enabled) 1f else 0.45f),
                )
            }
        }
    }
}

/** Row of per-sentence controls: play my recording, play the original, re-record.
 *  Recording goes through [onRecordPress], which decides when to run the start action. */
@Composable private fun SentenceGrid(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    index: Int,
    onRecordPress: (() -> Unit) -> Unit,
) {
    // The "我的" cell needs a take for this index and no recording in progress. The original only
    // needs the idle state.
    val hasMine = state.recordings.containsKey(index)
    val idle = !state.busyRecording
    RbRow(
        Rb("我的", enabled = hasMine && !state.busyRecording,
            icon = sentenceGridClipIcon(state, index, ClipRole.Mine),
            onClick = { model.playMine(index) }),
        Rb("原版", enabled = idle,
            icon = sentenceGridClipIcon(state, index, ClipRole.Original),
            onClick = { model.playOriginal(index) }),
        rerecordCell(state, model) { onRecordPress { model.startRecord(index) } },
    )
}

/** Pause icon while this cell's clip is playing and not paused, play icon otherwise. */
private fun sentenceGridClipIcon(
    state: IntensiveUiState, index: Int, role: ClipRole,
): ImageVector {
    // A null playingClip makes both safe-call comparisons false, so the cell shows play.
    val active = state.playingClip?.role == role && state.playingClip?.index == index && !state.clipPaused
    return if (active) Icons.Filled.Pause else Icons.Filled.PlayArrow
}

/** Bottom sheet for a looked-up word: headword with copy, speak and save-to-word-list actions,
 *  and a long-press copy menu for the word and its meaning. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun WordCardSheet(
    card: WordCard,
    onSpeak: () -> Unit,
    onSaveWord: () -> Unit,
    onClose: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onClose) {
        val colors = MaterialTheme.colorScheme
        Column(
            Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 28.dp),
        ) {
            // The clipboard is shared by the headword tap and the copy label.
            val clipboard = LocalClipboardManager.current
            // Both states reset when another word is shown.
            var copied by remember(card.result.display) { mutableStateOf(false) }
            var copyNonce by remember(card.result.display) { mutableIntStateOf(0) }
            // The counter is the effect key, so each copy restarts the effect and its 1.5 s timer.
            // A second copy within the window cancels the first delay and keeps "已复制" up for a
            // fresh 1.5 s. The initial 0 does nothing.
            LaunchedEffect(copyNonce) {
                if (copyNonce > 0) {
                    copied = true
                    delay(1500)
                    copied = false
                }
            }
            // Writes the display text to the clipboard, then bumps the counter so the label
            // switches.
            val copyWord: () -> Unit = {
                clipboard.setText(AnnotatedString(card.result.display))
                copyNonce++
            }
            // Read once per composition and shared by the pill's background, border, icon and
            // label.
            val saved = card.saved
            val labelSize = 11.5.sp
            val copyLabel = if (copied) "已复制" else "复制"
            val headword: @Composable () -> Unit = {
                Text(
                    card.result.display,
                    modifier = Modifier.clickable(onClick = copyWord),
                    color = colors.onSurface,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            val copyButton: @Composable () -> Unit = {
                Text(
                    copyLabel,
                    modifier = Modifier.clickable(onClick = copyWord),
                    color = colors.secondary,
                    fontSize = labelSize,
                    maxLines = 1,
                )
            }
            // Taps are ignored while a save is running. The outer box is at least TOUCH_MIN tall,
            // although the visible pill is 28dp.
            val saveButton: @Composable () -> Unit = {
                Box(
                    Modifier.heightIn(min = TOUCH_MIN).clickable(enabled = !card.saving, onClick = onSaveWord),
                    contentAlignment = Alignment.Center,
                ) {
                    // Filled pill once saved, outlined pill otherwise.
                    Row(
                        Modifier.height(28.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(if (saved) colors.primary else Color.Transparent)
                            .then(
                                if (saved) Modifier
                                else Modifier.border(1.dp, colors.secondary.copy(alpha = 0.35f), RoundedCornerShape(999.dp))
                            )
                            .padding(horizontal = SAVE_PAD_H),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            if (saved) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder,
                            contentDescription = null,
                            modifier = Modifier.size(SAVE_ICON),
                            tint = if (saved) colors.onPrimary else colors.secondary,
                        )
                        Spacer(Modifier.width(SAVE_GAP))
                        Text(
                            if (saved) "已加入" else "生词",
                            color = if (saved) colors.onPrimary else colors.secondary,
                            fontSize = labelSize,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
            // A TOUCH_MIN circle carries the click, with a smaller 38dp tinted circle drawn inside
            // it.
            val speakButton: @Composable () -> Unit = {
                Box(
                    Modifier.size(TOUCH_MIN).clip(CircleShape).clickable(onClick = onSpeak),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        Modifier.size(38.dp).clip(CircleShape).background(colors.secondary.copy(alpha = 0.12f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.VolumeUp, contentDescription = "朗读这个词",
                            modifier = Modifier.size(18.dp),
                            tint = colors.secondary,
                        )
                    }
                }
            }
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The headword takes the leftover width. The copy, speak and save controls
                    // keep their own sizes at the end of the row.
                    Box(Modifier.weight(1f)) { headword() }
                    copyButton()
                    speakButton()
                    saveButton()
                }
            }
            // The long-press menu offers the word and the meaning with any repeated part-of-speech
            // prefix removed, the same text as shown below it.
            CopyOnLongPress(
                listOf(
                    "复制单词" to card.result.display,
                    "复制释义" to stripPosPrefix(card.result.meaning, card.result.pos),
                ),
            ) {
                Text(
                    stripPosPrefix(card.result.meaning, card.result.pos),
                    color = colors.onSurface,
                )
            }
        }
    }
}

/** 录音时长秒数 tick（elapsedRealtime 不受系统时钟调整影响） */
@Composable
private fun rememberRecordSeconds(recording: Boolean): Int {
    // Keyed by the flag, so the count resets to 0 whenever recording starts or stops.
    var sec by remember(recording) { mutableIntStateOf(0) }
    LaunchedEffect(recording) {
        // When not recording there is no loop, and the value stays at the reset 0.
        if (!recording) return@LaunchedEffect
        val start = SystemClock.elapsedRealtime()
        while (true) {
            // Integer division floors, so 2999 ms reads 2. Polling every 200 ms keeps the shown
            // second at most that far behind. The loop ends when the effect is cancelled by a flag
            // change or by leaving composition.
            sec = ((SystemClock.elapsedRealtime() - start) / 1000).toInt()
            delay(200)
        }
    }
    return sec
}

/**
 * Minutes, then zero-padded seconds: 125 gives "2:05" and 9 gives "0:09".
 */
private fun mmss(sec: Int) = "%d:%02d".format(sec / 60, sec % 60)

/** 「重录」格：空闲时为重录；录音中为结束按钮，录音步骤里显示已录时长 */
@Composable
private fun rerecordCell(
    state: IntensiveUiState,
    model: IntensiveViewModel,
    onRerecord: () -> Unit,
): Rb {
    // Called before the branch, so the timer runs whichever cell ends up being returned.
    val seconds = rememberRecordSeconds(state.step == SentenceStep.Recording)
    // Idle: a rerecord cell with the mic icon whose click is the caller's guarded start.
    if (!state.busyRecording) {
        return Rb("重录", onClick = onRerecord, icon = micIcon())
    }
    // During the Recording step the label carries the time, for example "■ 结束 0:42". In other busy
    // steps it is just "■ 结束".
    val label =
        if (state.step == SentenceStep.Recording) "■ 结束 ${mmss(seconds)}" else "■ 结束"
    // The stop cell calls stopRecord on the view model directly, bypassing the caller's callback.
    return Rb(
        label,
        style = RbStyle.Stop,
        onClick = model::stopRecord,
    )
}

/**
 * Loads the mic drawable as a vector on each call.
 */
@Composable
private fun micIcon(): ImageVector = ImageVector.vectorResource(R.drawable.ic_mic)

/** 录音圈：等待录音，或正在录音且该句尚无录音 */
private fun needsRecordCircle(state: IntensiveUiState, idx: Int): Boolean =
    state.step == SentenceStep.AwaitingRecord ||
        state.busyRecording && !state.recordings.containsKey(idx)

/** 下一环节；已是最后一个则停在最后 */
private fun nextPhase(phase: IntensivePhase): IntensivePhase {
    val entries = IntensivePhase.entries
    // The index is capped at the last entry, so the final phase maps to itself.
    return entries[(phase.ordinal + 1).coerceAtMost(IntensivePhase.entries.lastIndex)]
}

/** 回退一个环节；在 Intro 时确认后离开 */
private fun stepBack(phase: IntensivePhase, model: IntensiveViewModel, onLeave: () -> Unit) {
    // On Intro the screen is left only when confirmLeave() returns true. Otherwise nothing
    // changes.
    if (phase == IntensivePhase.Intro) {
        if (model.confirmLeave()) onLeave()
        return
    }
    // Every other phase goes to the entry one ordinal earlier.
    model.goTo(IntensivePhase.entries[phase.ordinal - 1])
}

/** 统一词性缩写写法："a." → "adj."，"ad." → "adv." */
fun displayPos(raw: String): String = when (raw) {
    "a." -> "adj."
    "ad." -> "adv."
    else -> raw
}

/**
 * Normalizes first, so "a." finds the entry for "adj.". Abbreviations not in the table give null.
 */
fun posChinese(raw: String): String? = POS_CN[displayPos(raw)]

/**
 * Blank input gives null. Otherwise the Chinese name is preferred, with the normalized
 * abbreviation as a fallback: "ad." gives the adverb name, and an unknown "xyz." stays "xyz.".
 */
fun posLabel(raw: String): String? {
    if (raw.isBlank()) return null
    return posChinese(raw) ?: displayPos(raw)
}

/** 释义开头若重复了词性缩写（其后为空白或结尾），去掉该前缀 */
fun stripPosPrefix(meaning: String, pos: String): String {
    // pos is matched as given, without displayPos. A blank pos leaves the meaning untouched.
    if (pos.isBlank()) return meaning
    val trimmed = meaning.trim()
    if (!trimmed.startsWith(pos, ignoreCase = true)) return meaning
    val rest = trimmed.substring(pos.length)
    // The prefix must end at whitespace or at the end of the text. "n. apple" with pos "n." gives
    // "apple", while "n.apple" returns the original. A meaning equal to the prefix alone gives "".
    if (rest.isNotEmpty() && !rest.first().isWhitespace()) return meaning
    // Unmatched cases return the original untrimmed meaning. Only the stripped result is trimmed.
    return rest.trim()
}

/** 速率文本：整数不带小数，其余去掉末尾的 0 和小数点，加 "×" */
fun formatRate(rate: Float): String {
    // Whole rates drop the decimals, so 1.0 gives "1×". Others use Float.toString with trailing
    // zeros and any dangling dot removed: 0.5 gives "0.5×" and 1.25 gives "1.25×".
    val whole = rate.toInt()
    return (if (rate == whole.toFloat()) whole.toString() else rate.toString().trimEnd('0').trimEnd('.')) + "×"
}

/**
 * The lesson page inside the screen: header, phase dashes and notice, then the phase's body —
 * the lyrics with the phase's actions, or the finish view.
 */
@Composable
private fun ColumnScope.LearningScaffold(
    state: IntensiveUiState,
    lessonId: String,
    highlightIndex: Int,
    progress: Long,
    wrapUpPage: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onShowRate: () -> Unit,
    onKeepListen: () -> Unit,
    onSetCompareListening: (Boolean) -> Unit,
    model: IntensiveViewModel,
) {
    // Playback state is collected here as well, for the Intro progress bar's duration.
    val playback by model.playback.collectAsState()
    // The result goes to onMicGranted or onMicDenied, which are reached only after a pending
    // action was stored by guardRecord.
    val micPermission =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) model.onMicGranted() else model.onMicDenied()
        }
    // Every recording start goes through here; without the microphone it waits for the grant.
    val guardRecord: (() -> Unit) -> Unit = { action ->
        if (model.hasMicPermission()) {
            action()
        } else {
            // The action is stored before the permission prompt opens, so it is already held when
            // the result arrives.
            model.rememberPendingRecord(action)
            micPermission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
    // The compare phase listens on the microphone; leaving it turns listening off.
    val comparing = state.phase == IntensivePhase.Compare
    // Re-runs only when the phase enters or leaves Compare, and acts only when the flag differs
    // from the current listening state. Entering Compare therefore goes through IntensiveScreen's
    // permission request.
    LaunchedEffect(comparing) {
        if (comparing != state.compareListening) onSetCompareListening(comparing)
    }
    // The back glyph steps one phase back, or confirms and leaves on Intro. The home glyph leaves
    // directly, and next uses nextPhase.
    LessonHeader(
        state.phase.label,
        state.cnVisible,
        { stepBack(state.phase, model, onBack) },
        onBack,
        { model.goTo(nextPhase(state.phase)) },
        model::toggleCn,
    )
    // Dashes jump straight to any phase through goTo, skipping the phases in between.
    PhaseDashes(state.phase, model::goTo)
    // A notice row shows above the body while state.notice is set. Dismissing it is left to the
    // view model.
    state.notice?.let { NoticeRow(it, model::dismissNotice) }
    val error = state.error
    // Loading wins over error, and error wins over the phase body. The retry reloads the same
    // lesson id.
    when {
        state.loading -> TmLoading()
        error != null -> TmError(error, { model.load(lessonId) })
        // The done action is onKeepListen, so finishing opens the check-in card and pauses
        // playback.
        state.phase == IntensivePhase.Finish ->
            FinishBody(
                state,
                model::retryComplete,
                model::submitMood,
                onNext,
                model::tapResultRow,
                model::shareAfterRecording,
                onKeepListen,
            )
        else -> {
            // Intro and Challenge read the whole passage, so every line is lit.
            LyricsList(
                state.sentences,
                highlightIndex,
                state.phase == IntensivePhase.Intro || state.phase == IntensivePhase.Challenge,
                onWord = { word, index -> model.openWord(word, index) },
                onTapSentence = { index ->
                    when (state.phase) {
                        // Intro taps replay the intro and Compare taps go to tapCompare. Every
                        // other phase plays the tapped sentence.
                        IntensivePhase.Intro -> model.playIntro()
                        IntensivePhase.Compare -> model.tapCompare(index)
                        else -> model.playSentence(index)
                    }
                },
                modifier = Modifier.weight(1f),
                cnVisible = state.cnVisible,
            )
            // Each phase gets its own actions. Challenge, and any phase not listed here, falls
            // through to the challenge actions.
            when (state.phase) {
                IntensivePhase.Intro -> {
                    ProgressBar(progress, playback.durationMs)
                    IntroActions(state, model, guardRecord)
                }
                IntensivePhase.Mumble ->
                    MumbleActions(state, model, state.currentIndex, playback.playing, onShowRate, guardRecord)
                IntensivePhase.Compare -> CompareActions(state, model, state.currentIndex, guardRecord)
                else -> ChallengeActions(state, model, guardRecord)
            }
        }
    }
}

/** Label of the finish view's next-lesson action. */
@Composable
private fun GotItButton() {
    // Bold label shown inside FinishBody's next-lesson TextButton.
    Text("再学一天 →", fontWeight = FontWeight.Bold)
}

/** The theme's accent ink (its accent palette slot). */
private val TmAccentInk: Color
    @Composable get() = MaterialTheme.colorScheme.secondary
