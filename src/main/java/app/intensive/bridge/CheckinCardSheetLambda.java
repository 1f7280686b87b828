/*
 * Captures every value CheckinCardSheetKt.d needs besides its three call-time arguments, so that
 * call can be handed over as an f_2 and run later. The constructor only stores the twelve values
 * without checking them. invoke casts its arguments to r_2, o_2 and int and appends them after the
 * stored values, in the order d takes them. Nothing is copied, so the view model, context and b1_2
 * holders stay shared with whoever built this instance.
 */
package app.intensive.bridge;

import android.content.Context;

import ca.x_2;

import com.dorrevo.app.feature.intensive.CheckinCardSheetKt;
import com.dorrevo.app.feature.intensive.CheckinCardViewModel;

import java.time.LocalDate;

import q9.a_2;
import q9.f_2;

import u1.c_2;

import w.r_2;

import y0.b1_2;
import y0.o_2;
import y0.r2_2;

public final class CheckinCardSheetLambda implements f_2 {
    public final boolean expanded;
    public final a_2 onDismiss;
    public final c_2 sheetState;
    public final String sourceTag;
    public final LocalDate today;
    public final b1_2 scrollState;
    public final CheckinCardViewModel viewModel;
    public final x_2 navigator;
    public final Context context;
    public final a_2 onConfirm;
    public final b1_2 primaryColor;
    public final b1_2 secondaryColor;

    /**
     * Parameters are kept in the order they are passed to CheckinCardSheetKt.d, so a new parameter
     * there needs the same slot here and in invoke.
     */
    public CheckinCardSheetLambda(boolean expanded, a_2 onDismiss, c_2 sheetState, String sourceTag, LocalDate today, b1_2 scrollState, CheckinCardViewModel viewModel, x_2 navigator, Context context, a_2 onConfirm, b1_2 primaryColor, b1_2 secondaryColor) {

        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.sheetState = sheetState;
        this.sourceTag = sourceTag;
        this.today = today;
        this.scrollState = scrollState;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.context = context;
        this.onConfirm = onConfirm;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        r_2 scope=(r_2)arg1;
        o_2 composer=(o_2)arg2;
        // arg3 must be a non-null Integer, because unboxing null throws NullPointerException.
        int changed=(int)arg3;
        return CheckinCardSheetKt.d(expanded, onDismiss, sheetState, sourceTag, today, scrollState, viewModel, navigator, context, onConfirm, primaryColor, secondaryColor, scope, composer, changed);

    }
}
