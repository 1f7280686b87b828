/*
 * Routes a Function1 argument to one of four static helpers chosen by kind, with no captured
 * state; kinds 1 and up each map an IntensiveUiState to that helper's result.
 */
package com.dorrevo.app.feature.intensive;

import q9.Function1;

public final class IntensiveDispatchLambda implements Function1 {
    public final int kind;

    public IntensiveDispatchLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object p1) {
        // Any kind other than 0, 1 or 2, including negative values, falls through to
        // withCheckinRetry.
        return switch (kind) {
            case 0 -> CheckinCardSheetKt$CheckinCardSheet$2$1.ignorePointerEvent((q1.b_2) p1);
            case 1 ->
                    IntensiveViewModel$complete$3.withCheckinPending((IntensiveUiState) p1);
            case 2 ->
                    IntensiveViewModel$complete$3.withCheckinFailed((IntensiveUiState) p1);
            default ->
                    IntensiveViewModel$complete$3.withCheckinRetry((IntensiveUiState) p1);
        };
    }
}
