/*
 * Lets the web front end queue, control and observe audio through a Media3 MediaController bound
 * to PlaybackService. Each command goes through onController: it runs at once if the controller
 * exists, or is buffered in pending while the asynchronous connection starts. The connection
 * callback replays the buffer in order and starts a 250 ms position poll. One Player.Listener
 * turns player changes into tmPlayerState, tmPlayerFocus and tmPlayerError events. Commands, the
 * connection callback, polling and teardown all run on the main looper.
 */
package com.dorrevo.app.plugins;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@CapacitorPlugin(name = "TmPlayer")
public class TmPlayer extends Plugin {
    /**
     * The future currently being waited on. handleOnDestroy nulls it, which lets a late callback
     * recognise itself as stale.
     */
    private ListenableFuture<MediaController> controllerFuture;
    private MediaController controller;
    /**
     * Set while buildAsync is outstanding, so repeated commands during connection queue up instead
     * of opening a second session.
     */
    private boolean connecting = false;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Commands that arrive before the controller is ready. They are replayed in arrival order on
     * connect, and discarded if the connection fails.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private boolean polling = false;
    /**
     * Allows one automatic recovery per queue. setQueue resets it, so a second error on the same
     * queue is reported without a retry.
     */
    private boolean errRetried = false;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override public void onIsPlayingChanged(boolean isPlaying) { emitState(); }
        @Override public void onPlaybackStateChanged(int state) { emitState(); }
        @Override public void onMediaItemTransition(MediaItem item, int reason) { emitState(); }

