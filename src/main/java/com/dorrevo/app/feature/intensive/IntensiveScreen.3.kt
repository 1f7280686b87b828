package com.dorrevo.app.feature.intensive

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dorrevo.app.feature.entitlement.GatePendingScreen
import com.dorrevo.app.feature.entitlement.GateState
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel
import com.dorrevo.app.feature.entitlement.Paywall
import com.dorrevo.app.feature.entitlement.PaywallScreen
import com.dorrevo.app.feature.entitlement.entitlementHardBlocked
import com.dorrevo.app.feature.entitlement.rememberEntitlementGate
import com.dorrevo.app.feature.guest.GuestGateSheet
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmScreen
import com.dorrevo.app.ui.swipePageAssertive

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
    // The lessonId-and-gateRetry pair is the key for the gate, so bumping gateRetry re-runs the
    // check even when the lesson is unchanged.
    val entitlementGate =
        rememberEntitlementGate(
            rewardRevealTrigger,
            lessonId == "day0",
            lessonId to gateRetry,
            badgeViewModel,
        )
    var paywallVisible by remember(lessonId) { mutableStateOf(false) }
    val badgeView by badgeViewModel.view.collectAsState()
    // Both gate checks return before the view model state is collected, so load, teardown and
    // playback effects never start while the lesson is blocked or pending.
    if (entitlementGate == GateState.Blocked) {
        // Retrying from the paywall only bumps gateRetry, which is declared above this return so
        // it keeps its value across the retry.
        PaywallScreen(Paywall.Reason.LOCKED, onBack, { gateRetry++ }, onRegister)
        return
    }
    if (entitlementGate == GateState.Pending) {
        GatePendingScreen(onBack)
        return
    }
    val state by viewModel.state.collectAsState()
    // Saveable, so the check-in card stays open across recreation, unlike the rate sheet.
    var checkinCardVisible by rememberSaveable { mutableStateOf(false) }
    val playback by viewModel.playback.collectAsState()
    // Keyed on gateRetry as well as lessonId, so a successful retry reloads the same lesson.
    LaunchedEffect(lessonId, gateRetry) {
        viewModel.load(lessonId)
    }

    // Keyed on Unit, so teardown runs only when the screen leaves composition, not when the lesson
    // changes.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.teardown()
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets a fresh observer and the old one is removed on
    // dispose.
    DisposableEffect(lifecycleOwner) {
        // Stop playback when the screen leaves the foreground.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) viewModel.pause()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    TmPredictiveBack {
        // Back closes an open word card before it leaves the screen.
        if (state.wordCard != null) viewModel.closeWordCard() else onBack()
    }
    val micPermission =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.setCompareListening(granted)
        }
    // Turning compare listening on first asks for the microphone.
    val setCompareListening: (Boolean) -> Unit =
        remember(viewModel) {
            { enabled ->
                if (enabled) {
                    // The result callback passes the grant on, so a denied request turns compare
                    // listening off.
                    micPermission.launch(Manifest.permission.RECORD_AUDIO)
                } else {
                    viewModel.setCompareListening(false)
                }
            }
        }
    // wordCard is keyed by presence only, so switching between words does not restart this check.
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
    // autoStart runs again whenever the phase, loading flag or sentence count changes.
    LaunchedEffect(state.phase, state.loading, state.sentenceCount) {
        viewModel.autoStart()
    }
    var rateVisible by remember { mutableStateOf(false) }
    if (rateVisible) {
        RateSheet(
            state.rate,
            state.phase,
            viewModel::setRate,
            { rateVisible = false },
        )
    }
    state.wordCard?.let { card ->
        WordCardSheet(
            card,
            viewModel::speakWord,
            viewModel::toggleWord,
            viewModel::closeWordCard,
        )
    }
    state.assess?.let { assess ->
        // Offered only when the membership is hard-blocked.
        val onUpgrade: (() -> Unit)? =
            if (!rewardRevealTrigger && entitlementHardBlocked(badgeView)) {
                { paywallVisible = true }
            } else {
                null
            }
        // Chapter assessments have no continue action.
        val onContinue: (() -> Unit)? =
            if (assess.chapter) {
                null
            } else {
                {
                    // The assess sheet is closed before reading continues from the current
                    // sentence.
                    viewModel.closeAssess()
                    viewModel.continueRead(state.currentIndex)
                }
            }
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
    if (paywallVisible) {
        Dialog(
            onDismissRequest = { paywallVisible = false },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // Every action on this inline paywall only hides the dialog; it does not retry the
            // gate or start registration.
            PaywallScreen(
                Paywall.Reason.LOCKED,
                { paywallVisible = false },
                { paywallVisible = false },
                { paywallVisible = false },
            )
        }
    }
    val guestGate = state.guestGate
    if (guestGate != null) {
        GuestGateSheet(
            guestGate,
            {
                viewModel.dismissGuestGate()
                onRegister()
            },
            viewModel::dismissGuestGate,
        )
    }
    // This is recomputed on every playback position update.
    val activeIndex = viewModel.activeIndex(playback.positionMs)
    val swipeNext = { viewModel.continueRead(state.currentIndex) }
    // Swiping back on the first sentence leaves the screen instead of seeking.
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
        )
    }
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
