/*
 * Packs two b1_2 values and a kind code into one a_2 object whose no-argument invoke forwards both
 * values to one of fourteen static handlers on the login screen, the account-bind screen or the
 * main activity. The kind is fixed at construction, so one class serves many call sites, each
 * choosing its target by number.
 */
package app.wrappers;

import com.dorrevo.app.MainActivity;
import com.dorrevo.app.feature.auth.LoginScreenKt;
import com.dorrevo.app.feature.profile.AccountBindScreenKt;

import q9.a_2;

import y0.b1_2;

public final class ActionLambda implements a_2 {
    /**
     * Selects the handler. Values 0 to 12 map to explicit cases, and every other value, including
     * negatives, falls to the default.
     */
    public final int kind;
    public final b1_2 first;
    public final b1_2 second;

    /**
     * The kind comes last here but is stored first. Both b1_2 values are passed on unchanged and
     * in the same order.
     */
    public ActionLambda(b1_2 first, b1_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginScreenKt.resetAgreeHint(this.first, this.second);
            case 1:
                return LoginScreenKt.toggleAgreement(this.first, this.second);
            case 2:
                return AccountBindScreenKt.hideAndSetFlag(this.first, this.second);
            case 3:
                return AccountBindScreenKt.resetIfIdle(this.first, this.second);
            case 4:
                return MainActivity.showLoginSheet(this.first, this.second);
            case 5:
                return MainActivity.hideLoginSheet(this.first, this.second);
            case 6:
                return MainActivity.showGuestGate(this.first, this.second);
            case 7:
                return MainActivity.hideGuestGate(this.first, this.second);
            case 8:
                return MainActivity.showPaywall(this.first, this.second);
            case 9:
                return MainActivity.hidePaywall(this.first, this.second);
            case 10:
                return MainActivity.showMessages(this.first, this.second);
            case 11:
                return MainActivity.hideMessages(this.first, this.second);
            case 12:
                return MainActivity.showAccountBind(this.first, this.second);
            // Catches kind 13 and anything out of range, so kind 99 or -1 also runs
            // hideAccountBind instead of failing.
            default:
                return MainActivity.hideAccountBind(this.first, this.second);
        }
    }
}
