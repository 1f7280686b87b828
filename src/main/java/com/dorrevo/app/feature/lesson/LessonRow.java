/*
 * Immutable value type for one row of the lesson lists, with field-by-field equality, hashing and
 * text form; a second constructor fills chosen arguments from defaults according to a bit mask.
 */
package com.dorrevo.app.feature.lesson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LessonRow {
    private final boolean completed;
    private final int dayNumber;
    private final String id;
    private final boolean inProgress;
    /**
     * deriveRows sets this to the rounded lesson length, at least 1, or null when there is no
     * positive calendar duration.
     */
    private final Integer minutes;
    /**
     * deriveRows sets this true for every visible row and, in the upcoming list, only for ENTER
     * rows.
     */
    private final boolean openable;
    private final String title;
    private final UnlockKind unlockKind;

    /**
     * Rejects a null id, title or unlockKind with an exception; minutes alone may be null.
     */
    public LessonRow(String id, int dayNumber, String title, boolean completed, Integer minutes, boolean inProgress, UnlockKind unlockKind, boolean openable) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(unlockKind, "unlockKind");
        this.id = id;
        this.dayNumber = dayNumber;
        this.title = title;
        this.completed = completed;
        this.minutes = minutes;
        this.inProgress = inProgress;
        this.unlockKind = unlockKind;
        this.openable = openable;
    }

    /**
     * Bits in defaults replace arguments: 16 gives null minutes, 32 inProgress false, 64
     * UnlockKind.NONE, 128 openable true; other bits and marker are ignored. deriveRows passes 48,
     * so it supplies unlockKind and openable itself but not minutes or inProgress.
     */
    public LessonRow(String id, int dayNumber, String title, boolean completed, Integer minutes, boolean inProgress, UnlockKind unlockKind, boolean openable, int defaults, DefaultConstructorMarker marker) {
        this(id, dayNumber, title, completed, (defaults & 16) != 0 ? null : minutes, (defaults & 32) != 0 ? false : inProgress, (defaults & 64) != 0 ? UnlockKind.NONE : unlockKind, (defaults & 128) != 0 ? true : openable);
    }

    /**
     * Compares all eight fields, using null-aware equality for id, title and minutes.
     */
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (!(otherObject instanceof LessonRow)) {
            return false;
        }
        LessonRow other = (LessonRow) otherObject;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (this.dayNumber != other.dayNumber) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (this.completed != other.completed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minutes, other.minutes)) {
            return false;
        }
        if (this.inProgress != other.inProgress) {
            return false;
        }
        if (this.unlockKind != other.unlockKind) {
            return false;
        }
        return this.openable == other.openable;
    }

    public final boolean getCompleted() {
        return this.completed;
    }

    public final int getDayNumber() {
        return this.dayNumber;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean getInProgress() {
        return this.inProgress;
    }

    public final Integer getMinutes() {
        return this.minutes;
    }

    public final boolean getOpenable() {
        return this.openable;
    }

    public final String getTitle() {
        return this.title;
    }

    public final UnlockKind getUnlockKind() {
        return this.unlockKind;
    }

    /**
     * Folds the fields in constructor order with multiplier 31, null minutes counting as 0; the
     * unlockKind term uses the enum's identity hash, so values are not stable across processes.
     */
    public int hashCode() {
        int partial = (((this.id.hashCode() * 31 + Integer.hashCode(this.dayNumber)) * 31 + this.title.hashCode()) * 31 + Boolean.hashCode(this.completed)) * 31;
        Integer minutes = this.minutes;
        return Boolean.hashCode(this.openable) + ((this.unlockKind.hashCode() + ((partial + (minutes == null ? 0 : minutes.hashCode())) * 31 + Boolean.hashCode(this.inProgress)) * 31) * 31);
    }

    /**
     * Produces LessonRow(id=..., dayNumber=..., ...) with every field in constructor order.
     */
    public String toString() {
        String id = this.id;
        int dayNumber = this.dayNumber;
        String title = this.title;
        boolean completed = this.completed;
        Integer minutes = this.minutes;
        boolean inProgress = this.inProgress;
        UnlockKind unlockKind = this.unlockKind;
        boolean openable = this.openable;
        StringBuilder sb = new StringBuilder("LessonRow(id=");
        sb.append(id);
        sb.append(", dayNumber=");
        sb.append(dayNumber);
        sb.append(", title=");
        sb.append(title);
        sb.append(", completed=");
        sb.append(completed);
        sb.append(", minutes=");
        sb.append(minutes);
        sb.append(", inProgress=");
        sb.append(inProgress);
        sb.append(", unlockKind=");
        sb.append(unlockKind);
        sb.append(", openable=");
        sb.append(openable);
        sb.append(")");
        return sb.toString();
    }
}
