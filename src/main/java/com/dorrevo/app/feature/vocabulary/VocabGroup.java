/*
 * Holds one lesson's saved words along with the lesson's day label and title, as an immutable
 * value. equals compares all four fields in order and accepts nulls through Intrinsics.areEqual.
 * hashCode, by contrast, calls hashCode on every field directly, so any null field throws
 * NullPointerException there.
 */
package com.dorrevo.app.feature.vocabulary;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A lesson's saved words together with its day label and title.
 */
public final class VocabGroup {
    private final java.lang.String lessonId;
    private final java.lang.String dayLabel;
    private final java.lang.String title;
    /**
     * The list is kept as passed in, so equality follows java.util.List rules and is sensitive to
     * order.
     */
    private final java.util.List<com.dorrevo.app.feature.vocabulary.SavedWord> words;

    public VocabGroup(java.lang.String lessonId, java.lang.String dayLabel, java.lang.String title,
            java.util.List<com.dorrevo.app.feature.vocabulary.SavedWord> words) {
        super();
        this.lessonId = lessonId;
        this.dayLabel = dayLabel;
        this.title = title;
        this.words = words;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VocabGroup)) {
            return false;
        }
        VocabGroup group = (VocabGroup) o;
        if (!Intrinsics.areEqual(lessonId, group.lessonId)) {
            return false;
        }
        if (!Intrinsics.areEqual(dayLabel, group.dayLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, group.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(words, group.words)) {
            return false;
        }
        return true;
    }

    public final java.lang.String getLessonId() {
        return lessonId;
    }

    public final java.lang.String getDayLabel() {
        return dayLabel;
    }

    public final java.lang.String getTitle() {
        return title;
    }

    public final java.util.List<com.dorrevo.app.feature.vocabulary.SavedWord> getWords() {
        return words;
    }

    @Override
    public int hashCode() {
        // The fields fold as ((lessonId·31 + dayLabel)·31 + title)·31 + words, wrapping on int
        // overflow. For example, field hashes 1, 2, 3, 4 give ((33·31 + 3)·31) + 4 = 31810.
        int result = lessonId.hashCode() * 31;
        int withDayLabel = (result + dayLabel.hashCode()) * 31;
        int withTitle = (withDayLabel + title.hashCode()) * 31;
        return words.hashCode() + withTitle;
    }

    @Override
    public String toString() {
        String lessonId = this.lessonId;
        String dayLabel = this.dayLabel;
        String title = this.title;
        List<SavedWord> words = this.words;
        return new StringBuilder("VocabGroup(lessonId=").append(lessonId).append(", dayLabel=").append(dayLabel).append(", title=").append(title)
                .append(", words=").append(words).append(")").toString();
    }
}
