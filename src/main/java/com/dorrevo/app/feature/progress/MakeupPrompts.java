/*
 * Turns a MakeupState into the row text and the progress fraction for a makeup entry. Both use
 * unlockSeconds as the unlock target when it is positive and 1800 seconds otherwise.
 */
package com.dorrevo.app.feature.progress;

import kotlin.jvm.internal.Intrinsics;


public final class MakeupPrompts {
    public static final MakeupPrompts INSTANCE = new MakeupPrompts();

    private MakeupPrompts() {
    }

    /**
     * Checks run in a fixed order: locked, monthly quota used up, already used today, then
     * available with the remaining count. Because of this order, a locked state with zero quota
     * shows study progress rather than the quota message.
     */
    public final String rowDescription(MakeupState makeupState) {
        Intrinsics.checkNotNullParameter(makeupState, "state");
        Integer unlockSeconds = Integer.valueOf(makeupState.getUnlockSeconds());
        if (unlockSeconds.intValue() <= 0) {
            unlockSeconds = null;
        }
        int targetSeconds = unlockSeconds != null ? unlockSeconds.intValue() : 1800;
        StudyTimeMinutes studyTimeMinutes = StudyTimeMinutes.INSTANCE;
        int goal = studyTimeMinutes.goal(targetSeconds);
        if (!makeupState.getUnlocked()) {
            return "今日已学 " + studyTimeMinutes.learnedFloor(makeupState.getTodaySeconds()) + " / " + goal + " 分钟 · 学满解锁";
        }
        if (makeupState.getQuotaLeft() <= 0) {
            return "本月次数已用完 · 下月 1 号重置";
        }
        if (makeupState.getTodayUsed()) {
            return "今天已补过 · 明天学满 " + goal + " 分钟可再补";
        }
        return "已解锁 · 本月剩 " + makeupState.getQuotaLeft() + " 次";
    }

    public final float unlockProgress(MakeupState makeupState) {
        Intrinsics.checkNotNullParameter(makeupState, "state");
        Integer unlockSeconds = Integer.valueOf(makeupState.getUnlockSeconds());
        if (unlockSeconds.intValue() <= 0) {
            unlockSeconds = null;
        }
        // Divides as doubles and clamps to 1.0. For example, 900 of the default 1800 seconds gives
        // 0.5, and 3000 of a 1200 target gives 1.0.
        return (float) Math.min(1.0d, (double) makeupState.getTodaySeconds() / (unlockSeconds != null ? unlockSeconds.intValue() : 1800));
    }
}
