/*
 * Wraps a tab as a two-argument composable callback. It renders the tab's icon when kind is 0 and
 * the tab's label for any other kind, forwarding the Composer and change flags.
 */
package app.ui.lambdas;

import com.dorrevo.app.ui.TmTab;
import com.dorrevo.app.ui.TmTabBarKt;

import functions.ComposeLambda2;

import runtime.Composer;

/**
 * 双参回调 {@code (composer, changed)}：按 {@code kind} 转发到 {@code TmTabBarKt}。
 */
public final class TmTabBarLambda implements ComposeLambda2 {
    public final int kind;
    public final TmTab tab;

    public TmTabBarLambda(TmTab tab, int kind) {
        this.kind = kind;
        this.tab = tab;
    }

    @Override
    public Object invoke(Object a, Object b) {
        int k = kind;
        Composer c = (Composer) a;
        int changed = (Integer) b;
        switch (k) {
            case 0:
                return TmTabBarKt.tabIcon(tab, c, changed);
            default:
                return TmTabBarKt.tabLabel(tab, c, changed);
        }
    }
}
