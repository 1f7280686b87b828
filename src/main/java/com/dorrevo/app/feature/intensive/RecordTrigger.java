/*
 * Picks which recording trigger to fire at a playback position. Trigger times arrive in seconds,
 * and fired holds the indices already handled. The result names one index to fire plus the indices
 * of other crossed, unfired points. It returns null when no unfired point has been passed. If the
 * caller adds fireIndex and consumed to fired, a later call will not return them again.
 */
package com.dorrevo.app.feature.intensive;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * 自动触发：一次至多触发最新越过的一个未触发点，其余已越过的记入 consumed。
 */
public final class RecordTrigger {

    public static final RecordTrigger INSTANCE = new RecordTrigger();

    private RecordTrigger() {
    }

    public final Pick pick(final long positionMs, final List<Double> triggerSec, final Set<Integer> fired) {
        Intrinsics.checkNotNullParameter(triggerSec, "triggerSec");
        Intrinsics.checkNotNullParameter(fired, "fired");
        List consumed = new ArrayList();
        Integer fireIdx = null;
        int index = 0;
        // Entries are scanned in list order, so fireIndex is the last qualifying entry in the
        // list, which is the latest time only if the times ascend. For example, position 5000,
        // triggers [1, 3, 7] and fired {} give fireIndex 1 and consumed [0].
        for (Object item : triggerSec) {
            final int idx = index++;
            // Throws once the running index wraps past Int.MAX_VALUE.
            if (idx < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            final Double trigMs = ((Number) item).doubleValue();
            // Seconds are converted to milliseconds and truncated, and reaching the time exactly
            // counts as crossed: 1.5 s fires at position 1500.
            if (positionMs >= (long) (trigMs * (double) 1000) && !fired.contains(idx)) {
                if (fireIdx != null) {
                    consumed.add(fireIdx);
                }
                fireIdx = idx;
            }
        }
        if (fireIdx != null) {
            // consumed is empty when only one point qualifies.
            return new Pick(fireIdx.intValue(), consumed);
        }
        return null;
    }

    /**
     * Result of pick. equals compares fireIndex and the consumed lists element by element.
     */
    public static final class Pick {
        private final int fireIndex;
        private final List<Integer> consumed;

        public Pick(final int fireIndex, final List<Integer> consumed) {
            Intrinsics.checkNotNullParameter(consumed, "consumed");
            this.fireIndex = fireIndex;
            this.consumed = consumed;
        }

        public final List<Integer> getConsumed() {
            return this.consumed;
        }

        public final int getFireIndex() {
            return this.fireIndex;
        }

        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Pick)) {
                return false;
            } else if (this.fireIndex != ((Pick) o).fireIndex) {
                return false;
            } else {
                return Intrinsics.areEqual(this.consumed, ((Pick) o).consumed);
            }
        }

        public int hashCode() {
            return this.consumed.hashCode() + Integer.hashCode(this.fireIndex) * 31;
        }

        public String toString() {
            final int fireIndex = this.fireIndex;
            final List consumed = this.consumed;
            return "Pick(fireIndex=" + fireIndex + ", consumed=" + consumed + ")";
        }
    }
}
