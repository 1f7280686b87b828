/*
 * Holds one composable call per kind, with two captured values and an int. invoke casts first and
 * second by kind, takes the composer from o1, and either forwards to a screen function or calls a
 * helper with a computed changed value. The screen-function branches, 3, 5 to 13 and 16, pass
 * flags and the incoming Integer straight through and return the callee's result. The other
 * branches only cast-check the Integer and return c9.f0_2.a. A kind paired with captures of the
 * wrong type fails with ClassCastException.
 */
package app.ui.callbacks;

import android.content.Context;

import com.dorrevo.app.feature.assess.AssessResponse;
import com.dorrevo.app.feature.entitlement.MembershipScreenKt;
import com.dorrevo.app.feature.home.HomeScreenKt;
import com.dorrevo.app.feature.intensive.AssessSheetKt;
import com.dorrevo.app.feature.intensive.IntensivePhase;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveUiState;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;
import com.dorrevo.app.feature.playlist.PlaylistHomeScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistPlayerScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistSort;
import com.dorrevo.app.feature.playlist.PlaylistVariant;
import com.dorrevo.app.feature.profile.AccountBindScreenKt;
import com.dorrevo.app.feature.progress.MakeupState;
import com.dorrevo.app.feature.progress.ProgressScreenKt;
import com.dorrevo.app.ui.TmTab;
import com.dorrevo.app.ui.TmTabBarKt;

import app.ui.glue.g1_2;

import java.util.List;
import java.util.Set;

import o.h1_2;

import y0.t1_2;

/**
 * Composable lambdas grouped by kind; first and second hold the captured values, flags the changed bits.
 */
public final class ComposeLambdaDispatcher implements q9.e_2 {
    /**
     * Cases 0 to 18 have branches; 19 and any other value use the default, which expects first to
     * be a t1_2 array.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Used in three ways: passed as its own argument, folded into y0.b_2.C, or passed as the
     * leading argument beside C(1) in cases 0 and 17.
     */
    public final int flags;

