/*
 * Computes a seek target in milliseconds from a position and a step, using sentence start times in
 * seconds and SentenceIndex to find the current sentence.
 */
package com.dorrevo.app.feature.intensive;

import com.dorrevo.app.core.audio.SentenceIndex;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * seek 纯函数：前进时须在本句结束（下一句 starts）处夹取。
 */
public final class IntensiveSeek {

    public static final IntensiveSeek INSTANCE = new IntensiveSeek();

    private IntensiveSeek() {
    }

    // step>0 时不越过下一句起点（starts 为秒）；其余直接返回 position+step。
    public static long target(final long position, final long step, final List<Double> starts) {
        Intrinsics.checkNotNullParameter(starts, "starts");
        final long requested = position + step;
        if (step > 0L) {
            final int i = SentenceIndex.INSTANCE.at(position, starts);
            if (i >= 0) {
                // The next sentence's start closes the current one. With position 4200, step 5000
                // and starts [0, 3.5, 6.0], if at() returns 1 the end is 6000 ms and the result is
                // min(9200, 6000) = 6000. The last sentence has no next start, so the requested
                // position passes through.
                final Double endSec = (Double) kotlin.collections.CollectionsKt.getOrNull(starts, i + 1);
                if (endSec != null) {
                    long endMs = (long) (((double) endSec) * (double) 1000);
                    return Math.min(requested, endMs);
                }
            }
        }
        return requested;
    }
}
