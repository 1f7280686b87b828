/*
 * Captures a view model, a selected flag, a date, an a_2 and a state. When invoked with a row
 * scope, a composer and an Integer, it forwards them to HomeScreenKt.o and returns the result.
 */
package app.feature.lambda;

import com.dorrevo.app.feature.home.HomeScreenKt;
import com.dorrevo.app.feature.home.HomeViewModel;

import java.time.LocalDate;

import q9.a_2;
import q9.f_2;

import w.u_2;

import y0.b1_2;
import y0.o_2;
import y0.r2_2;

public final class HomeScreenLambda implements f_2 {

    public final HomeViewModel viewModel;
    public final boolean selected;
    public final LocalDate date;
    public final a_2 supplier;
    public final r2_2 state;
    /**
     * The state parameter is a b1_2 but the field is an r2_2, so b1_2 must be assignable to r2_2.
     */
    public HomeScreenLambda(HomeViewModel viewModel, boolean selected, LocalDate date, a_2 supplier, b1_2 state) {
        this.viewModel = viewModel;
        this.selected = selected;
        this.date = date;
        this.supplier = supplier;
        this.state = state;
    }
    @Override
    public final Object invoke(Object rowScope, Object composer, Object changed) {
        u_2 rowScope2 = (u_2) rowScope;
        o_2 composer2 = (o_2) composer;
        int intValue = ((Integer) changed).intValue();
        return HomeScreenKt.o(viewModel, selected, date, supplier, state, rowScope2, composer2, intValue);
    }
}
