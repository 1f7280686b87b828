/*
 * Chooses the next lesson index after one ends. Example with count 3 and curIdx 2: mode 1 gives 2,
 * mode 2 gives 0, and any other mode gives null. count of 0 or less gives null for every mode.
 */
package com.dorrevo.app.core.audio;

/**
 * 换集决策纯函数。
 *
 * mode 1=One → 同集重放（返当前集）；2=All → 最后一集后回第 1 集；其余（Off）→ 最后一集后返 null。
 */
public final class LessonEndPlan {

    private LessonEndPlan() {}

    public static final LessonEndPlan INSTANCE = new LessonEndPlan();

    public final Integer nextIndex(int mode, int curIdx, int count) {
        if (count <= 0) return null;
        if (mode == 1) return curIdx;
        if (curIdx + 1 < count) return curIdx + 1;
        if (mode == 2) return 0;
        return null;
    }
}
