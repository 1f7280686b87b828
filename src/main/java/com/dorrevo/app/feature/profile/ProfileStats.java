/*
 * Turns a map of studied seconds keyed by date string into a rolling seven-day bar chart.
 * weekChart reads fourteen days ending today through minutesOn, splits them into the latest seven
 * and the seven before, and labels the bars with Chinese weekday names. It then passes both totals
 * to delta$app_storeRelease for the week-over-week change. The only state is the singleton and the
 * fixed label list, so calls can come in any order.
 */
package com.dorrevo.app.feature.profile;

import com.dorrevo.app.feature.progress.StudyTimeMinutes;

import kotlin.collections.CollectionsKt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;

/**
 * 学习统计纯逻辑 —— 周柱 / 本周合计 / 日均 / 峰值 / 周环比 / 周几中文。
 */
public final class ProfileStats {
    public static final ProfileStats INSTANCE;
    /**
     * Indexed by ISO day-of-week value minus 1, so Monday is at index 0 and Sunday at 6.
     */
    private static final List<String> WEEK_LABELS;
    public static final int $stable = 8;

    private ProfileStats() {
    }

    private final int minutesOn(Map<String, Long> secondsByDate, LocalDate date) {
        // Keys are matched against LocalDate.toString, the yyyy-MM-dd form. A date with no entry
        // counts as zero seconds.
        Long seconds = secondsByDate.get(date.toString());
        return StudyTimeMinutes.INSTANCE.perDay(seconds != null ? (long)seconds : 0L);
    }

    public final WeekDelta delta$app_storeRelease(int thisWeek, int prevWeek) {
        // A previous total of zero makes a percentage undefined. Any positive current total then
        // gives New, otherwise None, and the division is never reached.
        if (prevWeek == 0 && thisWeek > 0) {
            return WeekDelta.New.INSTANCE;
        } else {
            // Example: thisWeek 45 and prevWeek 60 give (45 - 60) / 60 * 100 = -25, so
            // Percent(-25). The division runs in double before rounding.
            return (WeekDelta)(prevWeek == 0 ? WeekDelta.None.INSTANCE : new WeekDelta.Percent(MathKt.roundToInt((double)(thisWeek - prevWeek) / prevWeek * (double)100)));
        }
    }

    public final WeekChart weekChart(Map<String, Long> secondsByDate, LocalDate today) {
        Intrinsics.checkNotNullParameter(secondsByDate, "secondsByDate");
        Intrinsics.checkNotNullParameter(today, "today");
        // 近 14 天每天的学习分钟数，从 13 天前到今天
        IntProgression days = new IntProgression(13, 0, -1);
        ArrayList<Integer> dailyMinutes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable)days, 10));
        Iterator dayIterator = days.iterator();

        while (dayIterator.hasNext()) {
            int daysAgo = ((IntProgressionIterator)dayIterator).nextInt();
            ProfileStats stats = INSTANCE;
            LocalDate date = today.minusDays((long)daysAgo);
            Intrinsics.checkNotNullExpressionValue(date, "minusDays(...)");
            dailyMinutes.add(stats.minutesOn(secondsByDate, date));
        }

        // These windows are rolling days, not calendar weeks. dailyMinutes holds fourteen entries,
        // oldest first, so bars covers days 6..0 ago and prev covers days 13..7 ago.
        List bars = CollectionsKt.takeLast(dailyMinutes, 7);
        List prev = CollectionsKt.take(dailyMinutes, 7);
        IntProgression labelDays = new IntProgression(6, 0, -1);
        ArrayList<String> labelList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable)labelDays, 10));
        Iterator labelIterator = labelDays.iterator();

        while (labelIterator.hasNext()) {
            int daysAgo = ((IntProgressionIterator)labelIterator).nextInt();
            // Example: if today is a Wednesday, the first label is Thursday's and the last is
            // Wednesday's, lining up one-to-one with bars.
            labelList.add(WEEK_LABELS.get(today.minusDays((long)daysAgo).getDayOfWeek().getValue() - 1));
        }

        List labels = labelList;
        // 今天是最右边一根柱
        int todayIndex = 6;
        int thisWeekTotal = CollectionsKt.sumOfInt(bars);
        int prevWeekTotal = CollectionsKt.sumOfInt(prev);
        WeekDelta delta = this.delta$app_storeRelease(thisWeekTotal, prevWeekTotal);
        return new WeekChart(bars, labels, todayIndex, delta);
    }

    public final String weekdayCN(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return WEEK_LABELS.get(date.getDayOfWeek().getValue() - 1);
    }

    static {
        ProfileStats instance = new ProfileStats();
        INSTANCE = instance;
        WEEK_LABELS = ArraysKt.asList(new String[]{"一", "二", "三", "四", "五", "六", "日"});
    }
}
