/*
 * Two-argument composable callback that runs one of three composables chosen by kind. It passes
 * the stored label, icon, insets and extra value along with the call's Composer and change flags.
 * label and icon are typed Object so that each constructor can store its own types there, and
 * invoke casts them back for the branch it takes.
 */
package app.ui.lambdas;

import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.ui.TmComponentsKt;

import functions.ComposeLambda2;
import functions.Function0;

import graphics.TmIcon;

import runtime.Composer;

/**
 * 双参回调 {@code (composer, changed)}：按 {@code kind} 转发到 {@code TmComponentsKt} 或 {@code ProfileScreenKt}。
 */
public final class TmComponentLambda implements ComposeLambda2 {
    public final int kind;
    public final Object label;
    public final Object icon;
    public final int leftInset;
    public final int rightInset;
    public final int extra;

    /**
     * For kind 0 (title) and kind 1 (subtle), whose branches cast label to String and icon to
     * TmIcon.
     */
    public TmComponentLambda(String label, TmIcon icon,
                             int leftInset, int rightInset, int extra, int kind) {
        this.kind = kind;
        this.label = label;
        this.icon = icon;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        this.extra = extra;
    }

    /**
     * Always sets kind 2. label holds a Function0 and icon a ComposeLambda2, matching the casts
     * made by the default branch for the reminder time dialog.
     */
    public TmComponentLambda(int leftInset, int rightInset, Function0 label, ComposeLambda2 icon, int extra) {
        this.kind = 2;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        this.label = label;
        this.icon = icon;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object a, Object b) {
        int k = kind;
        Composer c = (Composer) a;
        int changed = (Integer) b;
        switch (k) {
            case 0:
                return TmComponentsKt.invokeTmTitle(
                        (String) label, (TmIcon) icon, leftInset, rightInset, extra, c, changed);
            case 1:
                return TmComponentsKt.invokeTmSubtle(
                        (String) label, (TmIcon) icon, leftInset, rightInset, extra, c, changed);
            default:
                return ProfileScreenKt.showReminderTimeDialog(
                        leftInset, rightInset, (Function0) label, (ComposeLambda2) icon, extra, c, changed);
        }
    }
}
