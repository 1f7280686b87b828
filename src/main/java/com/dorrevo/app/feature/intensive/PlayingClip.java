/*
 * Value type that pairs a ClipRole with a sentence index; two intents are equal only when both the
 * role and the index match.
 */
package com.dorrevo.app.feature.intensive;

/**
 * 播放意图：播放源角色 + 当期句 idx。
 */
public final class PlayingClip {
    private final ClipRole role;
    private final int index;

    public PlayingClip(final ClipRole role, final int index) {
        this.role = role;
        this.index = index;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PlayingClip)) {
            return false;
        } else {
            // The role is compared by reference, not with equals.
            return this.role == ((PlayingClip) o).role && this.index == ((PlayingClip) o).index;
        }
    }

    public final int getIndex() {
        return this.index;
    }

    public final ClipRole getRole() {
        return this.role;
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares. role must be non-null, or hashCode
        // throws NullPointerException, because the constructor does not check it.
        return Integer.hashCode(this.index) + this.role.hashCode() * 31;
    }

    public String toString() {
        final ClipRole role = this.role;
        final int index = this.index;
        return "PlayingClip(role=" + role + ", index=" + index + ")";
    }
}
