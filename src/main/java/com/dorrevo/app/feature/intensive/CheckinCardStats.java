/*
 * Immutable value holder for the three check-in card counters: today's minutes, total days and
 * total minutes. Equality and hashing compare all three fields, so two cards with the same numbers
 * are interchangeable as data.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** 打卡卡数据 */
public final class CheckinCardStats {
    private final int todayMin;
    private final int totalDays;
    private final int totalMin;

    public CheckinCardStats(int todayMin, int totalDays, int totalMin) {
        this.todayMin = todayMin;
        this.totalDays = totalDays;
        this.totalMin = totalMin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CheckinCardStats)) return false;
        CheckinCardStats that = (CheckinCardStats) o;
        if (todayMin != that.todayMin) return false;
        if (totalDays != that.totalDays) return false;
        return totalMin == that.totalMin;
    }

    public final int getTodayMin() {
        return todayMin;
    }

    public final int getTotalDays() {
        return totalDays;
    }

    public final int getTotalMin() {
        return totalMin;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (todayMin*31 + totalDays)*31 + totalMin; for example, (1, 2, 3)
        // gives (31+2)*31+3 = 1026.
        int result = Integer.hashCode(todayMin) * 31;
        result = (result + Integer.hashCode(totalDays)) * 31;
        return Integer.hashCode(totalMin) + result;
    }

    @Override
    public String toString() {
        return "CheckinCardStats(todayMin=" + todayMin + ", totalDays=" + totalDays + ", totalMin=" + totalMin + ")";
    }

    /** 默认参数构造：mask 中置位的参数取 0。 */
    public CheckinCardStats(int todayMin, int totalDays, int totalMin, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 zeroes todayMin, bit 2 zeroes totalDays and bit 4 zeroes totalMin. For
        // example, mask 5 with (7, 8, 9) builds (0, 8, 0). The marker argument only sets this
        // signature apart and is never read.
        this((mask & 1) != 0 ? 0 : todayMin, (mask & 2) != 0 ? 0 : totalDays, (mask & 4) != 0 ? 0 : totalMin);
    }
}
