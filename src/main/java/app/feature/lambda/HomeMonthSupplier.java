/*
 * Captures a YearMonth and a b1_2 and, when invoked, returns HomeScreenKt.l of them for kind 0 or
 * HomeScreenKt.h for any other kind.
 */
package app.feature.lambda;

import com.dorrevo.app.feature.home.HomeScreenKt;

import java.time.YearMonth;

import q9.a_2;

import y0.b1_2;

public final class HomeMonthSupplier implements a_2 {

    // Selects which home screen call this shared lambda forwards to.
    public final int kind;
    public final YearMonth month;
    public final b1_2 scope;
    public HomeMonthSupplier(YearMonth yearMonth, b1_2 scope, int kind) {
        this.kind = kind;
        this.month = yearMonth;
        this.scope = scope;
    }
    @Override
    public final Object invoke() {
        int kind = this.kind;
        YearMonth yearMonth = this.month;
        b1_2 scope = this.scope;
        switch (kind) {
            case 0:
                return HomeScreenKt.l(yearMonth, scope);
            // Every nonzero kind takes this branch, not only 1, with the same two arguments.
            default:
                return HomeScreenKt.h(yearMonth, scope);
        }
    }
}
