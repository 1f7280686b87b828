/*
 * Maps each Paywall.Reason to a Chinese title and an explanatory note. The stateless singleton
 * INSTANCE answers each lookup with one switch per method, and a null reason fails the parameter
 * check first.
 */
package com.dorrevo.app.feature.entitlement;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;

public final class Paywall {
    public static final Paywall INSTANCE = new Paywall();

    public enum Reason {
        LOCKED,
        MANAGE,
        QUOTA;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private Paywall() {
    }

    /**
     * LOCKED yields "unlock this lesson", MANAGE "unlock 磨耳朵", and QUOTA "today's assessments are
     * used up".
     */
    public final String title(Reason reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        switch (reason) {
            case LOCKED:
                return "解锁这一课";
            case MANAGE:
                return "解锁磨耳朵";
            case QUOTA:
                return "今日测评已用完";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each of the three constants has its own case, and the default throw covers any constant
     * without one.
     */
    public final String note(Reason reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        switch (reason) {
            case LOCKED:
                return "开通会员后可学习全部课程，进度与生词本一并保留。";
            case MANAGE:
                return "开通会员后可把学过的课编成播单，随时磨耳朵。";
            case QUOTA:
                return "今天的发音测评次数用完了。开通会员可提高每日次数；不开通也能继续学这一课。";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
