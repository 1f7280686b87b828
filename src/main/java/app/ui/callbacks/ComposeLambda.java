/*
 * Packs many two-argument callbacks into one class. kind, fixed at construction, picks a branch in
 * invoke, and first and second are cast to whatever that branch needs. The creator must therefore
 * pair each kind with matching captures and argument types, or a ClassCastException follows. Some
 * branches forward to screen-level functions and return their result; others call layout,
 * composition or text-menu helpers and return c9.f0_2.a. Branch 8 builds a text selection menu,
 * merging a cached classification's actions with the items e.d_2 adds.
 */
package app.ui.callbacks;

import app.ui.callbacks.j0_2;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.profile.VocabularyScreenKt;
import com.dorrevo.app.ui.PredictiveBackKt;
import com.dorrevo.app.ui.PredictiveBackProgress;
import com.dorrevo.app.ui.PrivacyConsentDialogKt;
import com.dorrevo.app.ui.theme.ThemeKt;
import com.dorrevo.app.ui.theme.TmThemeId;

import h2.n1_2;

import java.util.List;

import s.d1_2;

import u0.o6_2;

import y0.b2_2;
import y0.i2_2;
import y0.r2_2;
import y0.s2_2;
import y0.u1_2;

/**
 * Two-argument lambdas grouped by kind; first and second hold the captured values.
 */
