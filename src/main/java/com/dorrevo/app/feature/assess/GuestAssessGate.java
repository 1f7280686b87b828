/*
 * Turns the outcome of an assessment request into one of three Action values through a single
 * stateless static call, so callers can branch on None, GateOnly or LatchAndGate.
 */
package com.dorrevo.app.feature.assess;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 匿名试评（Guest Pack）HTTP 429 的处理判定：
 *   - ASSESS_TRIAL_DEVICE_EXHAUSTED → 锁存并拦截（LatchAndGate）
 *   - ASSESS_TRIAL_IP_LIMIT / ASSESS_TRIAL_GLOBAL_LIMIT → 不处理（None）
 *   - 其它或缺失的错误码 → 仅拦截（GateOnly）
 *   - 非试评请求或非 429 → 不处理（None）
 */
public final class GuestAssessGate {

    public enum Action {
        None,
        GateOnly,
        LatchAndGate;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static final GuestAssessGate INSTANCE = new GuestAssessGate();

    private GuestAssessGate() {}

    /**
     * @param isTrial 该评估请求是否为匿名试评
     * @param status  HTTP 状态码
     * @param code    错误码，如 ASSESS_TRIAL_DEVICE_EXHAUSTED
     */
    public static Action decide(boolean isTrial, int status, String code) {
        // Order matters here: the trial and status check runs first, so any non-trial or non-429
        // request returns None whatever the code is. Null is handled before the switch because
        // switching on a null String throws NullPointerException. For example, decide(true, 500,
        // null) gives None, while decide(true, 429, null) gives GateOnly.
        if (!isTrial || status != 429) return Action.None;
        if (code == null) return Action.GateOnly;
        switch (code) {
            case "ASSESS_TRIAL_DEVICE_EXHAUSTED":
                return Action.LatchAndGate;
            case "ASSESS_TRIAL_IP_LIMIT":
            case "ASSESS_TRIAL_GLOBAL_LIMIT":
                return Action.None;
            default:
                return Action.GateOnly;
        }
    }
}
