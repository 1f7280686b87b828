package com.dorrevo.app.core.audio;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import kotlin.jvm.functions.Function1;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Speaks the course title on its own player before a lesson starts.
 *
 * Every play() ends in its [done] callback: with true when the title finished,
 * failed to play or timed out, with false when headphones were unplugged.
 */
public final class TitleAnnouncer {
    public static final Companion Companion = new Companion();

    private final ExoPlayer player;
    private final Handler main;
    private Function1 onDone;
    private Runnable timeout;

    /** Bumped on every play, cancel and finish; callbacks of an older generation
     *  are ignored. */
    private int gen;

    public TitleAnnouncer(ExoPlayer player, Handler main) {
        this.player = player;
        this.main = main;
        ExoPlayer impl = player;
        boolean released = impl.isReleased();
        // Let the player react to audio becoming noisy (see the listener below).
        if (!released) {
            impl.setHandleAudioBecomingNoisy(true);
        }
        Player.Listener listener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // 4: playback ended
                if (state == 4) {
                    // The listener passes the current gen, so player events always pass the
                    // generation check. Only the timeout carries a possibly older generation.
                    finish(gen, true);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Log.i("TmAnnounce",
                        "\u62a5\u8bfe\u540d\u53d6\u4e0d\u5230, \u76f4\u63a5\u8fdb\u8bfe (fail-open): ".concat(error.getErrorCodeName()));
                finish(gen, true);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // 3: paused because the audio output became noisy
                if (!playWhenReady && reason == 3) {
                    Log.i("TmAnnounce",
                            "\u62a5\u8bfe\u540d\u4e2d\u62d4\u8033\u673a, \u4e2d\u6b62\u4e14\u4e0d\u7eed\u8bfe");
                    // false tells the caller not to go on into the lesson.
                    finish(gen, false);
                }
            }
        };
        impl.addListener(listener);
    }

    /** Play the segments; [done] runs when finished. Graceful: nothing to play
     *  or a failure still reaches [done]. */
    public final void play(List<String> urls, Function1 done) {
        // An empty list reports true at once and leaves any announcement already in progress
        // untouched.
        if (urls.isEmpty()) {
            done.invoke(Boolean.TRUE);
            return;
        }
        // Cancelling first drops the previous announcement's callback instead of invoking it.
        cancel();
        // The timeout captures this generation, so a guard left over from an earlier play cannot
        // finish this one.
        final int generation = ++gen;
        onDone = done;
        ArrayList<MediaItem> items = new ArrayList<>(urls.size());
        for (String url : urls) {
            items.add(MediaItem.fromUri(url));
        }
        player.setMediaItems(items);
        player.prepare();
        player.play();
        // After 10,000 ms the title counts as done, so a stalled title cannot hold back the
        // lesson.
        Runnable guard = () -> finish(generation, true);
        timeout = guard;
        main.postDelayed(guard, 10000L);
    }

    /** Stops playback without calling the completion callback. */
    public final void cancel() {
        // Bumping gen here makes a late timeout of the cancelled play a no-op.
        gen++;
        if (timeout != null) {
            main.removeCallbacks(timeout);
        }
        timeout = null;
        onDone = null;
        player.stop();
        player.clearMediaItems();
    }

    public final void release() {
        // Cancelling first means no callback or pending timeout runs after the player is released.
        cancel();
        player.release();
    }

    private final void finish(int generation, boolean completed) {
        if (generation != gen) {
            return;
        }
        // Bumping gen first means a second event for the same play, such as the timeout racing the
        // end, is ignored. State is cleared before the callback runs, so the callback may start a
        // new play().
        gen++;
        if (timeout != null) {
            main.removeCallbacks(timeout);
        }
        timeout = null;
        Function1 cb = onDone;
        onDone = null;
        player.stop();
        player.clearMediaItems();
        if (cb != null) {
            cb.invoke(completed);
        }
    }

    public static final class Companion {
        private Companion() {}

        /** Whether the next lesson opens with the title: announcing is enabled, a
         *  course is known, the lesson is not resumed and the course changed. */
        public static boolean decide(boolean enabled, String course, String previousCourse, boolean resumedSaved) {
            // A known course with a null previousCourse counts as changed. The same course twice
            // gives false.
            return enabled
                    && course != null
                    && !resumedSaved
                    && !course.equals(previousCourse);
        }
    }
}
