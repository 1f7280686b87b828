/*
 * Binds an AuthUiState to a three-argument f_2 invoke that routes to one of two LoginScreenKt
 * label functions by kind.
 */
package app.wrappers;

import com.dorrevo.app.feature.auth.AuthUiState;
import com.dorrevo.app.feature.auth.LoginScreenKt;

import q9.f_2;

import w.m1_2;

import y0.o_2;

public final class AuthStateLambda implements f_2 {
    public final int kind;
    public final AuthUiState uiState;

    public AuthStateLambda(AuthUiState uiState, int kind) {
        this.kind = kind;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        // These casts run before the switch, so an argument of the wrong type, or a null third
        // argument being unboxed, throws before any label function is chosen.
        m1_2 scope = (m1_2) obj;
        o_2 composer = (o_2) obj2;
        int intValue = (Integer) obj3;
        switch (i) {
            case 0:
                return LoginScreenKt.sendCodeButtonLabel(this.uiState, scope, composer, intValue);
            // Kind 0 selects the send-code label, and every other value selects the login label.
            default:
                return LoginScreenKt.loginButtonLabel(this.uiState, scope, composer, intValue);
        }
    }
}
