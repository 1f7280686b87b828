/*
 * Adapts four unrelated composable calls to one two-argument e_2. Each of the four constructors
 * fixes its own actionIndex (0 to 3) and stores its arguments in a shared set of Object fields,
 * whose roles differ per variant. invoke switches on actionIndex and casts the same fields back to
 * that variant's types before forwarding them with the o_2 and int arguments. A constructor and
 * its switch case must therefore agree on which field holds which value, or the casts throw
 * ClassCastException.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.ClozeBodyKt;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveUiState;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;
import com.dorrevo.app.feature.lesson.LessonDetailScreenKt;
import com.dorrevo.app.feature.lesson.LessonDetailViewModel;

import java.util.List;
import java.util.Set;

import q9.a_2;
import q9.c_2;
import q9.e_2;

import w.u_2;

import y0.o_2;

public final class IntensiveDetailLambda implements e_2 {
    // Selects which composable invoke renders; the Object fields hold per-variant values.
    public final int actionIndex;
    /**
     * Holds a List in variant 0, the u_2 scope in 1, the IntensiveUiState in 2 and the title
     * String in 3.
     */
    public final Object data;
    public final Object extra;
    /**
     * Holds an Integer in variant 0, the IntensiveViewModel in 1, an a_2 in 2 and a c_2 in 3.
     */
    public final Object viewModel;
    public final int index;
    /**
     * Holds an e_2 in variants 0 and 2, a c_2 in 1 and the LessonDetailViewModel in 3.
     */
    public final Object onAction;
    public final int count;

    /**
     * Variant 0: cursorPosition is boxed and may be null; it is forwarded through viewModel
     * unchanged.
     */
    public IntensiveDetailLambda(List notes, int cursor, Set columns, Integer cursorPosition, e_2 onScrollToCursor, int currentColumnPosition) {
        actionIndex = 0;
        data = notes;
        index = cursor;
        extra = columns;
        viewModel = cursorPosition;
        onAction = onScrollToCursor;
        count = currentColumnPosition;
    }

    /**
     * Variant 3: onPointAtLine is stored in viewModel and the LessonDetailViewModel in onAction,
     * the slots the default case reads them from.
     */
    public IntensiveDetailLambda(String title, a_2 navigateUp, c_2 onPointAtLine, LessonDetailViewModel viewModel, int colorIndex, int backgroundIndex) {
        actionIndex = 3;
        data = title;
        extra = navigateUp;
        this.viewModel = onPointAtLine;
        onAction = viewModel;
        index = colorIndex;
        count = backgroundIndex;
    }

    /**
     * Variant 1: the first int becomes index and the second becomes count, so ClozeBodyKt-style
     * positions do not apply.
     */
    public IntensiveDetailLambda(int index, int index2, IntensiveUiState state, IntensiveViewModel model, c_2 onAction, u_2 scope) {
        actionIndex = 1;
        data = scope;
        extra = state;
        viewModel = model;
        this.index = index;
        this.onAction = onAction;
        count = index2;
    }

    /**
     * Variant 2: contentPadding is stored in viewModel and read back as an a_2.
     */
    public IntensiveDetailLambda(IntensiveUiState state, IntensiveViewModel model, e_2 onAction, a_2 contentPadding, int index, int padding) {
        actionIndex = 2;
        data = state;
        extra = model;
        this.onAction = onAction;
        viewModel = contentPadding;
        this.index = index;
        count = padding;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (actionIndex) {
            case 0: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                // The Set read from extra comes from the columns argument of the variant 0
                // constructor.
                return ClozeBodyKt.e((List)data, index, (Set)extra, (Integer)viewModel, (e_2)onAction, count, composer, changed);
            }
            case 1: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.k1((u_2)data, (IntensiveUiState)extra, (IntensiveViewModel)viewModel, index, (c_2)onAction, count, composer, changed);
            }
            case 2: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.e0((IntensiveUiState)data, (IntensiveViewModel)extra, (e_2)onAction, (a_2)viewModel, index, count, composer, changed);
            }
            // Reached only for actionIndex 3, which only the second constructor sets.
            default: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return LessonDetailScreenKt.c((String)data, (a_2)extra, (c_2)viewModel, (LessonDetailViewModel)onAction, index, count, composer, changed);
            }
        }

    }
}
