package com.dorrevo.app;

import android.content.Context;

import com.dorrevo.app.core.audio.NotificationGate;
import com.dorrevo.app.core.audio.PlaybackLifecycle;
import com.dorrevo.app.core.audio.PlaybackTelemetry;
import com.dorrevo.app.core.config.NativeConfig;
import com.dorrevo.app.core.content.AudioCacheBust;
import com.dorrevo.app.core.content.BundledLessons;
import com.dorrevo.app.core.crash.CrashReporter;
import com.dorrevo.app.feature.entitlement.AlipayWiring;
import com.dorrevo.app.feature.intensive.RecordingStore;
import com.dorrevo.app.feature.progress.StudyTimeWiring;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import dagger.hilt.android.EntryPointAccessors;

import kotlin.ResultKt;

/**
 * Two-phase boot:
 *   onConsented(context) — one-time post-consent init.
 *   onLoggedIn / onLoggedOut(context) — forwards the session signals to the
 *   listeners registered via addSessionListener.
 */
public final class AppBootstrap {
    /** Migrates legacy recordings; runs on a background thread after consent. */
    public static void migrateLegacyRecordings(Context context) {

        // Runs concurrently with the rest of onConsented on a daemon thread, so it must not depend
        // on the later boot steps.
        RecordingStore.INSTANCE.migrateLegacy(context);

    }

    /** Entry point for the playback components. */
    public interface PlaybackLifecycleEntryPoint {
        PlaybackLifecycle playbackLifecycle();
        PlaybackTelemetry playbackTelemetry();
    }

    /** Receives the login and logout signals with the Application Context. */
    public interface SessionListener {
        /** Called after login. */
        void onLoggedIn(Context context);
        /** Called after logout. Default no-op. */
        default void onLoggedOut(Context context) {}
    }

    public static final AppBootstrap INSTANCE = new AppBootstrap();

    /**
     * Shared by all callers and set before any boot step runs, so a failure partway leaves it set
     * and a retry returns at once.
     */
    private static final AtomicBoolean done = new AtomicBoolean(false);
    /**
     * Copy-on-write, so the session loops iterate a snapshot while listeners are added from other
     * threads.
     */
    private static final CopyOnWriteArrayList<SessionListener> listeners =
            new CopyOnWriteArrayList<>();

    /** Reports a killed playback session, if any; failures are swallowed. */
    private void reportKilledPlayback(Context context) {
        // Catches any Throwable, including a failed lookup, so consent and login carry on.
        try {
            PlaybackLifecycleEntryPoint ep = EntryPointAccessors.fromApplication(
                    context, PlaybackLifecycleEntryPoint.class);
            ep.playbackTelemetry().reportKilledSessionIfAny(
                    NotificationGate.INSTANCE.enabled(context));
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
    }

    private AppBootstrap() {}

    /** Idempotent: registers a listener only once. */
    public void addSessionListener(SessionListener listener) {
        // Duplicates are judged by equals, so an equal listener is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Post-consent init. Runs only once and works on the Application Context. */
    public void onConsented(Context context) {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        // Application Context, so no step below holds on to an Activity.
        Context app = context.getApplicationContext();
        NativeConfig.INSTANCE.boot(app, com.dorrevo.app.core.net.HttpClients.host("https://app-config.example/native-config.json"));
        CrashReporter.INSTANCE.flushAsync(app);
        // Legacy recording migration runs on a daemon thread.
        Thread flushThread = new Thread(() -> migrateLegacyRecordings(app));
        // Daemon, so a pending migration does not keep the process from exiting.
        flushThread.setDaemon(true);
        flushThread.start();
        AudioCacheBust.INSTANCE.boot(app);
        BundledLessons.INSTANCE.boot(app);
        StudyTimeWiring.INSTANCE.install(app);
        AlipayWiring.INSTANCE.install(app);
        // Not wrapped: a lookup or install failure escapes onConsented and skips
        // reportKilledPlayback, with done still set.
        AppBootstrap.PlaybackLifecycleEntryPoint ep = EntryPointAccessors.fromApplication(
                app, AppBootstrap.PlaybackLifecycleEntryPoint.class);
        ep.playbackLifecycle().install(app);
        reportKilledPlayback(app);
    }

    /** Post-login init. Each listener runs isolated, so a failure in one
     *  does not block the others. */
    public void onLoggedIn(Context context) {
        Context app = context.getApplicationContext();
        CrashReporter.INSTANCE.flushAsync(app);
        reportKilledPlayback(app);
        // Listeners added while this loop runs are not called this round.
        for (SessionListener listener : listeners) {
            try {
                listener.onLoggedIn(app);
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
        }
    }

    /** Post-logout teardown. Isolated per listener like onLoggedIn. */
    public void onLoggedOut(Context context) {
        Context app = context.getApplicationContext();
        for (SessionListener listener : listeners) {
            try {
                listener.onLoggedOut(app);
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
        }
    }

}
