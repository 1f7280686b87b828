/*
 * Holds the current sentence-loop lock as a single immutable Locked value. The lock method checks
 * its inputs and then publishes either a new Locked or null, and clear publishes null. A reader
 * should call getLocked once and read the media id, starts and index from that one object.
 */
package com.dorrevo.app.core.audio;

import java.util.List;
import java.util.Objects;

/**
 * The active sentence-loop lock. Volatile-published whole on every change so a
 * reader sees one consistent snapshot; unlocking = clear().
 */
public final class SentenceLoopState {
    /**
     * Null means no loop is engaged; changes replace the whole reference and never mutate an
     * existing Locked.
     */
    private volatile Locked locked;

    public final Locked getLocked() {
        return locked;
    }

    public static final class Locked {
        private final String mediaId;
        /**
         * Stored by reference as passed in, so later changes to the caller's list show through
         * here.
         */
        private final List<Double> starts;
        private final int index;

        public Locked(String mediaId, List<Double> starts, int index) {
            this.mediaId = mediaId;
            this.starts = starts;
            this.index = index;
        }

        public final String getMediaId() {
            return mediaId;
        }

        public final List<Double> getStarts() {
            return starts;
        }

        public final int getIndex() {
            return index;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Locked)) {
                return false;
            }
            Locked other = (Locked) o;
            // Start lists are compared by content, so two locks with equal lists at the same index
            // are equal.
            return Objects.equals(mediaId, other.mediaId)
                    && Objects.equals(starts, other.starts)
                    && index == other.index;
        }

        @Override
        public int hashCode() {
            // Calls hashCode on mediaId and starts directly; lock only builds instances where both
            // are non-null.
            int result = mediaId.hashCode();
            result = result * 31 + starts.hashCode();
            return result * 31 + Integer.hashCode(index);
        }

        @Override
        public String toString() {
            return "Locked(mediaId=" + mediaId + ", starts=" + starts + ", index=" + index + ")";
        }
    }

    /** Engage at [index] for [mediaId]. Anything that cannot drive a loop clears. */
    public final void lock(String mediaId, List<Double> starts, int index) {
        // With three starts, an index of 3 or -1 stores null, so a bad index disengages the loop
        // rather than keeping the previous lock.
        locked = mediaId != null && starts != null && !starts.isEmpty()
                && index >= 0 && index < starts.size()
                ? new Locked(mediaId, starts, index)
                : null;
    }

    public final void clear() {
        locked = null;
    }
}
