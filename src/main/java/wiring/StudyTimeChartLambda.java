/*
 * Two-argument callback that holds a chart's items, flag, delta, modifier and two int values. On
 * invoke it forwards all of them, plus the two call arguments, to the assess score chart update
 * for kind 0 or to the chart card for any other kind.
 */
package wiring;

import com.dorrevo.app.feature.progress.AssessScoreLog;
import com.dorrevo.app.feature.progress.StudyTimeChartKt;

import java.util.List;

import k1.r_2;

import q9.e_2;

import y0.o_2;

public final class StudyTimeChartLambda implements e_2 {
    public final int kind;
    public final List items;
    public final boolean flag;
    public final AssessScoreLog.Delta delta;
    public final r_2 modifier;
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second call argument must be a non-null Integer, since it is unboxed here.
                return StudyTimeChartKt.invokeAssessScoreChartUpdate(this.items, this.flag, this.delta, this.modifier, this.changed, this.defaults, (o_2) obj, ((Integer) obj2).intValue());
            default:
                return StudyTimeChartKt.invokeAssessScoreChartCard(this.items, this.flag, this.delta, this.modifier, this.changed, this.defaults, (o_2) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The last argument, not the first, becomes kind.
     */
    public StudyTimeChartLambda(List list, boolean z, AssessScoreLog.Delta delta, r_2 modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.items = list;
        this.flag = z;
        this.delta = delta;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }
}
