/*
 * Kotlin Function0 whose invoke picks one of two lambdas by variant and hands it source.
 */
package com.dorrevo.app.feature.intensive;

import java.io.File;
import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class IntensiveAssessInvoker implements Function0 {
    public final int variant;
    /**
     * Must be a File when variant is 0 and a byte[] for any other variant, or the cast in invoke
     * throws ClassCastException.
     */
    public final Serializable source;

    public IntensiveAssessInvoker(int variant, Serializable source) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return IntensiveViewModel$runAssess$slices$1.pcm$lambda$0((File) this.source);
            default:
                return IntensiveViewModel$runMergedAssess$mergedSlices$1.pcm$lambda$2((byte[]) this.source);
        }
    }
}
