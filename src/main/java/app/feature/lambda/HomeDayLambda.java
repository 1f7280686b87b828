/*
 * Captures ten values and, when called with a composer and an Integer, forwards those ten plus the
 * two call arguments to one of three HomeScreenKt functions picked by kind. Every branch passes
 * the same arguments in the same order, so only the target differs. The caller fixes kind at
 * construction.
 */
package app.feature.lambda;

import com.dorrevo.app.feature.home.HomeScreenKt;
import com.dorrevo.app.feature.home.HomeViewModel;

import java.time.LocalDate;

import q9.a_2;
import q9.c_2;
import q9.e_2;

import y0.o_2;

public final class HomeDayLambda implements e_2 {

    public final boolean flag;
    public final LocalDate date;
    public final c_2 valueHandler;
    public final a_2 firstAction;
    public final a_2 secondAction;
    public final a_2 thirdAction;

    // Selects which home screen composable this shared lambda forwards to.
    public final int kind;

    public final HomeViewModel viewModel;

    /**
     * changedFlags and defaultFlags are fixed at construction and passed through unchanged, ahead
     * of the composer and the Integer that invoke receives on each call.
     */
    public final int changedFlags;

    public final int defaultFlags;

    public HomeDayLambda(boolean flag, LocalDate localDate, c_2 valueHandler, a_2 firstAction, a_2 secondAction, a_2 thirdAction, HomeViewModel homeViewModel, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.date = localDate;
        this.valueHandler = valueHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.viewModel = homeViewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int kind = this.kind;
        boolean flag = this.flag;
        LocalDate localDate = this.date;
        c_2 valueHandler = this.valueHandler;
        a_2 firstAction = this.firstAction;
        a_2 secondAction = this.secondAction;
        a_2 thirdAction = this.thirdAction;
        HomeViewModel homeViewModel = this.viewModel;
        int changedFlags = this.changedFlags;
        int defaultFlags = this.defaultFlags;
        // The composer must be an o_2 and flagsObject an Integer, otherwise the call fails with
        // ClassCastException; a null flagsObject fails on unboxing with NullPointerException.
        o_2 composer = (o_2) composerObject;
        int intValue = ((Integer) flagsObject).intValue();
        switch (kind) {
            case 0:
                return HomeScreenKt.p(flag, localDate, valueHandler, firstAction, secondAction, thirdAction, homeViewModel, changedFlags, defaultFlags, composer, intValue);
            case 1:
                return HomeScreenKt.i(flag, localDate, valueHandler, firstAction, secondAction, thirdAction, homeViewModel, changedFlags, defaultFlags, composer, intValue);
            // Any kind other than 0 or 1, for example 2 or -1, lands here and calls j.
            default:
                return HomeScreenKt.j(flag, localDate, valueHandler, firstAction, secondAction, thirdAction, homeViewModel, changedFlags, defaultFlags, composer, intValue);
        }
    }
}
