/*
 * Pairs an a_2 action with a b1_2 value. When invoked, it hands both to one of five screen
 * handlers chosen by kind, giving each handler the wrapped action together with the state.
 */
package app.wrappers;

import com.dorrevo.app.feature.auth.LoginScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistHomeScreenKt;
import com.dorrevo.app.feature.profile.AccountBindScreenKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;

import q9.a_2;

import y0.b1_2;

public final class NestedActionLambda implements a_2 {
    public final int kind;
    /**
     * Stored as given and passed on without being invoked here. Whether it runs is up to the
     * target handler.
     */
    public final a_2 action;
    public final b1_2 state;

    public NestedActionLambda(a_2 action, b1_2 state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginScreenKt.onBackPressed(this.action, this.state);
            case 1:
                return IntensiveScreenKt.onExitConfirmed(this.action, this.state);
            case 2:
                return PlaylistHomeScreenKt.handleBackPress(this.action, this.state);
            case 3:
                return AccountBindScreenKt.invokeIfNotShowing(this.action, this.state);
            // Kind 4 and every other unmatched value go to onNicknameDismissClick.
            default:
                return ProfileScreenKt.onNicknameDismissClick(this.action, this.state);
        }
    }
}
