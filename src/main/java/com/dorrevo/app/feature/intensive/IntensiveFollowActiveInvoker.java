/*
 * Kotlin Function0 whose invoke passes the same v_2 source to one of two FollowActive lambdas,
 * chosen by variant.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.jvm.functions.Function0;

import y.v_2;

public final class IntensiveFollowActiveInvoker implements Function0 {
    public final int variant;
    public final v_2 source;

    /**
     * Takes source before variant, the reverse of the field order; variant 0 selects the first
     * lambda, any other value the second.
     */
    public IntensiveFollowActiveInvoker(v_2 source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return IntensiveLyricsKt$FollowActive$2$1$1.invoke$lambda$0(this.source);
            default:
                return IntensiveLyricsKt$FollowActive$3$1.invoke$lambda$0(this.source);
        }
    }
}
