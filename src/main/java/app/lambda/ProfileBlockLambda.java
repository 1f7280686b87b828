package app.lambda;

import com.dorrevo.app.feature.profile.ProfileScreenKt;

/**
 * Composable callbacks that forward the captured flag and two ints, together with the composer
 * and the changed mask, to one profile block chosen by {@code kind}.
 */
public final class ProfileBlockLambda implements q9.e_2 {

    /** selects the lambda body to run */
    public final int kind;

    public final boolean enabled;

    public final int first;

    public final int second;

    /**
     * Kind comes third and enabled last, unlike the field order.
     */
    public ProfileBlockLambda(int first, int second, int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 2 and every other unlisted value render profileProgressRow.
        switch (kind) {
            case 0:
                // Composer must be a y0.o_2 and changed an Integer. Anything else throws
                // ClassCastException when invoked.
                return ProfileScreenKt.profileStatRow(enabled, first, second, (y0.o_2) composer, (Integer) changed);
            case 1:
                return ProfileScreenKt.profileBadgeRow(enabled, first, second, (y0.o_2) composer, (Integer) changed);
            default:
                return ProfileScreenKt.profileProgressRow(enabled, first, second, (y0.o_2) composer, (Integer) changed);
        }
    }
}
