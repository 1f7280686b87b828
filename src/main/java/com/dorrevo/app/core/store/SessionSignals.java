/*
 * Tracks why a session ended: kicked, expired or logged out. mark() stores a millisecond timestamp
 * under the signal's key through LegacyPrefs, and it raises the in-memory signal only if the new
 * rank is at least the current one. hydrate() rebuilds the signal from timestamps younger than two
 * minutes, taking the highest-ranked one. consume() clears only the in-memory value, and observers
 * read the result through the read-only current flow.
 */
package com.dorrevo.app.core.store;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.text.StringsKt;

/**
 * 会话终止信号（被踢 / 过期 / 登出）的存储 + 优先级仲裁。各信号的时间戳写在
 * 遗留 SharedPreferences 里，当前信号放在 StateFlow 中供观察。
 */
@Keep
public final class SessionSignals {
    public static final SessionSignals INSTANCE = new SessionSignals();

    /** 遗留存储里各信号的时间戳键。 */
    private static final String KICKED_AT = "tm_device_kicked_at";
    private static final String EXPIRED_AT = "tm_session_expired_at";
    private static final String LOGGED_OUT_AT = "tm_logged_out_at";
    /** 时间戳在此毫秒数内才算新鲜。 */
    private static final long WINDOW_MS = 120_000L;

    private static final MutableStateFlow<Signal> _current = StateFlowKt.MutableStateFlow(Signal.None.INSTANCE);

    /** 优先级仲裁后的当前信号。 */
    private static final StateFlow<Signal> current = FlowKt.asStateFlow(_current);

    private SessionSignals() {}

    public final StateFlow<Signal> getCurrent() {
        return current;
    }

    /**
     * 仲裁：入站信号优先级不低于当前信号时才替换。纯函数，便于测试。
     */
    public final boolean shouldReplace$app_storeRelease(Signal current, Signal next) {
        // Equal ranks replace and lower ones do not. With Expired (2) current, LoggedOut (1) gives
        // 1 >= 2, which is false, so Expired stays. Any signal replaces None.
        return rank(next) >= rank(current);
    }

    private int rank(Signal signal) {
        if (signal.equals(Signal.Kicked.INSTANCE)) {
            return 3;
        }
        if (signal.equals(Signal.Expired.INSTANCE)) {
            return 2;
        }
        if (signal.equals(Signal.LoggedOut.INSTANCE)) {
            return 1;
        }
        // Any Signal implementation other than the four singletons makes rank throw.
        if (!signal.equals(Signal.None.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        return 0;
    }

    /** 从遗留存储读取仍新鲜的信号，设为当前信号。 */
    public final void hydrate(Context context) {
        // Sets the value unconditionally, unlike mark(), so it can lower or clear a signal raised
        // earlier in memory.
        _current.setValue(readFresh(context));
    }

    /** 把当前毫秒时间戳写进遗留存储，再按优先级更新当前信号。 */
    public final void mark(Context context, String key) {
        LegacyPrefs.INSTANCE.write(context, key, String.valueOf(System.currentTimeMillis()));
        // A key outside the three timestamp keys maps to None, rank 0. That passes the check only
        // when the current signal is already None, so the signal never changes, though the
        // timestamp is still written.
        Signal next = signalOf(key);
        if (shouldReplace$app_storeRelease(_current.getValue(), next)) {
            _current.setValue(next);
        }
    }

    /** 清除当前信号。 */
    public final void consume(Context context) {
        // Only the in-memory flow is reset. The stored timestamps remain, so a hydrate() within
        // their two-minute window restores the signal.
        _current.setValue(Signal.None.INSTANCE);
    }

    private Signal signalOf(String key) {
        switch (key) {
            case KICKED_AT:
                return Signal.Kicked.INSTANCE;
            case EXPIRED_AT:
                return Signal.Expired.INSTANCE;
            case LOGGED_OUT_AT:
                return Signal.LoggedOut.INSTANCE;
            default:
                return Signal.None.INSTANCE;
        }
    }

    private boolean fresh(Context context, String key) {
        String raw = LegacyPrefs.INSTANCE.read(context, key);
        if (raw == null) {
            return false;
        }
        // 解析为 Long，无法解析时为 null
        Long ts = StringsKt.toLongOrNull(raw);
        // Non-numeric, zero or negative values count as stale. A timestamp later than the current
        // time gives a negative age and counts as fresh.
        return ts != null && ts > 0L && System.currentTimeMillis() - ts < WINDOW_MS;
    }

    private Signal readFresh(Context context) {
        // 按优先级从高到低检查：Kicked、Expired、LoggedOut。
        for (String key : new String[]{KICKED_AT, EXPIRED_AT, LOGGED_OUT_AT}) {
            if (fresh(context, key)) {
                return signalOf(key);
            }
        }
        return Signal.None.INSTANCE;
    }

    public interface Signal {
        /** 跳转登录屏时展示的原因；无需解释时为 null。 */
        default String getExplanation() {
            if (equals(Kicked.INSTANCE)) {
                return "你的账号在其他设备登录，当前设备已退出";
            }
            if (equals(Expired.INSTANCE)) {
                return "登录已过期，请重新登录";
            }
            // None and LoggedOut yield null, so only Kicked and Expired carry a message.
            if (!equals(None.INSTANCE) && !equals(LoggedOut.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            return null;
        }

        /** 是否需要跳登录屏。None = 无信号。 */
        default boolean getWantsLoginScreen() {
            // True for Kicked, Expired and LoggedOut, including LoggedOut, which has no
            // explanation.
            return !equals(None.INSTANCE);
        }

        final class None implements Signal {
            public static final None INSTANCE = new None();

            private None() {}

            @Override
            public boolean equals(Object o) {
                // Equality is by type, so any instance of the class matches the singleton; rank,
                // signalOf comparisons and getExplanation rely on this.
                return this == o || o instanceof None;
            }

            @Override
            public int hashCode() {
                return -1708741210;
            }

            @Override
            public String toString() {
                return "None";
            }
        }

        final class LoggedOut implements Signal {
            public static final LoggedOut INSTANCE = new LoggedOut();

            private LoggedOut() {}

            @Override
            public boolean equals(Object o) {
                return this == o || o instanceof LoggedOut;
            }

            @Override
            public int hashCode() {
                return -1919610690;
            }

            @Override
            public String toString() {
                return "LoggedOut";
            }
        }

        final class Expired implements Signal {
            public static final Expired INSTANCE = new Expired();

            private Expired() {}

            @Override
            public boolean equals(Object o) {
                return this == o || o instanceof Expired;
            }

            @Override
            public int hashCode() {
                return -294852105;
            }

            @Override
            public String toString() {
                return "Expired";
            }
        }

        final class Kicked implements Signal {
            public static final Kicked INSTANCE = new Kicked();

            private Kicked() {}

            @Override
            public boolean equals(Object o) {
                return this == o || o instanceof Kicked;
            }

            @Override
            public int hashCode() {
                return -1514543021;
            }

            @Override
            public String toString() {
                return "Kicked";
            }
        }
    }
}
