/*
 * Adapts two static helpers to Function1, each bound to one captured value; kind chooses which
 * helper receives the captured object plus the call argument.
 */
package com.dorrevo.app.feature.intensive;

import q9.Function0;
import q9.Function1;

public final class IntensiveBoundLambda implements Function1 {
    public final int kind;
    public final Object captured;

    public IntensiveBoundLambda(final int kind, final Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(final Object p1) {
        // Kind 0 needs a Function0 as captured; any other kind needs a String, so a kind paired
        // with the wrong captured type fails at the cast.
        return switch (kind) {
            case 0 -> CheckinCardSheetKt$CheckinCardSheet$3$1$2$1
                    .longPressPointer((Function0) captured, (q1.b_2) p1);
            default ->
                    IntensiveViewModel$complete$3
                            .withLessonId((String) captured, (IntensiveUiState) p1);
        };
    }
}
