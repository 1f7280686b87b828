/*
 * Holds one boolean and forwards it to a login or lesson-detail label function chosen by kind,
 * along with the three invoke arguments cast to m1_2, o_2 and int.
 */
package app.wrappers;

import com.dorrevo.app.feature.auth.LoginScreenKt;
import com.dorrevo.app.feature.lesson.LessonDetailScreenKt;

import q9.f_2;

import w.m1_2;

import y0.o_2;

public final class FlagLambda implements f_2 {
    public final int kind;
    public final boolean flag;

    /**
     * Unlike its sibling wrappers, this constructor takes the kind first.
     */
    public FlagLambda(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int type = this.kind;
        m1_2 receiver = (m1_2) obj;
        o_2 composer = (o_2) obj2;
        int changed = (Integer) obj3;
        switch (type) {
            case 0:
                return LoginScreenKt.submitButtonLabel(this.flag, receiver, composer, changed);
            // Every kind other than 0 reaches playPauseLabel.
            default:
                return LessonDetailScreenKt.playPauseLabel(this.flag, receiver, composer, changed);
        }
    }
}