    public ComposeLambdaDispatcher(Object first, Object second, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0:
                {
                    a0.b0_2 itemProvider = (a0.b0_2) this.first;
                    y0.o_2 composer = (y0.o_2) o1;
                    ((Integer) o2).getClass();
                    // Cases 0 and 17 send flags as the first argument and a fixed C(1), so flags
                    // never reaches C here. second goes on uncast, leaving its type to
                    // itemProvider.c.
                    int changed = y0.b_2.C(1);
                    itemProvider.c(flags, this.second, composer, changed);
                    return c9.f0_2.a;
                }
            case 1:
                {
                    u2.g_2 text = (u2.g_2) this.first;
                    List items = (List) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    ((Integer) o2).intValue();
                    // Bit 0 is set before calling C, so flags 6 gives C(7). Cases 2, 14, 15, 18
                    // and the default do the same.
                    e0.i_2.a(text, items, composer, y0.b_2.C(flags | 1));
                    return c9.f0_2.a;
                }
            case 2:
                {
                    p0.q0 textState = (p0.q0) this.first;
                    g1.e_2 content = (g1.e_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    ((Integer) o2).getClass();
                    g1_2.e(textState, content, composer, y0.b_2.C(flags | 1));
                    return c9.f0_2.a;
                }
            case 3:
                {
                    Context context = (Context) this.first;
                    q9.a_2 action = (q9.a_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    // The incoming Integer is passed on unchanged beside flags rather than going
                    // through y0.b_2.C.
                    int intValue = (Integer) o2;
                    return MembershipScreenKt.unsettledOrderNote(context, action, flags, composer, intValue);
                }
            case 4:
                {
                    g1.e_2 content = (g1.e_2) this.first;
                    y0.o_2 composer = (y0.o_2) o1;
                    ((Integer) o2).intValue();
                    // Unlike the other branches, bit 0 is ORed in after C, so flags 6 gives C(6) |
                    // 1 rather than C(7).
                    int changed = y0.b_2.C(flags) | 1;
                    // second is passed uncast, as in cases 0, 14 and 17.
                    content.c(this.second, composer, changed);
                    return c9.f0_2.a;
                }
            case 5:
                {
                    Set items = (Set) this.first;
                    q9.a_2 action = (q9.a_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    int intValue = (Integer) o2;
                    return HomeScreenKt.recomposeMonthCard(items, action, flags, composer, intValue);
                }
            case 6:
                {
                    AssessResponse.Word word = (AssessResponse.Word) this.first;
                    q9.a_2 action = (q9.a_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    int intValue = (Integer) o2;
                    return AssessSheetKt.assessWordSheet(word, action, flags, composer, intValue);
                }
            case 7:
                {
                    AssessResponse response = (AssessResponse) this.first;
                    q9.e_2 content = (q9.e_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    int intValue = (Integer) o2;
                    return AssessSheetKt.assessSheet(response, content, flags, composer, intValue);
                }
            case 8:
                {
                    IntensivePhase phase = (IntensivePhase) this.first;
                    q9.c_2 onSelect = (q9.c_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    int intValue = (Integer) o2;
                    return IntensiveScreenKt.phaseDashes(phase, onSelect, flags, composer, intValue);
                }
            case 9:
                {
                    IntensiveUiState uiState = (IntensiveUiState) this.first;
                    IntensiveViewModel viewModel = (IntensiveViewModel) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    int intValue = (Integer) o2;
                    return IntensiveScreenKt.mumbleActions(uiState, viewModel, flags, composer, intValue);
                }
            case 10:
                {
                    PlaylistSort sort = (PlaylistSort) this.first;
                    q9.c_2 onSelect = (q9.c_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    int intValue = (Integer) o2;
                    return PlaylistHomeScreenKt.showSortRow(sort, onSelect, flags, composer, intValue);
                }
            case 11:
                {
                    PlaylistVariant variant = (PlaylistVariant) this.first;
                    q9.c_2 onSelect = (q9.c_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    int intValue = (Integer) o2;
                    return PlaylistPlayerScreenKt.invokeVariantToggle(variant, onSelect, flags, composer, intValue);
                }
            case 12:
                {
                    q9.a_2 firstAction = (q9.a_2) this.first;
                    q9.a_2 secondAction = (q9.a_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    int intValue = (Integer) o2;
                    return AccountBindScreenKt.accountBindScreenContent(firstAction, secondAction, flags, composer, intValue);
                }
            case 13:
                {
                    MakeupState makeupState = (MakeupState) this.first;
                    q9.a_2 action = (q9.a_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    int intValue = (Integer) o2;
                    return ProgressScreenKt.makeupEntryCardContent(makeupState, action, flags, composer, intValue);
                }
            case 14:
                {
                    h1_2 renderer = (h1_2) this.first;
                    y0.o_2 composer = (y0.o_2) o1;
                    ((Integer) o2).intValue();
                    int changed = y0.b_2.C(flags | 1);
                    renderer.a(this.second, composer, changed);
                    return c9.f0_2.a;
                }
            case 15:
                {
                    k1.r_2 modifier = (k1.r_2) this.first;
                    q9.c_2 onSelect = (q9.c_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    ((Integer) o2).getClass();
                    k7.a_2.a(modifier, onSelect, composer, y0.b_2.C(flags | 1));
                    return c9.f0_2.a;
                }
            case 16:
                {
                    TmTab tab = (TmTab) this.first;
                    q9.c_2 onSelect = (q9.c_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    int intValue = (Integer) o2;
                    return TmTabBarKt.invokeTmTabBar(tab, onSelect, flags, composer, intValue);
                }
            case 17:
                {
                    y.k_2 scopeHolder = (y.k_2) this.first;
                    y0.o_2 composer = (y0.o_2) o1;
                    ((Integer) o2).getClass();
                    int changed = y0.b_2.C(1);
                    // Same shape as case 0: flags goes first, then the uncast second, then a fixed
                    // C(1).
                    scopeHolder.c(flags, this.second, composer, changed);
                    return c9.f0_2.a;
                }
            case 18:
                {
                    t1_2 slot = (t1_2) this.first;
                    q9.e_2 content = (q9.e_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    ((Integer) o2).intValue();
                    // Takes a single slot here and an array in the default branch; both fold flags
                    // into C the way case 1 does.
                    y0.b_2.a(slot, content, composer, y0.b_2.C(flags | 1));
                    return c9.f0_2.a;
                }
            default:
                {
                    t1_2[] slots = (t1_2[]) this.first;
                    q9.e_2 content = (q9.e_2) this.second;
                    y0.o_2 composer = (y0.o_2) o1;
                    ((Integer) o2).intValue();
                    y0.b_2.b(slots, content, composer, y0.b_2.C(flags | 1));
                    return c9.f0_2.a;
                }
        }
    }

    /**
     * Stores scope as first. changed is accepted but not kept, and the parameter order differs
     * from the other constructor.
     */
    public ComposeLambdaDispatcher(z.v_2 scope, int flags, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = scope;
        this.flags = flags;
        this.second = second;
    }
}
