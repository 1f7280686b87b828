/*
 * Media3 player wrapper that, while the facade flag is set, makes listeners see the delegate as
 * ready and playing (or paused) and reroutes play/pause to a callback. It leaves the delegate
 * itself untouched. setFacadeSounding writes the two volatile flags and invalidates the state,
 * which makes the base player call getState again and broadcast the result. With the flag clear,
 * both state and commands pass straight through.
 */
package com.dorrevo.app.core.audio;

import java.util.AbstractCollection;
import java.util.Arrays;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline.Window;
import androidx.media3.common.Timeline;
import androidx.media3.common.SimpleBasePlayer.MediaItemData;
import androidx.media3.common.ForwardingSimpleBasePlayer;
import androidx.media3.common.SimpleBasePlayer.State;

import com.google.common.collect.ImmutableList;
import com.google.common.base.Preconditions;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import kotlin.jvm.functions.Function0;

/** facade 播放 wrapper：facade 发声且列表非空时，对外广播的 state 报「在播」（facadePaused 时为暂停），
 *  并拦截播放键交给 [onFacadeToggle]；facade 未发声时完全透传到委托端。
 */
public final class FacadePlayer extends ForwardingSimpleBasePlayer {
    /**
     * Both flags are volatile because setFacadeSounding writes them from the service while
     * getState and handleSetPlayWhenReady read them on the player's thread.
     */
    private volatile boolean facade;
    private volatile boolean facadePaused;
    private final Function0 onFacadeToggle;

    public FacadePlayer(Player player, Function0 onFacadeToggle) {
        super(player);
        this.onFacadeToggle = onFacadeToggle;
    }

    @Override
    public State getState() {
        // The delegate's state is the base; the facade only overrides play-when-ready and playback
        // state on it.
        State original = super.getState();
        if (facade) {
            Timeline timeline = original.timeline;
            AbstractCollection playlist;
            // A PlaylistTimeline supplies its list directly. Any other timeline is walked item by
            // item.
            if (true) { // media3 keeps PlaylistTimeline private; getPlaylist() takes its list or walks the timeline as below
                playlist = original.getPlaylist();
            } else {
                // 从 timeline 逐项构建播放列表
                Window windowInfo = new Window();
                Period periodInfo = new Period();
                int count = timeline.getWindowCount();
                Preconditions.checkArgument(count >= 0, "%s cannot be negative but was: %s", "expectedSize", count);
                Preconditions.checkArgument(count >= 0, "%s cannot be negative but was: %s", "initialCapacity", count);
                Object[] items = new Object[count];
                int i = 0;
                int size = 0;
                while (i < timeline.getWindowCount()) {
                    MediaItemData item = original.getPlaylist().get(i);
                    int capacity = Math.max(items.length, size + 1);
                    if (capacity > items.length || 0 != 0) {
                        items = Arrays.copyOf(items, capacity);
                    }
                    items[size] = item;
                    size++;
                    i++;
                }
                playlist = ImmutableList.copyOf(Arrays.copyOf(items, size));
            }
            // With an empty playlist the original state is returned, so the facade never reports
            // playing with nothing queued. 1 is media3's user-request change reason, and 3 is
            // STATE_READY.
            if (!playlist.isEmpty()) {
                State.Builder b = original.buildUpon();
                b.setPlayWhenReady(!facadePaused, 1);
                b.setPlaybackState(3);
                return b.build();
            }
        }
        return original;
    }

    @Override
    public ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        // In facade mode the delegate never sees the play or pause request; onFacadeToggle decides
        // what happens instead.
        if (facade) {
            onFacadeToggle.invoke();
            return Futures.immediateVoidFuture();
        }
        super.handleSetPlayWhenReady(playWhenReady);
        return Futures.immediateVoidFuture();
    }

    /** 外部（服务）同步 facade 发声态。仅在状态变化时刷新一次广播。 */
    public void setFacadeSounding(boolean sounding, boolean paused) {
        // Unchanged flags return early, so repeated calls with the same values trigger no state
        // refresh.
        if (facade == sounding && facadePaused == paused) {
            return;
        }
        facade = sounding;
        facadePaused = paused;
        super.invalidateState();
    }
}
