/*
 * Turns a prime reason into a two-argument composable callback. Each call passes its Composer and
 * boxed change flags, along with the reason, to either the dialog title or the dialog body
 * builder.
 */
package app.ui.lambdas;

import com.dorrevo.app.ui.NotificationPrimeDialogKt;
import com.dorrevo.app.ui.PrimeReason;

import functions.ComposeLambda2;

import runtime.Composer;

/**
 * 双参回调 {@code (composer, changed)}：按 {@code kind} 转发到 {@code NotificationPrimeDialogKt}。
 */
public final class PrimeDialogLambda implements ComposeLambda2 {
    public final int kind;
    public final PrimeReason reason;

    public PrimeDialogLambda(PrimeReason reason, int kind) {
        this.kind = kind;
        this.reason = reason;
    }

    @Override
    public Object invoke(Object a, Object b) {
        int k = kind;
        Composer c = (Composer) a;
        int changed = (Integer) b;
        // kind 0 builds the title, and any other value builds the body.
        switch (k) {
            case 0:
                return NotificationPrimeDialogKt.dialogTitle(reason, c, changed);
            default:
                return NotificationPrimeDialogKt.dialogBody(reason, c, changed);
        }
    }
}
