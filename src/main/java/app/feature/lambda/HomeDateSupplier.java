/*
 * Stores the arguments for one of two deferred no-argument calls and runs that call when invoke is
 * called. The first constructor captures a view model, a flag and a LocalDate for HomeScreenKt.e.
 * The second captures a flag, an a_2 and a b1_2 for IntensiveScreenKt.q.
 */
package app.feature.lambda;

import com.dorrevo.app.feature.home.HomeScreenKt;
import com.dorrevo.app.feature.home.HomeViewModel;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;

import java.time.LocalDate;

import q9.a_2;

import y0.b1_2;

public final class HomeDateSupplier implements a_2 {

    // 0: home screen call with a view model and date; 1: intensive screen call with an action and state.
    public final int kind;
    /**
     * source and day are held as Object so both constructors can share them; invoke casts them
     * according to kind, so a kind that does not match the stored types would raise
     * ClassCastException.
     */
    public final Object source;
    public final boolean flag;
    public final Object day;

    public HomeDateSupplier(HomeViewModel viewModel, boolean flag, LocalDate day) {
        this.kind = 0;
        this.source = viewModel;
        this.flag = flag;
        this.day = day;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                return HomeScreenKt.e(
                        (HomeViewModel) this.source, flag, (LocalDate) this.day);
            // Covers kind 1, the only other value either constructor sets.
            default:
                return IntensiveScreenKt.q(
                        flag, (a_2) this.source, (b1_2) this.day);
        }
    }

    public HomeDateSupplier(boolean flag, a_2 source, b1_2 day) {
        this.kind = 1;
        this.flag = flag;
        this.source = source;
        this.day = day;
    }
}
