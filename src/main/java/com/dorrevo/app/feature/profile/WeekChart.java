/*
 * Holds one rendered week: bar values (seven when built by ProfileStats.weekChart), their labels,
 * the position of today and the change against the previous week. Total, average and peak are
 * recomputed from bars on every call rather than stored. equals, hashCode and toString cover
 * exactly the four constructor fields.
 */
package com.dorrevo.app.feature.profile;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WeekChart {
    private final List<Integer> bars;
    private final List<String> labels;
    /**
     * Index into bars and labels that marks today. The constructor does not check it against the
     * list sizes.
     */
    private final int todayIndex;
    private final WeekDelta delta;

    public WeekChart(List<Integer> bars, List<String> labels, int todayIndex, WeekDelta delta) {
        Intrinsics.checkNotNullParameter(bars, "bars");
        Intrinsics.checkNotNullParameter(labels, "labels");
        Intrinsics.checkNotNullParameter(delta, "delta");
        this.bars = bars;
        this.labels = labels;
        this.todayIndex = todayIndex;
        this.delta = delta;
    }

    public final List<Integer> getBars() {
        return this.bars;
    }

    public final List<String> getLabels() {
        return this.labels;
    }

    public final int getTodayIndex() {
        return this.todayIndex;
    }

    public final int getTotalMinutes() {
        return CollectionsKt.sumOfInt(this.bars);
    }

    public final int getAvgMinutes() {
        // Integer division truncates, so bars summing to 100 over seven days give 14. An empty
        // list gives 0 instead of dividing by zero.
        return this.bars.isEmpty() ? 0 : this.getTotalMinutes() / this.bars.size();
    }

    // 最大的一根柱，至少为 1
    public final int getPeak() {
        // A linear scan keeps the larger value at each step. An empty list leaves peak null.
        Iterator<Integer> iterator = this.bars.iterator();
        Integer peak = null;
        if (iterator.hasNext()) {
            peak = iterator.next();
            while (iterator.hasNext()) {
                Integer candidate = iterator.next();
                if (peak.compareTo(candidate) < 0) {
                    peak = candidate;
                }
            }
        }
        if (peak != null) {
            int it = peak;
            // A maximum of zero or below becomes 1, so all-zero bars give a peak of 1 and the
            // result is never zero as a divisor.
            return it > 0 ? it : 1;
        } else {
            return 1;
        }
    }

    @Override
    public String toString() {
        return "WeekChart(bars=" + this.bars + ", labels=" + this.labels + ", todayIndex=" + this.todayIndex + ", delta=" + this.delta + ")";
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, with the usual 31 multiplier, so
        // equal charts hash equally.
        int result = this.bars.hashCode();
        result = result * 31 + this.labels.hashCode();
        result = result * 31 + Integer.hashCode(this.todayIndex);
        result = result * 31 + this.delta.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WeekChart)) {
            return false;
        } else {
            WeekChart chart = (WeekChart)other;
            if (!Intrinsics.areEqual(this.bars, chart.bars)) {
                return false;
            } else if (!Intrinsics.areEqual(this.labels, chart.labels)) {
                return false;
            } else if (this.todayIndex != chart.todayIndex) {
                return false;
            } else {
                return Intrinsics.areEqual(this.delta, chart.delta);
            }
        }
    }
}