public final class ComposeLambda implements q9.e_2 {
    /**
     * Kinds 0 to 15 each have a branch; 16 and any other value fall to the default measure branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ComposeLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        c9.f0_2 unit = c9.f0_2.a;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    r9.a0_2 offset = (r9.a0_2) first;
                    j0_2 scrollState = (j0_2) second;
                    // arg1 is the new position. arg2 is unboxed only so that a null or non-Float
                    // fails here; its value is not used.
                    float floatValue = (Float) arg1;
                    ((Float) arg2).floatValue();
                    // The delta is taken from the running total. For example, offset 10 and arg1
                    // 25 give 15. If the scroll state consumes all 15 the offset becomes 25; if it
                    // takes 5 the offset becomes 15, so the next call sees the leftover again.
                    float delta = floatValue - offset.a;
                    float consumed = ((d1_2) scrollState.b).a(delta);
                    offset.a += consumed;
                    return unit;
                }
            case 1:
                return IntensiveScreenKt.wordCardSheet((q9.a_2) first, (u0.o0_2) second, (y0.o_2) arg1, (Integer) arg2);
            case 2:
                {
                    l0.b_2 sheetState = (l0.b_2) first;
                    h0.c_2 sheetContent = (h0.c_2) second;
                    y0.o_2 composer = (y0.o_2) arg1;
                    ((Integer) arg2).getClass();
                    // The incoming Integer is only null-checked and a fixed y0.b_2.C(1) is passed
                    // instead. Cases 3, 7 and 11 follow the same pattern, with 49 in cases 3 and
                    // 7.
                    j0.p_2.a(sheetState, sheetContent, composer, y0.b_2.C(1));
                    return unit;
                }
            case 3:
                {
                    j0.v_2 iconRenderer = (j0.v_2) first;
                    Drawable drawable = (Drawable) second;
                    y0.o_2 composer = (y0.o_2) arg1;
                    ((Integer) arg2).getClass();
                    iconRenderer.a(drawable, composer, y0.b_2.C(49));
                    return unit;
                }
            case 4:
                return ProfileScreenKt.renderFontScaleOptions((Context) first, (r2_2) second, (y0.o_2) arg1, (Integer) arg2);
            case 5:
                return ProfileScreenKt.reminderTimeDialogBody((q9.e_2) first, (o6_2) second, (y0.o_2) arg1, (Integer) arg2);
            case 6:
                return VocabularyScreenKt.lessonMenuItemContent((String) first, (String) second, (y0.o_2) arg1, (Integer) arg2);
            case 7:
                {
                    k1.r_2 modifier = (k1.r_2) first;
                    g1.e_2 content = (g1.e_2) second;
                    y0.o_2 composer = (y0.o_2) arg1;
                    ((Integer) arg2).getClass();
                    android.support.v4.media.session.b_2.c(modifier, content, composer, y0.b_2.C(49));
                    return unit;
                }
            case 8:
                {
                    p0.q0 textState = (p0.q0) first;
                    ca.x_2 scope = (ca.x_2) second;
                    g0.a_2 menu = (g0.a_2) arg1;
                    Context context = (Context) arg2;
                    // Read once before the menu is built and passed to f0.c_2.a on both paths
                    // below.
                    boolean booleanValue = (Boolean) textState.l.getValue();
                    u2.g_2 annotatedText = textState.l();
                    TextClassification classification = null;
                    String text;
                    if (annotatedText != null) {
                        text = annotatedText.b;
                    } else {
                        text = null;
                    }
                    u2.n0_2 selection = textState.v_3;
                    u2.n0_2 mappedSelection;
                    if (selection != null) {
                        // The selection packs its start in the high 32 bits and its end in the low
                        // 32. For example, start 3 and end 7 are each mapped through
                        // offsetMapping.b separately before u2.e0_2.b joins them again.
                        long packed = selection.a;
                        z2.p_2 offsetMapping = textState.b;
                        long mapped = u2.e0_2.b(offsetMapping.b((int) (packed >> 32)), offsetMapping.b((int) (packed & 0xffffffffL)));
                        mappedSelection = new u2.n0_2(mapped);
                    } else {
                        mappedSelection = null;
                    }
                    p0.n_2 classifier = textState.i;
                    // Adds the base menu items; every path through this branch invokes it exactly
                    // once.
                    e.d_2 addItems = new e.d_2(textState, scope, context, 13);
                    s2_2 classifierLocal = p0.p_2.a;
                    // On API 28+ a cached classification for the same text and range adds its actions to the menu
                    if (Build.VERSION.SDK_INT >= 28 && text != null && mappedSelection != null && classifier != null && classifier instanceof p0.n_2) {
                        long range = mappedSelection.a;
                        Object key = classifier.h;
                        ka.d_2 mutex = classifier.e;
                        // The cached classification is read only when classifier.e.f() returns
                        // true, and classifier.e.a(null) follows that read. When f() is false,
                        // classification stays null and only the base items are added.
                        if (mutex.f()) {
                            p0.f0_2 cached = (p0.f0_2) classifier.g.getValue();
                            // The cached result is reused only if both its range and its text
                            // equal the current ones; otherwise it is null.
                            classification = cached != null && u2.n0_2.b(range, cached.b) && r9.r_2.a(text, cached.a) ? cached.c
                                    : null;
                            mutex.a(null);
                        }
                        if (classification == null) {
                            addItems.invoke(menu);
                        } else {
                            boolean empty = classification.getActions().isEmpty();
                            int index = 0;
                            // When actions are present, action 0 becomes an item ahead of the base
                            // items. When there are none, a single item with index -1 is added
                            // only if the classification has an icon or label and also an intent
                            // or click listener.
                            if (!empty) {
                                h0.h item = new h0.h(key, classification, 0);
                                menu.a.a(item);
                            } else if ((classification.getIcon() != null
                                    || !TextUtils.isEmpty(classification.getLabel())) && (classification.getIntent()
                                    != null || classification.getOnClickListener() != null)) {
                                h0.h item = new h0.h(key, classification, -1);
                                menu.a.a(item);
                            }
                            addItems.invoke(menu);
                            List<RemoteAction> actions = classification.getActions();
                            int size = actions.size();
                            // Index 0 was already added before the base items, so the loop adds
                            // only index 1 onward. For example, 3 actions give item 0, then the
                            // base items, then items 1 and 2; an empty action list skips the loop.
                            for (; index < size; index++) {
                                RemoteAction action = actions.get(index);
                                if (index > 0) {
                                    h0.h item = new h0.h(key, classification, index);
                                    menu.a.a(item);
                                }
                            }
                        }
                        // The mapped range is non-null here because of the branch condition.
                        f0.c_2.a(menu, context, booleanValue, text, mappedSelection.a);
                    } else {
                        // Below API 28, or without text, a range or a classifier, only the base
                        // items are added, and the f0.c_2.a call still needs both text and range.
                        addItems.invoke(menu);
                        if (text != null && mappedSelection != null) {
                            f0.c_2.a(menu, context, booleanValue, text, mappedSelection.a);
                        }
                    }
                    return unit;
                }
            case 9:
                return PredictiveBackKt.invokeProvidedContent((q9.f_2) first, (PredictiveBackProgress) second, (y0.o_2) arg1, (Integer) arg2);
            case 10:
                return PrivacyConsentDialogKt.privacyBodyText((q9.a_2) first, (q9.a_2) second, (y0.o_2) arg1, (Integer) arg2);
            case 11:
                {
                    r.e_2 contentRenderer = (r.e_2) first;
                    r.c_2 contentData = (r.c_2) second;
                    y0.o_2 composer = (y0.o_2) arg1;
                    ((Integer) arg2).getClass();
                    contentRenderer.a(contentData, composer, y0.b_2.C(1));
                    return unit;
                }
            case 12:
                return ThemeKt.applyThemeScheme((TmThemeId) first, (q9.e_2) second, (y0.o_2) arg1, (Integer) arg2);
            case 13:
                {
                    r9.a0_2 offset = (r9.a0_2) first;
                    d1_2 decay = (d1_2) second;
                    float floatValue = (Float) arg1;
                    ((Float) arg2).floatValue();
                    float previous = offset.a;
                    // Moves the offset by only what decay.a returns for the step. For example,
                    // previous 10, arg1 25 and a result of 12 give 22.
                    offset.a = decay.a(floatValue - previous) + previous;
                    return unit;
                }
            case 14:
                {
                    h2.m0_2 measurePolicy = (h2.m0_2) first;
                    g1.e_2 content = (g1.e_2) second;
                    n1_2 scope = (n1_2) arg1;
                    g3.a_2 constraints = (g3.a_2) arg2;
                    // The content is wrapped with a box scope built from the measure scope and
                    // constraints, then passed through scope.K before measurePolicy.c measures it.
                    androidx.compose.foundation.layout.b_2 boxScope = new androidx.compose.foundation.layout.b_2(scope, constraints.a);
                    j0.o_2 wrapped = new j0.o_2(1, content, boxScope);
                    return measurePolicy.c(scope, scope.K(unit, new g1.e_2(wrapped, true, -431986394)), constraints.a);
                }
            case 15:
                {
                    g1.l_2 holder = (g1.l_2) first;
                    i2_2 writer = (i2_2) second;
                    int intValue = (Integer) arg1;
                    // Dispatches on arg2's runtime type; values of any other type are ignored and
                    // the branch still returns c9.f0_2.a.
                    if (arg2 instanceof y0.j_2) {
                        y0.j_2 token = (y0.j_2) arg2;
                        holder.f.b(token);
                    } else if (arg2 instanceof b2_2) {
                        b2_2 recorded = (b2_2) arg2;
                        // A b2_2 whose a field is a y0.q_2 is skipped entirely, with no write and
                        // no holder.e call.
                        if (!(recorded.a instanceof y0.q_2)) {
                            // The write through y0.t_2.f comes before holder.e here, and before
                            // d() in the u1_2 branch.
                            y0.t_2.f(writer, intValue, arg2);
                            holder.e(recorded);
                        }
                    } else if (arg2 instanceof u1_2) {
                        y0.t_2.f(writer, intValue, arg2);
                        ((u1_2) arg2).d();
                    }
                    return unit;
                }
            default:
                {
                    z.t_2 itemProvider = (z.t_2) first;
                    z.w_2 measurePolicy = (z.w_2) second;
                    n1_2 scope = (n1_2) arg1;
                    g3.a_2 constraints = (g3.a_2) arg2;
                    // Serves kind 16 and any value without a case. It builds a z.x_2 from the item
                    // provider and measure scope and returns what measurePolicy.a produces for the
                    // constraints.
                    return measurePolicy.a(new z.x_2(itemProvider, scope), constraints.a);
                }
        }
    }

    /**
     * Sets the same fields as the first constructor in another parameter order. flags is not kept,
     * so it has no effect on invoke.
     */
    public ComposeLambda(Object first, Object second, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
