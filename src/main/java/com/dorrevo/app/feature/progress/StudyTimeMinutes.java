/*
 * Pure arithmetic that turns stored second counts into minute or hour figures for display. Each
 * method picks its own rounding (nearest, floor or ceiling), and the nearest-rounding ones share
 * the private roundToInt/roundToLong helpers. The class holds no state and is used both statically
 * and through INSTANCE.
 */
package com.dorrevo.app.feature.progress;

import androidx.annotation.NonNull;

// 学习时长的纯换算与格式化（无 Android 依赖）：秒 → 分钟，分钟 → 小时。
// 就近取整与 Kotlin 的 roundToLong/roundToInt 一致（Math.round，即 .5 向上）。
public final class StudyTimeMinutes {

    public static final StudyTimeMinutes INSTANCE = new StudyTimeMinutes();

    private StudyTimeMinutes() {
    }

    // 累计展示：< 1000 分钟显示分钟数，≥ 1000 显示就近取整的小时数。
    public static final class CumulativeDisplay {
        private final String value;
        private final boolean isHours;

        public CumulativeDisplay(@NonNull String value, boolean isHours) {
            this.value = value;
            this.isHours = isHours;
        }

        @NonNull
        public String getValue() {
            return value;
        }

        public boolean isHours() {
            return isHours;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CumulativeDisplay)) return false;
            CumulativeDisplay that = (CumulativeDisplay) o;
            return isHours == that.isHours && value.equals(that.value);
        }

        @Override
        public int hashCode() {
            return 31 * value.hashCode() + Boolean.hashCode(isHours);
        }

        @NonNull
        @Override
        public String toString() {
            return "CumulativeDisplay(value=" + value + ", isHours=" + isHours + ")";
        }
    }

    // 累计分钟数的展示形式；负数按 0 显示。
    @NonNull
    public CumulativeDisplay formatCumulative(long totalMinutes) {
        // The threshold applies to raw minutes: 999 shows as "999" minutes, and 1000 switches to
        // hours.
        if (totalMinutes < 1000) {
            long clamped = totalMinutes < 0 ? 0L : totalMinutes;
            return new CumulativeDisplay(String.valueOf(clamped), false);
        }
        // E.g. 1000 minutes gives 16.67 and shows "17" hours; 1050 gives exactly 17.5 and rounds
        // up to "18".
        long hours = roundToLong((double) totalMinutes / 60.0);
        return new CumulativeDisplay(String.valueOf(hours), true);
    }

    // 每日秒数求和后换算为就近取整的分钟数。
    public static long cumulative(@NonNull Iterable<Long> secondsPerDay) {
        long total = 0L;
        for (Long s : secondsPerDay) {
            // Seconds are summed before rounding so fractions don't pile up: two days of 30 s give
            // 60 s, or 1 minute, whereas rounding each day first would give 0.5 → 1 twice, or 2.
            total += s;
        }
        return roundToLong((double) total / 60.0);
    }

    // 目标：秒 → 就近取整分钟。
    public int goal(long targetSeconds) {
        return roundToInt((double) targetSeconds / 60.0);
    }

    public int goal(int targetSeconds) {
        return goal((long) targetSeconds);
    }

    // 已学：秒 → 向下取整分钟。
    public int learnedFloor(long heartbeatLearnedSeconds) {
        // E.g. 119 s gives 1 minute; negative input floors away from zero, so -1 s gives -1.
        return (int) Math.floor((double) heartbeatLearnedSeconds / 60.0);
    }

    // 单日上限：秒 → 就近取整分钟。
    public static int perDay(long perDayCapSeconds) {
        return roundToInt((double) perDayCapSeconds / 60.0);
    }

    // 剩余：秒 → 向上取整分钟；≤ 0 时为 0。
    public long remainingCeil(long remainSeconds) {
        if (remainSeconds <= 0) {
            return 0L;
        }
        // E.g. 61 s gives 2 minutes, so any started minute still counts as remaining.
        return (long) Math.ceil((double) remainSeconds / 60.0);
    }

    // 与 Kotlin roundToInt 一致：超出 int 范围时取边界值。
    private static int roundToInt(double value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        // Past the two range checks, the rounded value fits in an int, so the cast loses nothing.
        return (int) Math.round(value);
    }

    private static long roundToLong(double value) {
        // Math.round(double) already saturates at the long bounds, so no explicit clamp is needed
        // here.
        return Math.round(value);
    }
}
