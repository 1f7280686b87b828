/*
 * Derives which lesson id to offer after a lesson ends, using the progress state's highest
 * completed day, tomorrow flag and next day.
 */
package com.dorrevo.app.feature.intensive;

import com.dorrevo.app.feature.progress.ProgressStateResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * 当且仅当刚完成的课即已学进度的最高课（lessonId == "day" + highest_completed_day）且明日已
 * 解锁（tomorrow_unlocked）时返回下一课 id "day" + next_day；否则 null。
 */
public abstract class NextLessonKt {

    public static final String nextLessonOf(final ProgressStateResponse st, final String lessonId) {
        Intrinsics.checkNotNullParameter(st, "st");
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        final Integer n = st.getHighestCompletedDay();
        if (n == null) {
            return null;
        } else if (!lessonId.equals("day" + n)) {
            return null;
        } else if (!Intrinsics.areEqual(st.getTomorrowUnlocked(), Boolean.TRUE)) {
            return null;
        } else {
            final Integer num = st.getNextDay();
            // Even when every check passes, a missing next day still yields null.
            return num != null ? "day" + num.intValue() : null;
        }
    }
}
