/*
 * Holds a label, an enabled flag, a click action and an index. When invoked with a composer and an
 * Integer, it forwards them to HomeScreenKt.d or to IntensiveControlsKt.r. The constructor used
 * decides which: the two constructors differ only in whether the String or the boolean comes
 * first, and each sets kind itself.
 */
package app.feature.lambda;

import com.dorrevo.app.feature.home.HomeScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveControlsKt;

import q9.a_2;
import q9.e_2;

import y0.o_2;

public final class IntensiveControlLambda implements e_2 {

    // 0: home screen control; 1: intensive screen control.
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final a_2 onClick;
    public final int index;
    /**
     * Called as (String, boolean, a_2, int); sets kind 0.
     */
    public IntensiveControlLambda(String label, boolean enabled, a_2 onClick, int index) {
        this.kind = 0;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.index = index;
    }
    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int kind = this.kind;
        String label = this.label;
        int index = this.index;
        boolean enabled = this.enabled;
        a_2 onClick = this.onClick;
        switch (kind) {
            case 0:
                o_2 composer = (o_2) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                // Both targets take the index right after the label and before enabled, an order
                // that neither constructor uses.
                return HomeScreenKt.d(label, index, enabled, onClick, composer, intValue);
            default:
                o_2 composer2 = (o_2) composerObject;
                int intValue2 = ((Integer) flagsObject).intValue();
                return IntensiveControlsKt.r(label, index, enabled, onClick, composer2, intValue2);
        }
    }
    public IntensiveControlLambda(boolean enabled, String label, a_2 onClick, int index) {
        this.kind = 1;
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
        this.index = index;
    }
}
