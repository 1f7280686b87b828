/*
 * Defers a call on a captured c_2 and r2_2 until invoke runs: kind 0 forwards them to
 * HomeScreenKt.g, and any other kind forwards them to LessonDetailScreenKt.f, returning that
 * result unchanged.
 */
package app.feature.lambda;

import com.dorrevo.app.feature.home.HomeScreenKt;
import com.dorrevo.app.feature.lesson.LessonDetailScreenKt;

import q9.a_2;
import q9.c_2;

import y0.r2_2;

public final class HomeLessonSupplier implements a_2 {

    public final int kind;
    public final c_2 producer;
    public final r2_2 state;
    public HomeLessonSupplier(c_2 producer, r2_2 state, int kind) {
        this.kind = kind;
        this.producer = producer;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        int kind = this.kind;
        c_2 producer = this.producer;
        r2_2 state = this.state;
        switch (kind) {
            case 0:
                return HomeScreenKt.g(producer, state);
            // Reached for every kind except 0, not only for 1.
            default:
                return LessonDetailScreenKt.f(producer, state);
        }
    }
}
