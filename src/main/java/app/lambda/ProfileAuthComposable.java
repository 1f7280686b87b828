/*
 * Captures the account section's scope, repository, sign-out callback and three state holders, and
 * when composed forwards them with the composer and changed mask to the profile account header.
 */
package app.lambda;

import ca.x_2;

import com.dorrevo.app.feature.auth.AuthRepository;
import com.dorrevo.app.feature.profile.ProfileScreenKt;

import y0.b1_2;

/**
 * Composable callback that forwards the captured account values, the composer and the changed
 * mask to the profile account section.
 */
public final class ProfileAuthComposable implements q9.e_2 {

    public final x_2 state;

    public final AuthRepository authRepository;

    public final q9.a_2 onSignOut;

    public final b1_2 user;

    public final b1_2 avatar;

    public final b1_2 nickname;

    /**
     * The parameter order differs from the header's argument order: user, avatar and nickname come
     * second here but last in the call below, so callers must pass them in this constructor's
     * order.
     */
    public ProfileAuthComposable(x_2 state, b1_2 user, b1_2 avatar, b1_2 nickname, AuthRepository authRepository, q9.a_2 onSignOut) {
        this.state = state;
        this.authRepository = authRepository;
        this.onSignOut = onSignOut;
        this.user = user;
        this.avatar = avatar;
        this.nickname = nickname;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ProfileScreenKt.accountHeader(state, authRepository, onSignOut, user, avatar, nickname, (y0.o_2) composer, (Integer) changed);
    }
}
