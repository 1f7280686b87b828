/*
 * Captures two booleans and two ints. When its two-argument invoke is called, it passes them with
 * the caller's o_2 and int to one of two LoginScreenKt restart functions.
 */
package app.wrappers;

import com.dorrevo.app.feature.auth.LoginScreenKt;

import q9.e_2;

import y0.o_2;

public final class FlagContentLambda implements e_2 {
    public final int kind;
    public final boolean flagB;
    public final boolean flagC;
    public final int first;
    public final int second;

    /**
     * The constructor order (first, second, kind, flagB, flagC) differs from the call order in
     * invoke (flagB, flagC, first, second). Keep that mapping when adding a caller.
     */
    public FlagContentLambda(int first, int second, int kind, boolean flagB, boolean flagC) {
        this.kind = kind;
        this.flagB = flagB;
        this.flagC = flagC;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                o_2 composer = (o_2) obj;
                int changed = (Integer) obj2;
                return LoginScreenKt.loginActionsRestart(this.flagB, this.flagC, this.first, this.second, composer, changed);
            }
            // Any kind other than 0, not only 1, reaches loginFormRestart.
            default: {
                o_2 composer = (o_2) obj;
                int changed = (Integer) obj2;
                return LoginScreenKt.loginFormRestart(this.flagB, this.flagC, this.first, this.second, composer, changed);
            }
        }
    }
}
