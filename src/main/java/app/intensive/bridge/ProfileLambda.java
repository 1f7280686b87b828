/*
 * Renders IntensiveScreenKt.C or ProfileScreenKt.F as an e_2, passing the stored c_2 callback and
 * index to either one.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;

import q9.c_2;
import q9.e_2;

import y0.o_2;

public final class ProfileLambda implements e_2 {
    // Selects which composable invoke renders.
    public final int actionIndex;
    public final c_2 onClick;
    public final int index;

    /**
     * notifyIndex is stored as index. An actionIndex of 0 picks C, and any other value picks F.
     */
    public ProfileLambda(int notifyIndex, int actionIndex, c_2 onClick) {
        this.actionIndex = actionIndex;
        this.onClick = onClick;
        this.index = notifyIndex;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Both branches take the same arguments, so the casts are done once before the switch.
        o_2 composer=(o_2)arg1;
        int changed=(int)arg2;
        switch (actionIndex) {
            case 0:
                return IntensiveScreenKt.C(onClick, index, composer, changed);
            default:
                return ProfileScreenKt.F(onClick, index, composer, changed);
        }

    }
}
