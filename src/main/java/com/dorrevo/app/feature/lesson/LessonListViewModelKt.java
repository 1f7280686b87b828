/*
 * Turns a progress state and calendar days into two lesson row lists: visible lessons, highest day
 * first, and titled upcoming days from the next day through the last available day. Only ids of
 * the form day plus one to four digits take part. Durations are summed per id from the calendar,
 * and visibility comes from completion or the unlocked next day.
 */
package com.dorrevo.app.feature.lesson;


import com.dorrevo.app.feature.progress.CalendarDay;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;


import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class LessonListViewModelKt {
    /**
     * True for a completed id, or for the next day's id when tomorrow is unlocked; false whenever
     * the id has no day number.
     */
    private static final boolean accessible(Set<String> completed, int nextDay, boolean tomorrowOpen, String id) {
        Integer dayNumber = dayNumberOf(id);
        if (dayNumber == null) {
            return false;
        }
        int day = dayNumber.intValue();
        return completed.contains(id) || (day == nextDay && tomorrowOpen);
    }

    private static final Integer dayNumberOf(String id) {
        // Whole, case-sensitive match: day7 and day0042 give 7 and 42, while Day7, day12345 and
        // day7a give null.
        MatchResult match = new Regex("^day(\\d{1,4})$").matchEntire(id);
        if (match == null) {
            return null;
        }
        String digits = (String) match.getGroupValues().get(1);
        if (digits == null) {
            return null;
        }
        return StringsKt.toIntOrNull(digits);
    }

    public static final Pair<List<LessonRow>, List<LessonRow>> deriveRows(ProgressState progressState, List<CalendarDay> days) {
        Intrinsics.checkNotNullParameter(progressState, "s");
        Intrinsics.checkNotNullParameter(days, "days");
        Iterable<String> completedLessons = progressState.getCompletedLessons();
        ArrayList completedDayIds = new ArrayList();
        for (Object id : completedLessons) {
            if (dayNumberOf((String) id) != null) {
                completedDayIds.add(id);
            }
        }
        Set<String> completed = CollectionsKt.toSet(completedDayIds);
        Integer maxAvailableDay = progressState.getMaxAvailableDay();
        // When both are missing, next day 0 exceeds maxDay -1, so the upcoming list comes out
        // empty.
        int maxDay = maxAvailableDay != null ? maxAvailableDay.intValue() : -1;
        Integer nextDay = progressState.getNextDay();
        int nextDayNumber = nextDay != null ? nextDay.intValue() : 0;
        Boolean tomorrowUnlocked = progressState.getTomorrowUnlocked();
        boolean tomorrowOpen = tomorrowUnlocked != null ? tomorrowUnlocked.booleanValue() : false;
        // total duration in seconds per lesson id
        HashMap<String, Integer> durations = new HashMap<>();
        // An id listed on several calendar days gets the sum; a null duration adds 0 but still
        // creates the entry, which the unlock check below treats as calendar data.
        Iterator<CalendarDay> dayIterator = days.iterator();
        while (dayIterator.hasNext()) {
            for (CalendarDay.LessonInfo info : dayIterator.next().getLessons()) {
                if (dayNumberOf(info.getId()) != null) {
                    String lessonId = info.getId();
                    Integer previous = durations.get(info.getId());
                    int total = previous != null ? previous.intValue() : 0;
                    Integer durationSeconds = info.getDurationSeconds();
                    durations.put(lessonId, total + (durationSeconds != null ? durationSeconds.intValue() : 0));
                }
            }
        }
        // Completed days show even without calendar data; since they are already in, the check can
        // only add the next day's lesson, and only with a positive total while tomorrow is
        // unlocked.
        Set<String> visible = CollectionsKt.toMutableSet((Iterable) completed);
        for (Map.Entry<String, Integer> entry : durations.entrySet()) {
            String key = entry.getKey();
            boolean hasDuration = entry.getValue().intValue() > 0;
            if (hasDuration && accessible(completed, nextDayNumber, tomorrowOpen, key)) {
                visible.add(key);
            }
        }

        ArrayList<LessonRow> shownRows = new ArrayList<>();
        for (String lessonId : visible) {
            Integer dayNumber = dayNumberOf(lessonId);
            LessonRow lessonRow = null;
            if (dayNumber != null) {
                Integer seconds = durations.get(lessonId);
                int totalSeconds = seconds != null ? seconds.intValue() : 0;
                String title = (String) progressState.getLessonTitles().get(lessonId);
                // Minutes round to the nearest minute but never below 1: 20 s gives 1, 90 s gives
                // 2, 150 s gives 3; no positive total gives null. Every row not completed is in
                // progress.
                lessonRow = new LessonRow(lessonId, dayNumber.intValue(), stripDayPrefix(title == null ? lessonId : title), completed.contains(lessonId), totalSeconds > 0 ? Integer.valueOf(Math.max(1, (int) Math.round(totalSeconds / 60.0))) : null, !completed.contains(lessonId), UnlockKind.NONE, true);
            }
            if (lessonRow != null) {
                shownRows.add(lessonRow);
            }
        }

        // highest day first
        List<LessonRow> sortedRows = CollectionsKt.sortedWith(shownRows, new Comparator<LessonRow>() {
            @Override
            public final int compare(LessonRow first, LessonRow second) {
                return Intrinsics.compare(second.getDayNumber(), first.getDayNumber());
            }
        });
        // titled days from the next day up to the last available one that are not shown yet
        List<LessonRow> rows = new ArrayList<>();
        // Walks from the next day up to maxDay inclusive with unpadded ids, so day07 is never
        // matched; visible or untitled days are skipped.
        int day = nextDayNumber;
        int firstDay = nextDayNumber;
        if (nextDayNumber <= maxDay && nextDayNumber <= maxDay) {
            while (true) {
                int following = day + 1;
                String lessonId = "day" + day;
                if (!visible.contains(lessonId) && progressState.getLessonTitles().get(lessonId) != null) {
                    UnlockKind unlockKind = UnlockKind.LOCKED;
                    // Only the first row added can unlock, and only while tomorrow is open: the
                    // next day itself gets ENTER, the following day gets COMPLETE if the next
                    // day's lesson has calendar data and is not completed, anything else stays
                    // LOCKED.
                    if (rows.isEmpty() && tomorrowOpen) {
                        String firstId = "day" + firstDay;
                        boolean firstAccessible = durations.containsKey(firstId) && !completed.contains(firstId) && accessible(completed, firstDay, tomorrowOpen, firstId);
                        // Example: next day 5, maxDay 7, tomorrow open, titled day6 and day7,
                        // uncompleted day5 visible with 600 s; day6 is the first row and gets
                        // COMPLETE, day7 stays LOCKED.
                        if (day == firstDay) {
                            unlockKind = UnlockKind.ENTER;
                        } else if (day == firstDay + 1 && firstAccessible) {
                            unlockKind = UnlockKind.COMPLETE;
                        }
                    }
                    String title = (String) progressState.getLessonTitles().get(lessonId);
                    // Mask 48 leaves minutes null and inProgress false; only an ENTER row is
                    // openable.
                    rows.add(new LessonRow(lessonId, day, stripDayPrefix(title == null ? lessonId : title), false, null, false, unlockKind, unlockKind == UnlockKind.ENTER, 48, null));
                }

                if (day == maxDay) {
                    break;
                }
                day = following;
            }
        }
        return new Pair<>(sortedRows, rows);
    }

    private static final String stripDayPrefix(String title) {
        // Drops a leading Day, digits and one of ·, . or - with nearby spaces: Day 3 · Greetings
        // becomes Greetings; a title without a separator stays as is.
        Pattern pattern = Pattern.compile("^Day\\s*\\d+\\s*[·.\\-]\\s*");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        String stripped = pattern.matcher(title).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(stripped, "replaceAll(...)");
        return stripped;
    }
}
