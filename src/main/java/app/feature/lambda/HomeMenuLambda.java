/*
 * Captures a flag, three a_2 actions, a c_2, a state and an o0_2. When invoked with a column
 * scope, a composer and an Integer, it passes all of them, in constructor order, to HomeScreenKt.m
 * and returns the result.
 */
package app.feature.lambda;

import com.dorrevo.app.feature.home.HomeScreenKt;

import u0.o0_2;

import q9.a_2;
import q9.c_2;
import q9.f_2;

import w.r_2;

import y0.b1_2;
import y0.o_2;
import y0.r2_2;

public final class HomeMenuLambda implements f_2 {

    public final boolean flag;
    public final c_2 valueHandler;
    public final r2_2 state;
    public final o0_2 extraState;
    public final a_2 thirdAction;

    public final a_2 firstAction;

    public final a_2 secondAction;

    /**
     * The b1_2 argument is stored in an r2_2 field, which compiles only because b1_2 is assignable
     * to r2_2.
     */
    public HomeMenuLambda(boolean flag, a_2 firstAction, a_2 secondAction, c_2 valueHandler, b1_2 state, o0_2 extraState, a_2 thirdAction) {
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.valueHandler = valueHandler;
        this.state = state;
        this.extraState = extraState;
        this.thirdAction = thirdAction;
    }

    @Override
    public final Object invoke(Object columnScope, Object composer, Object changed) {
        r_2 columnScope2 = (r_2) columnScope;
        o_2 composer2 = (o_2) composer;
        // Unboxing throws NullPointerException if changed is null.
        int intValue = ((Integer) changed).intValue();
        return HomeScreenKt.m(this.flag, this.firstAction, this.secondAction, this.valueHandler, this.state, this.extraState, this.thirdAction, columnScope2, composer2, intValue);
    }
}
