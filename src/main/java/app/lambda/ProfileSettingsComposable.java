/*
 * Stores seventeen captured profile values and, when the scaffold invokes it with its padding
 * value, the composer and the changed mask, forwards all of them to the profile scaffold body in
 * one call. Nothing is computed here.
 */
package app.lambda;

import android.content.Context;

import com.dorrevo.app.feature.profile.ProfileScreenKt;

import y0.b1_2;
import y0.r2_2;

/**
 * Scaffold content callback that forwards all captured profile values, the scaffold padding,
 * the composer and the changed mask to the profile screen body.
 */
public final class ProfileSettingsComposable implements q9.f_2 {

    public final b1_2 state;

    public final Context context;

    public final boolean enabled;

    public final q9.a_2 onAccountClick;

    /**
     * Boxed, so it may hold null, which reaches the body unchanged; the same holds for count.
     */
    public final Boolean flag;

    public final q9.a_2 onStorageClick;

    public final q9.a_2 onVocabularyClick;

    public final Integer count;

    public final q9.a_2 onProgressClick;

    public final b1_2 profile;

    public final r2_2 scrollState;

    public final q9.a_2 onSettingsClick;

    public final q9.c_2 onDismiss;

    public final q9.a_2 onLogout;

    public final q9.a_2 onReferralClick;

    public final q9.a_2 scaffoldState;

    public final q9.c_2 onBack;

    /**
     * Parameters arrive in the same order as the body's arguments, so a new captured value must be
     * added at the matching position both here and in the call inside invoke.
     */
    public ProfileSettingsComposable(b1_2 state, Context context, boolean enabled, q9.a_2 onAccountClick, Boolean flag, q9.a_2 onStorageClick, q9.a_2 onVocabularyClick, Integer count, q9.a_2 onProgressClick, b1_2 profile, b1_2 scrollState, q9.a_2 onSettingsClick, q9.c_2 onDismiss, q9.a_2 onLogout, q9.a_2 onReferralClick, q9.a_2 scaffoldState, q9.c_2 onBack) {
        this.state = state;
        this.context = context;
        this.enabled = enabled;
        this.onAccountClick = onAccountClick;
        this.flag = flag;
        this.onStorageClick = onStorageClick;
        this.onVocabularyClick = onVocabularyClick;
        this.count = count;
        this.onProgressClick = onProgressClick;
        this.profile = profile;
        this.scrollState = scrollState;
        this.onSettingsClick = onSettingsClick;
        this.onDismiss = onDismiss;
        this.onLogout = onLogout;
        this.onReferralClick = onReferralClick;
        this.scaffoldState = scaffoldState;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object scaffold, Object composer, Object changed) {
        return ProfileScreenKt.profileScaffoldContent(state, context, enabled, onAccountClick, flag, onStorageClick, onVocabularyClick, count, onProgressClick, profile, scrollState, onSettingsClick, onDismiss, onLogout, onReferralClick, scaffoldState, onBack, (w.u_2) scaffold, (y0.o_2) composer, (Integer) changed);
    }
}