        // 焦点 / 中断诊断：把 playWhenReady / suppression reason 的变化发给前端。
        @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // 忽略 user-request：play()/pause() 是用户主动操作的，不需要捕获。
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) return;
            // pwrReason carries the Player change reason. The suppression argument of -1 makes
            // emitFocusDiag read the current suppression from the controller.
            emitFocusDiag("playWhenReady-change", playWhenReady, reason, -1);
        }
        @Override public void onPlaybackSuppressionReasonChanged(int reason) {
            // This event has no playWhenReady argument, so the current value is read from the
            // controller, or false while there is none.
            emitFocusDiag("suppression-change", controller != null && controller.getPlayWhenReady(), -1, reason);
        }

        // 播放器报错。附带底层 cause 的异常信息，便于排查根因。
        @Override public void onPlayerError(PlaybackException err) {
            JSObject o = new JSObject();
            o.put("code", err.errorCode);
            try { o.put("codeName", err.getErrorCodeName()); } catch (Throwable ignored) {}
            o.put("error", scrubUrl(err.getMessage()));

            // 把第一层 cause 的类名 + message + 首行栈一起带给前端。
            Throwable cause = err.getCause();
            if (cause != null) {
                o.put("causeClass", cause.getClass().getName());
                o.put("causeMsg", scrubUrl(cause.getMessage()));
                StackTraceElement[] st = cause.getStackTrace();
                if (st != null && st.length > 0) o.put("causeAt", st[0].toString());
            }

            // 每个队列只自动恢复一次：重新 prepare 并从原位置继续播放。
            if (!errRetried && controller != null) {
                errRetried = true;
                o.put("recover", true);
                notifyListeners("tmPlayerError", o);
                try {
                    // The position is captured before prepare and restored afterwards. A position
                    // of 0 skips the seek and starts from the current item's beginning.
                    long pos = controller.getCurrentPosition();
                    controller.prepare();
                    if (pos > 0) controller.seekTo(pos);
                    controller.play();
                } catch (Throwable ignored) {}
                return;
            }

            notifyListeners("tmPlayerError", o);
        }
    };

    /**
     * Emits position only while playing. Seconds are milliseconds divided by 1000, e.g. 12345 ms
     * becomes 12.345. An unknown or non-positive duration is reported as 0.
     */
    private final Runnable positionPoll = new Runnable() {
        @Override public void run() {
            if (controller != null && controller.isPlaying()) {
                long dur = controller.getDuration();
                JSObject o = new JSObject();
                o.put("position", controller.getCurrentPosition() / 1000.0);
                o.put("duration", dur > 0 ? dur / 1000.0 : 0);
                o.put("index", controller.getCurrentMediaItemIndex());
                notifyListeners("tmPlayerPosition", o);
            }
            // The poll reschedules itself every 250 ms until polling is cleared, and it keeps
            // running while paused.
            if (polling) main.postDelayed(this, 250);
        }
    };

    @Override
    public void load() {
        // 插件加载时即开始连接 PlaybackService，而不是等到第一次 setQueue。
        main.post(this::ensureController);
    }

    private void ensureController() {
        // Re-entry is a no-op while connected or connecting, so only one buildAsync is ever
        // outstanding.
        if (controller != null || connecting) return;
        connecting = true;
        SessionToken token = new SessionToken(getContext(), new ComponentName(getContext(), com.dorrevo.app.core.audio.PlaybackService.class));
        controllerFuture = new MediaController.Builder(getContext(), token).buildAsync();
        final ListenableFuture<MediaController> future = controllerFuture;
        future.addListener(() -> {
            connecting = false;
            // A future released by handleOnDestroy is no longer current and is ignored.
            if (future != controllerFuture) return;
            try {
                controller = future.get();
                controller.addListener(playerListener);
                // Buffered commands run only after the listener is attached, so state changes they
                // cause are reported to the front end.
                for (Runnable r : pending) r.run();
                pending.clear();
                startPolling();
            } catch (Exception e) {
                // Queued commands are dropped on failure. connecting was already cleared, so the
                // next command starts a new connection attempt.
                pending.clear();
                JSObject o = new JSObject();
                o.put("fatal", true);
                o.put("error", String.valueOf(e.getMessage()));
                notifyListeners("tmPlayerError", o);
            }
        }, ContextCompat.getMainExecutor(getContext()));
    }

    /**
     * The post keeps all controller access on the main thread, even when a plugin method is called
     * from another thread.
     */
    private void onController(Runnable r) {
        main.post(() -> {
            if (controller != null) { r.run(); }
            else { pending.add(r); ensureController(); }
        });
    }

    @PluginMethod
    public void setQueue(PluginCall call) {
        JSArray arr = call.getArray("items");
        int start = call.getInt("startIndex", 0);
        boolean autoPlay = call.getBoolean("autoPlay", true);
        float rate = call.getFloat("rate", 1.0f);
        final List<MediaItem> items = new ArrayList<>();
        try {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject it = arr.getJSONObject(i);
                MediaMetadata md = new MediaMetadata.Builder()
                        .setTitle(it.optString("title", "DorreVo"))
                        .setArtist(it.optString("artist", "DorreVo"))
                        .build();
                items.add(new MediaItem.Builder()
                        .setUri(Uri.parse(it.optString("url")))
                        .setMediaMetadata(md)
                        .build());
            }
        } catch (Exception e) {
            call.reject("bad items: " + e.getMessage());
            return;
        }
        // The items list is fully built and validated before queuing, so a bad entry rejects the
        // call without touching the player.
        onController(() -> {
            errRetried = false;
            // The start position is always 0 ms within the startIndex item.
            controller.setMediaItems(items, start, 0);
            controller.setPlaybackSpeed(rate);
            controller.prepare();
            controller.setPlayWhenReady(autoPlay);
        });
        // This method and every command below resolve as soon as the action is queued, not after
        // the player applies it.
        call.resolve();
    }

    @PluginMethod
    public void getDeviceInfo(PluginCall call) {
        JSObject o = new JSObject();
        o.put("manufacturer", Build.MANUFACTURER);
        o.put("model", Build.MODEL);
        o.put("sdkInt", Build.VERSION.SDK_INT);
        o.put("release", Build.VERSION.RELEASE);
        call.resolve(o);
    }

    @PluginMethod
    public void play(PluginCall call) { onController(() -> controller.play()); call.resolve(); }

    @PluginMethod
    public void pause(PluginCall call) { onController(() -> controller.pause()); call.resolve(); }

    @PluginMethod
    public void next(PluginCall call) { onController(() -> controller.seekToNextMediaItem()); call.resolve(); }

    @PluginMethod
    public void previous(PluginCall call) { onController(() -> controller.seekToPreviousMediaItem()); call.resolve(); }

    @PluginMethod
    public void seekTo(PluginCall call) {
        // Seconds become whole milliseconds by truncation, e.g. 1.5 s gives 1500 ms and 0.0009 s
        // gives 0.
        long ms = (long) (call.getFloat("seconds", 0f) * 1000);
        onController(() -> controller.seekTo(ms));
        call.resolve();
    }

    @PluginMethod
    public void seekToIndex(PluginCall call) {
        int idx = call.getInt("index", 0);
        long ms = (long) (call.getFloat("seconds", 0f) * 1000);
        onController(() -> controller.seekTo(idx, ms));
        call.resolve();
    }

    @PluginMethod
    public void setRate(PluginCall call) {
        float r = call.getFloat("rate", 1.0f);
        onController(() -> controller.setPlaybackSpeed(r));
        call.resolve();
    }

    @PluginMethod
    public void setLoopMode(PluginCall call) {
        String mode = call.getString("mode", "off");
        // Any mode other than "one" or "all", including an unknown string, turns repeat off.
        onController(() -> controller.setRepeatMode("one".equals(mode)
                ? Player.REPEAT_MODE_ONE
                : "all".equals(mode) ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF));
        call.resolve();
    }

    @PluginMethod
    public void stop(PluginCall call) {
        onController(() -> { controller.stop(); controller.clearMediaItems(); });
        call.resolve();
    }

    /** 抹掉异常 message 里的 URL，不把 URL 外传到 UI。 */
    private static String scrubUrl(String msg) {
        if (msg == null) return null;
        return msg.replaceAll("https?://\\S+", "<url>");
    }

    private void emitState() {
        if (controller == null) return;
        JSObject o = new JSObject();
        o.put("playing", controller.isPlaying());
        o.put("state", controller.getPlaybackState());
        o.put("index", controller.getCurrentMediaItemIndex());
        notifyListeners("tmPlayerState", o);
    }

    // 诊断：焦点 / suppression / playWhenReady 变化，emit 给前端 tmPlayerFocus。
    private void emitFocusDiag(String kind, boolean playWhenReady, int pwrReason, int suppressionReason) {
        if (controller == null) return;
        JSObject o = new JSObject();
        o.put("kind", kind);                                  // "playWhenReady-change" | "suppression-change"
        o.put("playWhenReady", playWhenReady);
        o.put("pwrReason", pwrReason);                        // -1 表示本次事件不带 reason
        // A negative argument means the event carried no suppression reason, so the controller's
        // current one is reported instead.
        o.put("suppression", suppressionReason >= 0 ? suppressionReason
                : controller.getPlaybackSuppressionReason());
        o.put("playing", controller.isPlaying());
        o.put("state", controller.getPlaybackState());
        try { o.put("volume", controller.getVolume()); } catch (Throwable ignored) {}
        notifyListeners("tmPlayerFocus", o);
    }

    private void startPolling() {
        if (polling) return;
        polling = true;
        main.post(positionPoll);
    }

    @Override
    protected void handleOnDestroy() {
        // 在主线程上停止轮询并释放 controller。
        main.post(() -> {
            // Clearing the flag first stops a poll that is already queued from rescheduling
            // itself, and removeCallbacks drops the one waiting in the queue.
            polling = false; // 先停掉轮询循环
            main.removeCallbacks(positionPoll);
            if (controller != null) {
                controller.removeListener(playerListener);
                controller.release();
                controller = null;
            }
            // Nulling controllerFuture makes a pending connection callback fail its identity
            // check, so it cannot install a controller after teardown.
            if (controllerFuture != null) MediaController.releaseFuture(controllerFuture);
            controllerFuture = null;
        });
        super.handleOnDestroy();
    }
}
