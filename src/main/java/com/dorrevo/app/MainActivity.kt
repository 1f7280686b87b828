/*
 * Hosts the whole app UI in one activity, where remembered Compose flags and ids decide which
 * screen draws instead of a navigation stack. onCreate loads stored session, theme, font-scale and
 * subtitle state and reads the consent decision before any content exists. Until consent is
 * granted, only the splash, the privacy dialog and legal documents appear. Once consent is
 * granted, the update check runs, a login prompt may be raised and the daily reminder is
 * reconciled. One fixed priority chain picks the overlay to draw, the back handler clears flags in
 * that same order, and a session signal asking for login resets part of the navigation.
 */
package com.dorrevo.app

import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.dorrevo.app.core.consent.ConsentStore
import com.dorrevo.app.core.store.LegacyPrefs
import com.dorrevo.app.core.store.SessionSignals
import com.dorrevo.app.core.store.SubtitleStore
import com.dorrevo.app.feature.auth.AuthRepository
import com.dorrevo.app.feature.auth.LoginScreen
import com.dorrevo.app.feature.auth.WechatAuth
import com.dorrevo.app.feature.entitlement.MembershipScreen
import com.dorrevo.app.feature.home.HomeScreen
import com.dorrevo.app.feature.intensive.IntensiveScreen
import com.dorrevo.app.feature.lesson.LessonDetailScreen
import com.dorrevo.app.feature.lesson.LessonListScreen
import com.dorrevo.app.feature.playlist.PlaylistPlayerHost
import com.dorrevo.app.feature.profile.AccountBindScreen
import com.dorrevo.app.feature.profile.ContactScreen
import com.dorrevo.app.feature.profile.OfficialAccountScreen
import com.dorrevo.app.feature.profile.ProfileScreen
import com.dorrevo.app.feature.profile.StorageScreen
import com.dorrevo.app.feature.profile.VocabularyScreen
import com.dorrevo.app.feature.profile.WechatServiceScreen
import com.dorrevo.app.feature.progress.ProgressScreen
import com.dorrevo.app.feature.progress.UserActivityMonitor
import com.dorrevo.app.feature.referral.ReferralScreen
import com.dorrevo.app.feature.reminder.DailyReminder
import com.dorrevo.app.feature.update.UpdateDecision
import com.dorrevo.app.feature.update.UpdateDialog
import com.dorrevo.app.feature.update.UpdateGate
import com.dorrevo.app.ui.LegalDoc
import com.dorrevo.app.ui.LegalScreen
import com.dorrevo.app.ui.LegalSource
import com.dorrevo.app.ui.M0StatusScreen
import com.dorrevo.app.ui.PrivacyConsentDialog
import com.dorrevo.app.ui.ProvidePredictiveBack
import com.dorrevo.app.ui.SplashScreen
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmTab
import com.dorrevo.app.ui.TmTabBar
import com.dorrevo.app.ui.predictiveBackClip
import com.dorrevo.app.ui.predictiveBackTransform
import com.dorrevo.app.ui.swipePage
import com.dorrevo.app.ui.theme.FontScaleStore
import com.dorrevo.app.ui.theme.ThemeStore
import com.dorrevo.app.ui.theme.DorreVoTheme
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Single activity; screens are switched by Compose state instead of a navigation library. */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Hilt fills this during super.onCreate; it seeds the login state, is re-read once after the
     * first composition and runs logout from the profile screen.
     */
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var wechatAuth: WechatAuth

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch counts as user activity before it is dispatched.
        UserActivityMonitor.INSTANCE.noteTouch()
        // The event goes on unchanged, so whether it is consumed is decided by the normal view
        // dispatch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is already set up edge to edge when the first
        // content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // These stores are set up before setContent because the composition reads
        // ThemeStore.current, FontScaleStore.current and SessionSignals.INSTANCE.current on its
        // first frame.
        SessionSignals.INSTANCE.hydrate(this)
        ThemeStore.init(this)
        FontScaleStore.init(this)
        SubtitleStore.INSTANCE.init(this)
        val decision = ConsentStore.evaluate(this)
        // Bootstrap runs here only if consent was already given; otherwise the accept callback of
        // the privacy dialog runs it, and that dialog only shows while consent is not granted, so
        // both paths never run in one activity creation.
        if (decision.isGranted) AppBootstrap.INSTANCE.onConsented(this)

        setContent {
            val themeId by ThemeStore.current.collectAsState()
            val fontScale by FontScaleStore.current.collectAsState()
            // Keyed on the theme, so the bar icons flip whenever the theme changes: light icon
            // appearance is used for non-dark themes and turned off for dark ones.
            LaunchedEffect(themeId) {
                val insets = WindowCompat.getInsetsController(window, window.decorView)
                insets.isAppearanceLightStatusBars = !themeId.isDark
                insets.isAppearanceLightNavigationBars = !themeId.isDark
            }
            DorreVoTheme(themeId, fontScale) {
                // Plain remember, not saveable: after recreation it is seeded again from the
                // decision just read in onCreate.
                var consent by remember { mutableStateOf(decision) }
                // Two separate update states: this one comes from the automatic check,
                // manualUpdate from the profile screen, so closing one dialog does not clear the
                // other.
                var updateDecision by remember { mutableStateOf<UpdateDecision>(UpdateDecision.None) }
                var manualUpdate by remember { mutableStateOf<UpdateDecision>(UpdateDecision.None) }
                // Keyed on the grant, so the check runs once consent holds, either at start or
                // right after the dialog is accepted; it never runs before consent.
                LaunchedEffect(consent.isGranted) {
                    if (!consent.isGranted) return@LaunchedEffect
                    updateDecision = UpdateGate.check(this@MainActivity)
                }
                // Holds a LegalDoc constant name as a String so it survives recreation;
                // LegalDoc.valueOf turns it back, so any value such as "TERMS" must match a
                // constant name exactly.
                var legalDoc by rememberSaveable { mutableStateOf<String?>(null) }
                // Chooses the document source: false (bundled) from the login screen and the
                // consent dialog, true (live) from the profile screen.
                var legalLive by rememberSaveable { mutableStateOf(false) }

                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // Starts from the repository value and is read again in the first
                    // LaunchedEffect below, which also ends the boot phase.
                    var isLoggedIn by rememberSaveable { mutableStateOf(authRepository.isLoggedIn()) }
                    val signal by SessionSignals.INSTANCE.current.collectAsState()
                    var loginDismissed by rememberSaveable { mutableStateOf(false) }
                    var loginRequested by rememberSaveable { mutableStateOf(false) }
                    // Because && binds tighter than ||, this is (wantsLoginScreen &&
                    // !loginDismissed) || loginRequested: a dismissed signal hides the login
                    // screen, but an explicit request always shows it.
                    val showLogin = signal.wantsLoginScreen && !loginDismissed || loginRequested
                    // Keeps the splash in place until the first effect has re-read the login
                    // state; every new composition runs that effect again and sets this to false.
                    var booting by rememberSaveable { mutableStateOf(true) }
                    LaunchedEffect(Unit) {
                        isLoggedIn = authRepository.isLoggedIn()
                        booting = false
                    }
                    // Makes the automatic login prompt after consent happen at most once per saved
                    // state, and only for a user who is not logged in.
                    var consentLoginPrompted by rememberSaveable { mutableStateOf(false) }
                    LaunchedEffect(consent.isGranted) {
                        if (consent.isGranted && !consentLoginPrompted) {
                            consentLoginPrompted = true
                            if (!isLoggedIn) loginRequested = true
                        }
                    }
                    // Reconciles the reminder only once both consent and login hold, and again
                    // whenever either key changes.
                    LaunchedEffect(isLoggedIn, consent.isGranted) {
                        if (consent.isGranted && isLoggedIn) DailyReminder.reconcile(this@MainActivity)
                    }
                    var sessionExpired by rememberSaveable { mutableStateOf(false) }
                    var playlistStartId by rememberSaveable { mutableStateOf<String?>(null) }
                    var showPlaylist by rememberSaveable { mutableStateOf(false) }
                    var showContact by rememberSaveable { mutableStateOf(false) }
                    var showReferral by rememberSaveable { mutableStateOf(false) }
                    var showStorage by rememberSaveable { mutableStateOf(false) }
                    var showWechatService by rememberSaveable { mutableStateOf(false) }
                    var showOfficialAccount by rememberSaveable { mutableStateOf(false) }
                    var showAccountBind by rememberSaveable { mutableStateOf(false) }
                    // A non-null lessonId or intensiveId means that detail screen is open;
                    // clearing it closes the screen.
                    var lessonId by rememberSaveable { mutableStateOf<String?>(null) }
                    var showProgress by rememberSaveable { mutableStateOf(false) }
                    var intensiveId by rememberSaveable { mutableStateOf<String?>(null) }
                    var sessionCleared by rememberSaveable { mutableStateOf(false) }
                    var showVocabulary by rememberSaveable { mutableStateOf(false) }
                    var showMembership by rememberSaveable { mutableStateOf(false) }
                    var showM0Status by rememberSaveable { mutableStateOf(false) }
                    var tab by rememberSaveable { mutableStateOf(TmTab.Home) }
                    val scope = rememberCoroutineScope()
                    // Day the privacy consent was stored; falls back to today.
                    val firstDay = remember {
                        // The stored value is read as epoch milliseconds and converted in the
                        // device's time zone; a missing or non-numeric value falls back to today.
                        LegacyPrefs.read(this@MainActivity, "tm_privacy_consent_v1")?.toLongOrNull()
                            ?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }
                            ?: LocalDate.now()
                    }
                    // Runs for each new signal value. When login is wanted, it closes the
                    // intensive, lesson, progress and vocabulary screens, returns to Home and
                    // clears loginDismissed so showLogin turns true. Other overlay flags such as
                    // membership or playlist stay as they are.
                    LaunchedEffect(signal) {
                        if (!signal.wantsLoginScreen) return@LaunchedEffect
                        sessionExpired = true
                        lessonId = null
                        showProgress = false
                        intensiveId = null
                        showVocabulary = false
                        tab = TmTab.Home
                        loginDismissed = false
                        sessionCleared = true
                    }

                    // Any overlay hides the tab bar and enables back handling and swipe-back. A
                    // new overlay flag must be added here, to the back chain and to the render
                    // chain.
                    val hasOverlay = lessonId != null || showProgress || showVocabulary || showM0Status ||
                        intensiveId != null || showPlaylist || showMembership || showContact ||
                        showWechatService || showOfficialAccount || showAccountBind || showStorage || showReferral

                    // backProgress from the provider drives the transform and clip applied to the
                    // page box below.
                    ProvidePredictiveBack { backProgress ->
                        // Back closes the topmost overlay first, then returns to the home tab.
                        TmPredictiveBack(hasOverlay || tab != TmTab.Home) {
                            // The order matches the render chain below, so each press clears
                            // exactly the flag of the screen now drawn. For example, contact opens
                            // the Wechat service screen while showContact stays true; back clears
                            // showWechatService first and the contact screen shows again.
                            if (intensiveId != null) {
                                intensiveId = null
                            } else if (lessonId != null) {
                                lessonId = null
                            } else if (showProgress) {
                                showProgress = false
                            } else if (showAccountBind) {
                                showAccountBind = false
                            } else if (showStorage) {
                                showStorage = false
                            } else if (showWechatService) {
                                showWechatService = false
                            } else if (showOfficialAccount) {
                                showOfficialAccount = false
                            } else if (showContact) {
                                showContact = false
                            } else if (showReferral) {
                                showReferral = false
                            } else if (showPlaylist) {
                                showPlaylist = false
                                // The start id is cleared too, so opening the playlist later from
                                // the tab bar does not resume from an old intensive.
                                playlistStartId = null
                            } else if (showVocabulary) {
                                showVocabulary = false
                            } else if (showMembership) {
                                showMembership = false
                            } else if (showM0Status) {
                                showM0Status = false
                            } else if (tab != TmTab.Home) {
                                tab = TmTab.Home
                            }
                        }

                        // Real content appears only after consent and the boot re-read; in every
                        // other case the splash is shown.
                        if (consent.isGranted && !booting) {
                            if (showLogin) {
                                LoginScreen(
                                    signal.explanation,
                                    {
                                        // On success the pending request is cleared and the
                                        // session signal is consumed through SessionSignals.
                                        isLoggedIn = true
                                        loginRequested = false
                                        SessionSignals.INSTANCE.consume(this@MainActivity)
                                    },
                                    {
                                        // Dismissing hides a signal-driven login until a new
                                        // signal or requestLogin sets loginDismissed back to
                                        // false.
                                        loginDismissed = true
                                        loginRequested = false
                                    },
                                    {
                                        legalLive = false
                                        legalDoc = it.name
                                    },
                                )
                            } else {
                                Scaffold(
                                    bottomBar = {
                                        if (!hasOverlay) {
                                            Column {
                                                // The Playlist tab never becomes the selected tab;
                                                // it opens the playlist overlay, leaving the
                                                // previous tab underneath.
                                                TmTabBar(tab, { picked ->
                                                    if (picked == TmTab.Playlist) {
                                                        showPlaylist = true
                                                    } else {
                                                        tab = picked
                                                    }
                                                })
                                            }
                                        }
                                    },
                                ) { pad ->
                                    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                                    // The swipe calls onBackPressed on the activity's back
                                    // dispatcher, the path a system back takes; it is enabled on
                                    // the same condition as the back handler.
                                    Box(
                                        Modifier.padding(pad).consumeWindowInsets(pad)
                                            .predictiveBackTransform(backProgress)
                                            .predictiveBackClip(backProgress)
                                            .swipePage(
                                                onBack = { backDispatcher?.onBackPressed() },
                                                enabled = hasOverlay || tab != TmTab.Home,
                                            ),
                                    ) {
                                        // Shared by several screens; it also clears loginDismissed
                                        // so the request cannot be hidden by an earlier dismissal.
                                        val requestLogin = {
                                            loginDismissed = false
                                            loginRequested = true
                                        }
                                        // Render chain: the first true condition wins, so flags
                                        // earlier here draw on top of later ones even when both
                                        // are set.
                                        if (intensiveId != null) {
                                            IntensiveScreen(
                                                intensiveId!!,
                                                { intensiveId = null },
                                                requestLogin,
                                                {
                                                    // Leaves the intensive and any lesson behind it and
                                                    // returns to the Home tab.
                                                    intensiveId = null
                                                    lessonId = null
                                                    tab = TmTab.Home
                                                },
                                                {
                                                    // The id must be copied before intensiveId is
                                                    // cleared on the next line, or the playlist would
                                                    // start with null.
                                                    playlistStartId = intensiveId
                                                    intensiveId = null
                                                    lessonId = null
                                                    tab = TmTab.Home
                                                    showPlaylist = true
                                                },
                                                !isLoggedIn,
                                            )
                                        } else if (lessonId != null) {
                                            LessonDetailScreen(lessonId!!, { lessonId = null }, { intensiveId = it })
                                        } else if (showProgress) {
                                            // The vocabulary shortcut is passed only to logged-in
                                            // users; guests get null.
                                            ProgressScreen(
                                                { showProgress = false },
                                                if (isLoggedIn) {
                                                    {
                                                        showProgress = false
                                                        showVocabulary = true
                                                    }
                                                } else {
                                                    null
                                                },
                                            )
                                        } else if (showAccountBind) {
                                            AccountBindScreen(
                                                { showAccountBind = false },
                                                {
                                                    // The second callback closes the bind screen and
                                                    // also returns to the Home tab.
                                                    showAccountBind = false
                                                    tab = TmTab.Home
                                                },
                                            )
                                        } else if (showStorage) {
                                            StorageScreen({ showStorage = false })
                                        } else if (showWechatService) {
                                            WechatServiceScreen({ showWechatService = false })
                                        } else if (showOfficialAccount) {
                                            OfficialAccountScreen({ showOfficialAccount = false })
                                        } else if (showContact) {
                                            // These callbacks open the Wechat service and official
                                            // account screens without closing contact; those flags
                                            // come earlier in the chain, so they draw above it and
                                            // back returns to contact.
                                            ContactScreen(
                                                { showContact = false },
                                                { showWechatService = true },
                                                { showOfficialAccount = true },
                                            )
                                        } else if (showReferral) {
                                            ReferralScreen({ showReferral = false })
                                        } else if (showPlaylist) {
                                            // The first argument is the guest flag; closing the
                                            // player clears the start id as well as the flag.
                                            PlaylistPlayerHost(!isLoggedIn, playlistStartId, {
                                                showPlaylist = false
                                                playlistStartId = null
                                            })
                                        } else if (showVocabulary) {
                                            VocabularyScreen({ showVocabulary = false })
                                        } else if (showMembership) {
                                            MembershipScreen(
                                                { showMembership = false },
                                                {
                                                    // Closes membership before requesting login, so
                                                    // after logging in the user lands back on the tab
                                                    // instead of the membership screen.
                                                    showMembership = false
                                                    loginDismissed = false
                                                    loginRequested = true
                                                },
                                                { showWechatService = true },
                                            )
                                        } else if (showM0Status) {
                                            // Shows the consent decision currently held in
                                            // composition state.
                                            M0StatusScreen(consent)
                                        } else if (tab == TmTab.Lessons) {
                                            LessonListScreen(!isLoggedIn, { intensiveId = it }, requestLogin)
                                        } else if (tab == TmTab.Profile) {
                                            ProfileScreen(
                                                { tab = TmTab.Home },
                                                { showVocabulary = true },
                                                { showMembership = true },
                                                !isLoggedIn,
                                                requestLogin,
                                                { showAccountBind = true },
                                                { showContact = true },
                                                {
                                                    // Legal documents opened from the profile use the
                                                    // live source, unlike the bundled ones from login
                                                    // and the consent dialog.
                                                    legalLive = true
                                                    legalDoc = it.name
                                                },
                                                { manualUpdate = it },
                                                { showReferral = true },
                                                { showStorage = true },
                                                {
                                                    // The state is reset only after logout() returns.
                                                    // loginRequested is not set, so the login screen
                                                    // then shows only if the session signal asks for it.
                                                    scope.launch {
                                                        authRepository.logout()
                                                        isLoggedIn = false
                                                        loginDismissed = false
                                                        tab = TmTab.Home
                                                    }
                                                },
                                                { showProgress = true },
                                            )
                                        } else {
                                            // Default branch: drawn when no overlay is set and the
                                            // tab is neither Lessons nor Profile.
                                            HomeScreen(
                                                !isLoggedIn,
                                                firstDay,
                                                { intensiveId = it },
                                                requestLogin,
                                                { showProgress = true },
                                                { showMembership = true },
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // While consent is missing the splash shows without loading; with
                            // consent it shows loading until booting ends.
                            SplashScreen(loading = consent.isGranted && booting)
                        }
                    }
                }

                UpdateDialog(updateDecision, {
                    // The decision is copied into a local so the smart cast works on a delegated
                    // var. Only a Soft decision passes its versionCode to UpdateGate.dismiss; in
                    // every case the dialog is then hidden by setting None.
                    when (val shown = updateDecision) {
                        is UpdateDecision.Soft -> UpdateGate.INSTANCE.dismiss(this@MainActivity, shown.versionCode)
                        is UpdateDecision.Force, UpdateDecision.None -> Unit
                    }
                    updateDecision = UpdateDecision.None
                })
                // The manual check's dialog only needs its state cleared.
                UpdateDialog(manualUpdate, { manualUpdate = UpdateDecision.None })

                // The consent dialog is hidden while a legal document is open and comes back when
                // legalDoc returns to null.
                if (!consent.isGranted && legalDoc == null) {
                    PrivacyConsentDialog(
                        {
                            ConsentStore.grant(this@MainActivity)
                            AppBootstrap.INSTANCE.onConsented(this@MainActivity)
                            // Setting Granted re-keys the effects that depend on consent, which
                            // starts the update check, the one-time login prompt and the reminder
                            // reconcile.
                            consent = ConsentStore.Decision.Granted
                        },
                        ::refuseAndExit,
                        {
                            legalLive = false
                            legalDoc = "TERMS"
                        },
                        {
                            legalLive = false
                            legalDoc = "PRIVACY"
                        },
                    )
                }

                // Drawn after the main surface in the same theme content, so the document stacks
                // over whatever screen is below; closing it sets legalDoc back to null.
                legalDoc?.let { doc ->
                    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                        LegalScreen(
                            LegalDoc.valueOf(doc),
                            { legalDoc = null },
                            if (legalLive) LegalSource.LIVE else LegalSource.BUNDLED,
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start whatever the consent or login state, unlike the composition effect,
        // which waits for both.
        DailyReminder.reconcile(this)
    }

    /** Consent declined: close the whole task. */
    internal fun refuseAndExit() {
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity.
        finishAffinity()
    }
}
