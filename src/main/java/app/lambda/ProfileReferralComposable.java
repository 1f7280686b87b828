package app.lambda;

import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.referral.ReferralScreenKt;

/**
 * Composable callbacks that forward a captured title, two callbacks and a count, together with
 * the composer and the changed mask, to one of two cards chosen by {@code kind}.
 */
public final class ProfileReferralComposable implements q9.e_2 {

    public final String title;

    public final q9.a_2 onClick;

    public final q9.a_2 onAction;

    public final int count;

    /** selects the lambda body to run */
    public final int kind;

    /**
     * Kind comes last. 0 selects packCard; every other value, negative included, selects
     * rewardCard.
     */
    public ProfileReferralComposable(String title, q9.a_2 onClick, q9.a_2 onAction, int count, int kind) {
        this.kind = kind;
        this.title = title;
        this.onClick = onClick;
        this.onAction = onAction;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both cards get the same four captured values in the same order.
        switch (kind) {
            case 0:
                return ProfileScreenKt.packCard(title, onClick, onAction, count, (y0.o_2) composer, (Integer) changed);
            default:
                return ReferralScreenKt.rewardCard(title, onClick, onAction, count, (y0.o_2) composer, (Integer) changed);
        }
    }
}
