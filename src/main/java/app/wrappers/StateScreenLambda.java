/*
 * Carries one o0_2 source and forwards it, with the three invoke arguments, to a row or column
 * content function chosen by kind. The targets are on the login, profile, progress or chart code.
 * The first argument is cast to m1_2 for kinds 0 and 2, and to u_2 for kind 1, kind 3 and the
 * default, so callers must supply the receiver type that matches the kind.
 */
package app.wrappers;

import com.dorrevo.app.feature.auth.LoginScreenKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.progress.ProgressScreenKt;
import com.dorrevo.app.feature.progress.StudyTimeChartKt;

import q9.f_2;

import u0.o0_2;

import w.m1_2;
import w.u_2;

import y0.o_2;

public final class StateScreenLambda implements f_2 {
    public final int kind;
    public final o0_2 source;

    public StateScreenLambda(o0_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                // Casts are made per branch, so passing a u_2 where kind 0 expects m1_2 fails with
                // ClassCastException only when this branch runs.
                m1_2 receiver = (m1_2) obj;
                o_2 composer = (o_2) obj2;
                int changed = (Integer) obj3;
                return LoginScreenKt.headerRowContent(this.source, receiver, composer, changed);
            }
            case 1: {
                u_2 contentScope = (u_2) obj;
                o_2 composer = (o_2) obj2;
                int changed = (Integer) obj3;
                return ProfileScreenKt.menuItemContent(this.source, contentScope, composer, changed);
            }
            case 2: {
                m1_2 receiver = (m1_2) obj;
                o_2 composer = (o_2) obj2;
                int changed = (Integer) obj3;
                return ProgressScreenKt.statRowContent(this.source, receiver, composer, changed);
            }
            case 3: {
                // Kinds 1 and 3 both take a u_2 receiver and go to different screens: profile for
                // 1, progress for 3.
                u_2 contentScope = (u_2) obj;
                o_2 composer = (o_2) obj2;
                int changed = (Integer) obj3;
                return ProgressScreenKt.statColumnContent(this.source, contentScope, composer, changed);
            }
            // Kind 4 and every unmatched value use chartColumnContent and expect a u_2 receiver.
            default: {
                u_2 contentScope = (u_2) obj;
                o_2 composer = (o_2) obj2;
                int changed = (Integer) obj3;
                return StudyTimeChartKt.chartColumnContent(this.source, contentScope, composer, changed);
            }
        }
    }
}
