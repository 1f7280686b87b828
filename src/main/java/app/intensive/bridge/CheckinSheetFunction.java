/*
 * Lets one two-argument callback class stand in for five targets: a card host recompose, a
 * rate-ruler action fed two Floats, a skin-row recompose, a daily-reminder switch recompose and a
 * button render. The kind chosen at construction decides how the untyped slots first to fourth are
 * cast and in which order they are passed. As a result the same slot carries a different type per
 * kind. The generic constructor takes kind from its first argument, while the two typed
 * constructors fix kind 2 and kind 4.
 */
package app.intensive.bridge;

import android.content.Context;

import core.Unit;

import card.CheckinCardUiState;

import com.dorrevo.app.feature.intensive.CheckinCardSheetKt;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;

import java.time.LocalDate;
import java.util.List;

import graphics.Style;

import pointer.SkinSelection;

import profile.UserProfile;

import runtime.ComposerKt;
import runtime.CompositionState;
import runtime.RememberedState;

import container.Border;
import container.Box;
import container.Fill;

import action.Action0;

public final class CheckinSheetFunction implements function.ComposeLambda2 {
    // Selects which callback this shared function forwards to.
    public final int kind;
    /**
     * These are untyped slots whose meaning depends on kind. For example, third is a LocalDate for
     * kind 0, a Context for kind 2 and a Border for kind 4.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CheckinSheetFunction(int i, Object obj, Object obj2, Object obj3, RememberedState rememberedState) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = rememberedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CheckinCardSheetKt.recomposeCardHostContent((CheckinCardUiState) this.first, (String) this.second, (LocalDate) this.third, (RememberedState) this.fourth, (runtime.Composer) obj, (Integer) obj2);
            case 1:
                // For kind 1 the two arguments are not a composer and flags but two Floats, so the
                // caller must supply Float values or the casts fail.
                return IntensiveScreenKt.rateRulerAction((List) this.first, (CompositionState) this.second, (Action0) this.third, (CompositionState) this.fourth, (Float) obj, (Float) obj2);
            case 2:
                return ProfileScreenKt.recomposeSkinRow((UserProfile) this.first, (SkinSelection) this.second, (RememberedState) this.fourth, (Context) this.third, (runtime.Composer) obj, (Integer) obj2);
            case 3:
                return ProfileScreenKt.recomposeDailyReminderSwitch((CompositionState) this.first, (Context) this.second, (CompositionState) this.third, (CompositionState) this.fourth, (runtime.Composer) obj, (Integer) obj2);
            default:
                // Kind 4 does not read the Integer argument. It passes changed flags computed from
                // the constant 1 and then returns Unit itself.
                Box.renderButton((function.Function0) this.first, (Style) this.second, (Border) this.third, (Fill) this.fourth, (runtime.Composer) obj, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the Context in third and the state in fourth, which is the order case 2 reads them
     * in.
     */
    public CheckinSheetFunction(UserProfile userProfile, SkinSelection skinSelection, CompositionState compositionState, Context context) {
        this.kind = 2;
        this.first = userProfile;
        this.second = skinSelection;
        this.fourth = compositionState;
        this.third = context;
    }

    public CheckinSheetFunction(function.Function0 function0, Style style, Border border, Fill fill, int i) {
        this.kind = 4;
        this.first = function0;
        this.second = style;
        this.third = border;
        this.fourth = fill;
    }
}
