package com.dorrevo.app.core.audio;

import java.util.AbstractCollection;
import java.util.Arrays;

import k4.b1_2;
import k4.e2_2;
import k4.g2_2;
import k4.h2_2;
import k4.p1_2;
import k4.t1_2;
import k4.w_2;
import k4.x1_2;
import k4.y1_2;

import collect.c0_2;
import collect.i0_2;
import collect.q_2;

import q7.v_2;
import q7.y_2;

import q9.a_2;

/** facade 播放 wrapper：facade 发声且列表非空时，对外广播的 state 报「在播」（facadePaused 时为暂停），
 *  并拦截播放键交给 [onFacadeToggle]；facade 未发声时完全透传到委托端。
 */
public final class FacadePlayer extends w_2 {
    private volatile boolean facade;
    private volatile boolean facadePaused;
    private final a_2 onFacadeToggle;

    public FacadePlayer(b1_2 player, a_2 onFacadeToggle) {
        super(player);
        this.onFacadeToggle = onFacadeToggle;
    }

    @Override
    public y1_2 getState() {
        y1_2 original = super.getState();
        // With facade off, the delegate's state is returned unchanged.
        if (facade) {
            h2_2 timeline = original.y;
            AbstractCollection playlist;
            // A t1_2 timeline supplies its list directly. Any other timeline is walked item by
            // item.
            if (timeline instanceof t1_2) {
                playlist = ((t1_2) timeline).e;
            } else {
                // 从 timeline 逐项构建播放列表
                g2_2 windowInfo = new g2_2();
                e2_2 periodInfo = new e2_2();
                int count = timeline.o();
                q_2.c(count, "expectedSize");
                q_2.c(count, "initialCapacity");
                Object[] items = new Object[count];
                int i = 0;
                int size = 0;
                while (i < timeline.o()) {
                    p1_2 item = p1_2.a(original, i, periodInfo, windowInfo);
                    int capacity = c0_2.e(items.length, size + 1);
                    if (capacity > items.length || 0 != 0) {
                        items = Arrays.copyOf(items, capacity);
                    }
                    items[size] = item;
                    size++;
                    i++;
                }
                playlist = i0_2.i(size, items);
            }
            // With an empty list, the original state is returned even while facade is on.
            if (!playlist.isEmpty()) {
                x1_2 b = original.a();
                // Only these three values differ from the delegate's state, and only the first
                // depends on facadePaused.
                b.b = !facadePaused;
                b.c = 1;
                b.d = 3;
                return new y1_2(b);
            }
        }
        return original;
    }

    @Override
    public y_2 handleSetPlayWhenReady(boolean playWhenReady) {
        // While facade is on, play/pause requests never reach the delegate; the callback handles
        // them instead.
        if (facade) {
            onFacadeToggle.invoke();
            return v_2.b;
        }
        super.handleSetPlayWhenReady(playWhenReady);
        return v_2.b;
    }

    /** 外部（服务）同步 facade 发声态。仅在状态变化时刷新一次广播。 */
    public void setFacadeSounding(boolean sounding, boolean paused) {
        // Returns early when nothing changed, so invalidateState runs once per real change. The
        // fields are written first so the rebuilt state reads the new values.
        if (facade == sounding && facadePaused == paused) {
            return;
        }
        facade = sounding;
        facadePaused = paused;
        super.invalidateState();
    }
}
