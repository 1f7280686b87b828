/*
 * Holds whether the facade is sounding plus a paused flag, both volatile, and reports changes to a
 * single replaceable onChanged callback. set fires the callback only when sounding actually flips,
 * while setPaused fires it on every non-null value even if paused is unchanged.
 */
package com.dorrevo.app.core.audio;

import kotlin.jvm.functions.Function1;

/**
 * facade 发声态：sounding（是否发声）加一个 [paused] 标志，变化时通知 [onChanged]。
 */
public final class FacadeSignal {
    private volatile boolean sounding;
    private volatile boolean paused;
    private volatile Function1 onChanged;

    public void set(boolean isSounding) {
        if (this.sounding == isSounding) return;
        this.sounding = isSounding;
        // 开始发声时重置 paused 为 false
        if (isSounding) this.paused = false;
        Function1 fn = this.onChanged;
        if (fn != null) fn.invoke(isSounding);
    }

    /** 传入 togglePause 的新 playWhenReady：null 不更新；否则 paused 取其反，并以当前发声态通知 [onChanged]。 */
    public void setPaused(Boolean playWhenReady) {
        if (playWhenReady != null) {
            // Example: playWhenReady false sets paused to true, and the callback receives the
            // current sounding value, not the paused one.
            this.paused = !playWhenReady;
            Function1 fn = this.onChanged;
            if (fn != null) fn.invoke(this.sounding);
        }
    }

    /** 设置状态变化回调。 */
    public void setOnChanged(Function1 cb) {
        this.onChanged = cb;
    }

    public Function1 getOnChanged() {
        return onChanged;
    }

    public boolean getPaused() {
        return paused;
    }
}
