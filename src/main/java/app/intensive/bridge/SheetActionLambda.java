/*
 * Adapts one a_2 callback to four single-argument c_2 shapes. The argument type each case expects
 * and the value it returns differ by case.
 */
package app.intensive.bridge;

import c9.f0_2;

import com.dorrevo.app.feature.intensive.CheckinCardSheetKt;
import com.dorrevo.app.ui.CnSubtitleToggleKt;

import app.coroutine.steps.w_2;

import q1.b_2;

import q9.a_2;
import q9.c_2;

import r2.x_2;

public final class SheetActionLambda implements c_2 {
    // Selects which body invoke runs.
    public final int actionIndex;
    public final a_2 onClick;

    public SheetActionLambda(int actionIndex, a_2 onClick) {
        this.actionIndex = actionIndex;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (actionIndex) {
            case 0: {
                x_2 receiver=(x_2)arg;
                return CheckinCardSheetKt.c(onClick, receiver);
            }
            case 1: {
                // The argument is cast to g3.c_2, so a mismatch throws. onClick runs and its
                // result is returned cast to b_2.
                g3.c_2 event=(g3.c_2)arg;
                return (b_2)onClick.invoke();
            }
            case 2: {
                // Unboxing arg to boolean throws NullPointerException on null.
                boolean enabled=(boolean)arg;
                return CnSubtitleToggleKt.b(onClick, enabled);
            }
            // Any actionIndex from 3 upward runs onClick and returns f0_2.a, whatever onClick
            // itself returns.
            default: {
                w_2 it=(w_2)arg;
                onClick.invoke();
                return f0_2.a;
            }
        }

    }
}
