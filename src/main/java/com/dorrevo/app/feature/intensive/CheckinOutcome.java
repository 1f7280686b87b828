package com.dorrevo.app.feature.intensive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * “完成打卡” 的结果 — UI 只按它分支。
 *  - Done：已完成。
 *  - AheadOfProgress：本地或服务端判定越序，附带允许的下一步。
 *  - Failed：其他失败。
 */
public enum CheckinOutcome {
    /**
     * Also returned for a 401, and for a 403 without an error code; see outcomeOf(Throwable).
     */
    Done,
    AheadOfProgress,
    Failed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
