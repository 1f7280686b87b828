/*
 * Holds one untyped content value plus two ints. On invoke, it casts that content to the type the
 * selected target needs: r_2 for kind 0, List for kind 1 and a_2 otherwise.
 */
package app.wrappers;

import com.dorrevo.app.feature.auth.LoginScreenKt;
import com.dorrevo.app.feature.progress.StudyTimeChartKt;
import com.dorrevo.app.ui.TmComponentsKt;

import java.util.List;

import k1.r_2;

import q9.a_2;
import q9.e_2;

import y0.o_2;

public final class ParamContentLambda implements e_2 {
    public final int kind;
    /**
     * Typed as Object so one class can carry three payload types. The constructor does not catch a
     * mismatch between kind and payload; it only surfaces as ClassCastException when invoke runs.
     */
    public final Object content;
    public final int first;
    public final int second;

    public ParamContentLambda(int first, int second, int kind, Object content) {
        this.kind = kind;
        this.content = content;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                r_2 fontFamily = (r_2) this.content;
                o_2 composer = (o_2) obj;
                int changed = (Integer) obj2;
                return LoginScreenKt.logoRestart(fontFamily, this.first, this.second, composer, changed);
            }
            case 1: {
                // The List is passed as a raw type, so its element type is not checked here.
                List buildAssessChartLabels = (List) this.content;
                o_2 composer = (o_2) obj;
                int changed = (Integer) obj2;
                return StudyTimeChartKt.chartBarsRestart(buildAssessChartLabels, this.first, this.second, composer, changed);
            }
            // Kind 2 and every other value expect an a_2 payload.
            default: {
                a_2 onClick = (a_2) this.content;
                o_2 composer = (o_2) obj;
                int changed = (Integer) obj2;
                return TmComponentsKt.UiTextFieldWithLabelRow(onClick, this.first, this.second, composer, changed);
            }
        }
    }
}
