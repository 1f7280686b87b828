/*
 * Adapts one captured CompositionState to the two-argument composable callback shape and forwards
 * it to one of three screen functions. The label set in the constructor fixes that target for the
 * object's lifetime. invoke unboxes the Composer and the Integer flags and passes them on together
 * with the captured state.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.profile.AccountBindScreenKt;
import com.dorrevo.app.feature.profile.StorageScreenKt;

import functions.ComposeLambda2;

import runtime.Composer;
import runtime.CompositionState;

public final class BindingContentLambda implements ComposeLambda2 {
    public final CompositionState binding;
    public final int label;

    public BindingContentLambda(CompositionState binding, int label) {
        this.label = label;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object l1, Object l2) {
        int i = label;
        Composer p0 = (Composer) l1;
        int p1 = ((Integer) l2).intValue();
        // Labels 0 and 1 name their targets; any other value, including negatives, falls through
        // to the storage dialog's dismiss button.
        switch (i) {
            case 0: {
                return IntensiveScreenKt.intensiveScreenContent(binding, p0, p1);
            }
            case 1: {
                return AccountBindScreenKt.confirmDialogButton(binding, p0, p1);
            }
            default: {
                return StorageScreenKt.dialogDismissButton(binding, p0, p1);
            }
        }
    }
}
