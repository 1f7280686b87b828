/*
 * Draws a bar with one item per TmTab entry, marks the entry equal to current as selected and
 * reports taps through onSelect. TmTabBar checks change bits for its two arguments and hands an
 * item-building lambda to z2_2.a. That lambda walks TmTab.getEntries() in order; for each tab it
 * remembers a click handler and supplies icon and label content from the tab's getIcon and
 * getLabel. After each pass the restart group keeps a z_2 with the original arguments for replay.
 */
package com.dorrevo.app.ui;

import app.ui.callbacks.z_2;

import c9.f0_2;

import g1.k_2;

import app.lambda.m_2;

import q9.c_2;

import r9.r_2;

import u0.h5_2;
import u0.j1_2;
import u0.o0_2;
import u0.q0;
import u0.z2_2;

import w.m1_2;

import y0.b_2;
import y0.n_2;
import y0.o_2;
import y0.s_2;
import y0.u1_2;

public abstract class TmTabBarKt {

    public static final void TmTabBar(TmTab current, c_2 onSelect, o_2 $composer, int $changed) {
        r_2.e(current, "current");
        r_2.e(onSelect, "onSelect");
        s_2 $composer2 = (s_2) $composer;
        $composer2.X(-1802207208);
        int $dirty = $changed;
        // current is compared by ordinal through d: the pair becomes 4 if d reports a change and 2
        // otherwise. onSelect uses the next pair (32 or 16) through h.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.d(current.ordinal()) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.h(onSelect) ? 32 : 16;
        }
        // 19 masks bit 0 and both lower bits. It equals 18 only when both arguments carry the
        // unchanged bit (2|16), so without the force bit the bar is skipped.
        if ($composer2.N($dirty & 1, ($dirty & 19) != 18)) {
            j9.a_2 entries = TmTab.getEntries();
            // The second argument is field n of the o0_2 read at q0.a.
            z2_2.a(null, ((o0_2) $composer2.j(q0.a)).n, 0L, 0.0F, null,
                    k_2.d(1881459537, new f8.c_2(entries, current, onSelect, 11), $composer2), $composer2, 196608);
        } else {
            $composer2.Q();
        }
        u1_2 endRestartGroup = $composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new z_2(current, onSelect, $changed, 16);
        }
    }

    private static final f0_2 TmTabBar$lambda$0(j9.a_2 $this$forEach$iv, TmTab current, c_2 onSelect, m1_2 $this$NavigationBar, o_2 $composer, int $changed) {
        r_2.e($this$NavigationBar, "$this$NavigationBar");
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= ((s_2) $composer).f($this$NavigationBar) ? 4 : 2;
        }
        boolean hasChanges = ($dirty & 19) != 18;
        int force = $dirty & 1;
        s_2 $composer22 = (s_2) $composer;
        if ($composer22.N(force, hasChanges)) {
            // Each entry becomes one item in enumeration order. Selection is by identity, so
            // exactly one item is selected, because current is always one of the entries.
            for (TmTab tab : (Iterable<TmTab>) $this$forEach$iv) {
                boolean selected = current == tab;
                // The non-short-circuit | makes both f and d run on every pass, so the composer
                // sees the same sequence of calls whether or not onSelect changed.
                boolean invalid = $composer22.f(onSelect) | $composer22.d(tab.ordinal());
                Object it$iv = $composer22.K();
                // The handler is rebuilt when either check is true or the slot is empty, and
                // reused otherwise, so each tab keeps a stable click object across passes.
                if (invalid || it$iv == n_2.a) {
                    it$iv = new m_2(19, onSelect, tab);
                    $composer22.g0(it$iv);
                }
                // $dirty & 0xe forwards the receiver's change bits; 0x180c00 is a fixed flag word
                // for the remaining arguments.
                z2_2.b($this$NavigationBar, selected, (q9.a_2) it$iv, k_2.d(183187943, new q8.k_2(tab, 0), $composer22), null, false,
                        k_2.d(-621035798, new q8.k_2(tab, 1), $composer22), false, null, $composer22, $dirty & 0xe | 0x180c00);
            }
        } else {
            $composer22.Q();
        }
        return f0_2.a;
    }

    /**
     * Passes the tab captured when the handler was built to onSelect.
     */
    private static final f0_2 TmTabBar$lambda$0$0$0$0(c_2 $onSelect, TmTab $tab) {
        $onSelect.invoke($tab);
        return f0_2.a;
    }

    private static final f0_2 TmTabBar$lambda$0$0$1(TmTab $tab, o_2 $composer, int $changed) {
        boolean hasChanges = ($changed & 3) != 2;
        int force = $changed & 1;
        s_2 composer = (s_2) $composer;
        if (composer.N(force, hasChanges)) {
            j1_2.b($tab.getIcon(), $tab.getLabel(), null, 0L, composer, 0, 12);
        } else {
            composer.Q();
        }
        return f0_2.a;
    }

    private static final f0_2 TmTabBar$lambda$0$0$2(TmTab $tab, o_2 $composer, int $changed) {
        boolean hasChanges = ($changed & 3) != 2;
        int force = $changed & 1;
        s_2 composer = (s_2) $composer;
        if (composer.N(force, hasChanges)) {
            h5_2.b($tab.getLabel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    131070);
        } else {
            composer.Q();
        }
        return f0_2.a;
    }

    private static final f0_2 TmTabBar$lambda$1(TmTab $current, c_2 $onSelect, int $changed, o_2 $composer, int $force) {
        // Replays TmTabBar with bit 0 set, so its content is redrawn even if both arguments look
        // unchanged.
        TmTabBar($current, $onSelect, $composer, b_2.C($changed | 1));
        return f0_2.a;
    }

    public static f0_2 NavigationBarItems(j9.a_2 entries, TmTab current, c_2 onSelect, m1_2 $this$NavigationBar, o_2 $composer, int $changed) {
        return TmTabBar$lambda$0(entries, current, onSelect, $this$NavigationBar, $composer, $changed);
    }

    public static f0_2 selectTab(c_2 onSelect, TmTab tab) {
        return TmTabBar$lambda$0$0$0$0(onSelect, tab);
    }

    public static f0_2 tabLabel(TmTab tab, o_2 $composer, int $changed) {
        return TmTabBar$lambda$0$0$2(tab, $composer, $changed);
    }

    public static f0_2 recomposeTmTabBar(TmTab current, c_2 onSelect, int $changed, o_2 $composer, int $force) {
        return TmTabBar$lambda$1(current, onSelect, $changed, $composer, $force);
    }

    public static f0_2 tabIcon(TmTab tab, o_2 $composer, int $changed) {
        return TmTabBar$lambda$0$0$1(tab, $composer, $changed);
    }
}
