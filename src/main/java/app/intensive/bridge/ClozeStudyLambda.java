/*
 * Wraps one of two three-argument composable calls as an f_2: ClozeBodyKt.d for variant 0 or
 * StudyTimeChartKt.i for variant 1. Each constructor fixes actionIndex and spreads its arguments
 * over shared fields. invoke casts those fields back per variant and appends the receiver, o_2 and
 * int call arguments.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.ClozeBodyKt;
import com.dorrevo.app.feature.progress.AssessScoreLog;
import com.dorrevo.app.feature.progress.StudyTimeChartKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import q9.e_2;
import q9.f_2;

import u0.o0_2;

import w.n0_2;
import w.u_2;

import y0.o_2;

public final class ClozeStudyLambda implements f_2 {
    // Selects which composable invoke renders.
    public final int actionIndex;
    /**
     * Holds the options Set in variant 0 and the weekly points ArrayList in variant 1.
     */
    public final Collection items;
    public final int index;
    public final Object delta;
    /**
     * Holds the onSubmit e_2 in variant 0 and the o0_2 times value in variant 1; invoke casts it
     * to match the variant.
     */
    public final Object scoreLog;
    public final List list;

    /**
     * Variant 0: activeIndex is boxed, so it may be null and is passed on as is.
     */
    public ClozeStudyLambda(List list, Set options, int input, Integer activeIndex, e_2 onSubmit) {
        actionIndex = 0;
        this.list = list;
        this.items = options;
        this.index = input;
        this.delta = activeIndex;
        this.scoreLog = onSubmit;
    }

    /**
     * Variant 1: weeklyPoints must be an ArrayList, because invoke casts items back to ArrayList
     * for StudyTimeChartKt.i.
     */
    public ClozeStudyLambda(ArrayList weeklyPoints, int chartWidth, AssessScoreLog.Delta growth, o0_2 times, List dayLabels) {
        actionIndex = 1;
        this.items = weeklyPoints;
        this.index = chartWidth;
        this.delta = growth;
        this.scoreLog = times;
        this.list = dayLabels;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (actionIndex) {
            case 0: {
                // The receiver is cast to n0_2 here and to u_2 in variant 1, so a caller must pass
                // the receiver type that matches the variant.
                n0_2 scope=(n0_2)arg1;
                o_2 composer=(o_2)arg2;
                int changed=(int)arg3;
                return ClozeBodyKt.d(list, (Set)items, index, (Integer)delta, (e_2)scoreLog, scope, composer, changed);
            }
            default: {
                u_2 scope=(u_2)arg1;
                o_2 composer=(o_2)arg2;
                int changed=(int)arg3;
                return StudyTimeChartKt.i((ArrayList)items, index, (AssessScoreLog.Delta)delta, (o0_2)scoreLog, list, scope, composer, changed);
            }
        }

    }
}
