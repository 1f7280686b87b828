/*
 * Wraps one b1_2 value and acts on it at each no-argument invoke, either passing it to a screen
 * handler chosen by kind or reading its value directly. Most kinds delegate to login, membership,
 * assessment-sheet, intensive, playlist or account-bind handlers. Kinds 2, 3, 13, 14 and 23
 * instead call getValue on the wrapped state and return the result, and the last three refuse a
 * null value.
 */
package app.wrappers;

import c9.f_2;

import com.dorrevo.app.feature.auth.LoginScreenKt;
import com.dorrevo.app.feature.entitlement.MembershipScreenKt;
import com.dorrevo.app.feature.intensive.AssessSheetKt;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistHomeScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistPlayerHostKt;
import com.dorrevo.app.feature.profile.AccountBindScreenKt;

import h2.v_2;

import java.util.List;

import q9.a_2;

import y0.b1_2;

public final class StateReaderLambda implements a_2 {
    public final int kind;
    /**
     * Read at invoke time rather than at construction, so each call sees the state's current
     * value.
     */
    public final b1_2 state;

    public StateReaderLambda(b1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginScreenKt.switchToCodeLogin(this.state);
            case 1:
                return LoginScreenKt.switchToLandingPage(this.state);
            case 2:
                // Only this kind guards against a null state itself, returning null instead of
                // throwing. Every other kind dereferences or forwards the state as is.
                return this.state != null ? (List) this.state.getValue() : null;
            case 3:
                // The cast to Boolean accepts a null value, and since the result is returned as
                // Object it is never unboxed here.
                return (Boolean) this.state.getValue();
            case 4:
                return MembershipScreenKt.setStateTrue(this.state);
            case 5:
                return MembershipScreenKt.setStateFalse(this.state);
            case 6:
                return AssessSheetKt.dismissSheet(this.state);
            case 7:
                return IntensiveScreenKt.showSettings(this.state);
            case 8:
                return IntensiveScreenKt.hideSettings(this.state);
            case 9:
                return IntensiveScreenKt.showAssessSheet(this.state);
            case 10:
                return IntensiveScreenKt.hideAssessSheet(this.state);
            case 11:
                return IntensiveScreenKt.showExitDialog(this.state);
            case 12:
                return IntensiveScreenKt.hideExitDialog(this.state);
            // Kinds 13, 14 and 23 share this check. A null value reaches v.a_2.d and then a thrown
            // f_2, so callers receive either a non-null v_2 or an exception.
            case 13: {
                v_2 value = (v_2) this.state.getValue();
                if (value == null) {
                    v.a_2.d("Required value was null.");
                    throw new f_2();
                }
                return value;
            }
            // Same null check and outcome as kind 13.
            case 14: {
                v_2 value = (v_2) this.state.getValue();
                if (value == null) {
                    v.a_2.d("Required value was null.");
                    throw new f_2();
                }
                return value;
            }
            case 15:
                return PlaylistHomeScreenKt.hideOverlay(this.state);
            case 16:
                return PlaylistHomeScreenKt.showOverlay(this.state);
            case 17:
                return PlaylistPlayerHostKt.showTimerSheet(this.state);
            case 18:
                return PlaylistPlayerHostKt.hideTimerSheet(this.state);
            case 19:
                return PlaylistPlayerHostKt.showSpeedSheet(this.state);
            case 20:
                return PlaylistPlayerHostKt.hideSpeedSheet(this.state);
            case 21:
                return PlaylistPlayerHostKt.showQueueSheet(this.state);
            case 22:
                return PlaylistPlayerHostKt.hideQueueSheet(this.state);
            // Same null check and outcome as kinds 13 and 14.
            case 23: {
                v_2 value = (v_2) this.state.getValue();
                if (value == null) {
                    v.a_2.d("Required value was null.");
                    throw new f_2();
                }
                return value;
            }
            case 24:
                return AccountBindScreenKt.hideDialog(this.state);
            case 25:
                return AccountBindScreenKt.selectPhoneMode(this.state);
            case 26:
                return AccountBindScreenKt.selectEmailMode(this.state);
            case 27:
                return AccountBindScreenKt.onDismissRequest(this.state);
            case 28:
                return AccountBindScreenKt.invoke(this.state);
            // Kind 29 and any unmatched value run clearSelection.
            default:
                return AccountBindScreenKt.clearSelection(this.state);
        }
    }
}
