/*
 * Renders either IntensiveScreenKt.a1 or PlaylistPlayerScreenKt.a as a two-argument e_2, passing
 * the same title, subtitle, click callback and index to either one. The two targets share a
 * signature, so only actionIndex chooses between them.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistPlayerScreenKt;

import q9.a_2;
import q9.e_2;

import y0.o_2;

public final class PlaylistLambda implements e_2 {
    // Selects which composable invoke renders.
    public final int actionIndex;
    public final String title;
    public final String subtitle;
    public final a_2 onClick;
    public final int index;

    /**
     * actionIndex is taken from backgroundIndex and index from colorIndex. A backgroundIndex of 0
     * renders a1, and any other value, such as 1 or 7, renders PlaylistPlayerScreenKt.a.
     */
    public PlaylistLambda(String title, String subtitle, a_2 onClick, int colorIndex, int backgroundIndex) {
        this.actionIndex = backgroundIndex;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.index = colorIndex;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (actionIndex) {
            case 0: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return IntensiveScreenKt.a1(title, subtitle, onClick, index, composer, changed);
            }
            default: {
                o_2 composer=(o_2)arg1;
                int changed=(int)arg2;
                return PlaylistPlayerScreenKt.a(title, subtitle, onClick, index, composer, changed);
            }
        }

    }
}
