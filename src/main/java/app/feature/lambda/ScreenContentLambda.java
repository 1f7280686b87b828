/*
 * Stores four untyped captured values and, when invoked with a scope, a composer and an Integer,
 * forwards them to one of six screen content functions chosen by kind. Each branch casts the
 * fields and the scope to the types its target expects, so the values supplied at construction
 * must match that kind. The four-argument constructor fixes kind 4 and fills the fields the way
 * that branch reads them.
 */
package app.feature.lambda;

import android.content.Context;

import com.dorrevo.app.feature.home.HomeScreenKt;
import com.dorrevo.app.feature.intensive.AssessCard;
import com.dorrevo.app.feature.intensive.AssessSheetKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.profile.VocabularyScreenKt;
import com.dorrevo.app.feature.vocabulary.SavedWord;
import com.dorrevo.app.ui.CopySentenceMenuKt;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Set;

import k2.m1_2;

import q9.a_2;
import q9.c_2;
import q9.e_2;
import q9.f_2;

import u0.o0_2;

import u2.m0_2;

import w.r_2;
import w.u_2;

import y0.b1_2;
import y0.o_2;
import y0.r2_2;

public final class ScreenContentLambda implements f_2 {

    // Selects which screen content call this shared lambda forwards to; the captured values depend on it.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object flagsObject) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        Object fourth = this.fourth;
        o_2 composer = (o_2) composerObject;
        // Auto-unboxing throws NullPointerException for a null flagsObject and ClassCastException
        // for a value that is not an Integer.
        int intValue = (Integer) flagsObject;
        switch (kind) {
            case 0:
                // Kinds 0 and 2 cast the scope to r_2; every other kind casts it to u_2.
                return HomeScreenKt.a((YearMonth) first, (o0_2) second, (LocalDate) third, (Set) fourth, (r_2) scope, composer, intValue);
            case 1:
                return AssessSheetKt.h((AssessCard) first, (a_2) second, (e_2) third, (a_2) fourth, (u_2) scope, composer, intValue);
            case 2:
                // first is cast to g3.c_2 by its full name because the plain c_2 imported here is
                // the q9 type used in case 3.
                return ProfileScreenKt.m0((g3.c_2) first, (m0_2) second, (r2_2) third, (Context) fourth, (r_2) scope, composer, intValue);
            case 3:
                return VocabularyScreenKt.b((c_2) first, (List) second, (b1_2) third, (String) fourth, (u_2) scope, composer, intValue);
            case 4:
                // Passes third before fourth and second last, so second must hold the o0_2, as the
                // four-argument constructor arranges.
                return VocabularyScreenKt.k((a_2) first, (a_2) third, (SavedWord) fourth, (o0_2) second, (u_2) scope, composer, intValue);
            // Kind 5 and any unlisted value reach CopySentenceMenuKt.i.
            default:
                return CopySentenceMenuKt.i((m1_2) first, (String) second, (String) third, (b1_2) fourth, (u_2) scope, composer, intValue);
        }
    }

    public ScreenContentLambda(a_2 first, a_2 third, SavedWord fourth, o0_2 second) {
        kind = 4;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }
}
