/*
 * Lets one two-argument callback class re-run eleven screen pieces. They range from the check-in
 * name stamp and card sheet body to the intensive content, contact, progress, legal, notification
 * prime dialog and theme, plus a copy-on-long-press menu, a menu and a box item. Three untyped
 * slots and two ints are stored, and kind fixes how each slot is cast and in which order the slots
 * reach the target. Kinds 0 to 8 forward number and flags unchanged with the composer and the
 * Integer argument. Kinds 9 and 10 instead call a render method and return Unit. The generic
 * constructor takes kind from its last argument, while the typed ones fix 2, 5, 9 and 10.
 */
package app.intensive.bridge;

import core.Unit;

import com.dorrevo.app.feature.intensive.CheckinCardKt;
import com.dorrevo.app.feature.intensive.CheckinCardSheetKt;
import com.dorrevo.app.feature.intensive.CheckinCardViewModel;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveUiState;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;
import com.dorrevo.app.feature.profile.ContactScreenKt;
import com.dorrevo.app.feature.progress.ProgressScreenKt;
import com.dorrevo.app.feature.progress.ProgressViewModel;
import com.dorrevo.app.ui.CopySentenceMenuKt;
import com.dorrevo.app.ui.LegalDoc;
import com.dorrevo.app.ui.LegalScreenKt;
import com.dorrevo.app.ui.LegalSource;
import com.dorrevo.app.ui.NotificationPrimeDialogKt;
import com.dorrevo.app.ui.PrimeReason;
import com.dorrevo.app.ui.theme.ThemeKt;
import com.dorrevo.app.ui.theme.TmFontScale;
import com.dorrevo.app.ui.theme.TmThemeId;

import java.util.List;

import graphics.Style;

import modifier.Modifier;

import runtime.ComposerKt;

import widget.Menu;

import container.Padding;
import container.Box;

public final class ScreenContentFunction implements function.ComposeLambda2 {
    // Selects which callback this shared function forwards to.
    public final int kind;
    /**
     * These are untyped slots read per kind in invoke. For example, first is a String for kind 0,
     * a List for kind 5 and a Color for kind 9.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int number;
    public final int flags;

    /**
     * Fixes kind 2. The value function goes into third and the int into number, so case 2 can pass
     * number before the function, as its target expects.
     */
    public ScreenContentFunction(IntensiveUiState intensiveUiState, IntensiveViewModel intensiveViewModel, int i, function.ValueFunction valueFunction, int i2) {
        this.kind = 2;
        this.first = intensiveUiState;
        this.second = intensiveViewModel;
        this.number = i;
        this.third = valueFunction;
        this.flags = i2;
    }

    public ScreenContentFunction(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.number = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CheckinCardKt.recomposeNameStamp((String) this.first, (String) this.second, (Style) this.third, this.number, this.flags, (runtime.Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CheckinCardSheetKt.recomposeCheckinCardSheetBody((String) this.first, (function.Function0) this.second, (CheckinCardViewModel) this.third, this.number, this.flags, (runtime.Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return IntensiveScreenKt.recomposeIntensiveContent((IntensiveUiState) this.first, (IntensiveViewModel) this.second, this.number, (function.ValueFunction) this.third, this.flags, (runtime.Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ContactScreenKt.recomposeContactScreen((function.Function0) this.first, (function.Function0) this.second, (function.Function0) this.third, this.number, this.flags, (runtime.Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ProgressScreenKt.recomposeProgressScreenContent((function.Function0) this.first, (function.Function0) this.second, (ProgressViewModel) this.third, this.number, this.flags, (runtime.Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Kind 5 passes third before second, because its constructor stores the Style in
                // third and the ComposeLambda3 in second.
                return CopySentenceMenuKt.copyOnLongPressUpdate((List) this.first, (Style) this.third, (function.ComposeLambda3) this.second, this.number, this.flags, (runtime.Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return LegalScreenKt.recomposeLegalScreen((LegalDoc) this.first, (function.Function0) this.second, (LegalSource) this.third, this.number, this.flags, (runtime.Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return NotificationPrimeDialogKt.recomposeNotificationPrimeDialog((function.Function0) this.first, (function.Function0) this.second, (PrimeReason) this.third, this.number, this.flags, (runtime.Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ThemeKt.recomposeAppTheme((TmThemeId) this.first, (TmFontScale) this.second, (function.ComposeLambda2) this.third, this.number, this.flags, (runtime.Composer) obj, ((Integer) obj2).intValue());
            case 9:
                // Kind 9 sets bit 1 in number before turning it into changed flags, and passes
                // flags as the final argument. The Integer argument is not read.
                Menu.show((Style) this.third, (graphics.Color) this.first, (Modifier) this.second, (runtime.Composer) obj, ComposerKt.updateChangedFlags(this.number | 1), this.flags);
                return Unit.INSTANCE;
            default:
                // The default branch sets bit 1 in flags for the changed argument and passes
                // number as a plain int. Any kind outside 0 to 9 lands here, so its slots must
                // hold a Padding in second and a Modifier in third.
                Box.renderItem(this.first, this.number, (Padding) this.second, (Modifier) this.third, (runtime.Composer) obj, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 10. first holds the item, passed on without a cast, while second holds the
     * Padding and third the Modifier.
     */
    public ScreenContentFunction(Object obj, int i, Padding padding, Modifier modifier, int i2) {
        this.kind = 10;
        this.first = obj;
        this.number = i;
        this.second = padding;
        this.third = modifier;
        this.flags = i2;
    }

    public ScreenContentFunction(List list, Style style, function.ComposeLambda3 composeLambda3, int i, int i2) {
        this.kind = 5;
        this.first = list;
        this.third = style;
        this.second = composeLambda3;
        this.number = i;
        this.flags = i2;
    }

    /**
     * Fixes kind 9, with the Color in first, the Modifier in second and the Style in third, which
     * are the slots case 9 reads.
     */
    public ScreenContentFunction(Style style, graphics.Color color, Modifier modifier, int i, int i2) {
        this.kind = 9;
        this.third = style;
        this.first = color;
        this.second = modifier;
        this.number = i;
        this.flags = i2;
    }
}
