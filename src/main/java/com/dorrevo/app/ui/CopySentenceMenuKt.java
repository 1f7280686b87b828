/*
 * Provides two composables that each emit one layout node around caller content and attach a
 * long-press dropdown menu for copying text to the clipboard. CopyOnLongPress takes a list of
 * label/value pairs, and CopyableSentenceRow takes an English and a Chinese string plus a click
 * handler. Each keeps a boolean menuOpen state in a composition slot: the long-press and semantics
 * handlers set it true, the dropdown reads it as its expanded flag, and dismissing or choosing an
 * entry sets it false. The private $lambda bodies hold these behaviours, and each public static
 * method at the end forwards to one of them.
 */
package com.dorrevo.app.ui;

import androidx.compose.foundation.layout.d_2;

import c9.f0_2;
import c9.k_2;

import app.ui.glue.SemanticsStateLambda;
import app.ui.glue.TextContentLambda;

import e8.SentenceRowRestartLambda;

import f8.DropdownItemsLambda;

import app.feature.lambda.ScreenContentLambda;

import app.intensive.bridge.ListContentRestartLambda;

import j2.h;
import j2.i_2;
import j2.j_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k1.r_2;

import k2.m1_2;
import k2.q1_2;

import app.lambda.MultiScreenThunk;

import app.ui.lambdas.CopyMenuThunk;
import app.ui.lambdas.CopySentenceThunk;

import q9.c_2;
import q9.f_2;

import r2.x_2;

import u0.h5_2;

import w.t_2;
import w.v_2;

import y0.b1_2;
import y0.b_2;
import y0.n_2;
import y0.o1_2;
import y0.o_2;
import y0.s_2;
import y0.u0_2;
import y0.u1_2;

import z9.l_2;

/**
 * Stateless holder of static composable functions, their private lambda bodies and public
 * forwarders, so it is never instantiated.
 */
public abstract class CopySentenceMenuKt {
    // Wraps the content in a column; a long press opens a menu that copies one of the non-blank items.
    public static final void CopyOnLongPress(List<k_2> items, r_2 modifier, f_2 content, o_2 composer, int changed,
            int defaults) {
        // Null checks on the required reference parameters; modifier is not checked because a
        // default can replace it.
        r9.r_2.e(items, "items");
        r9.r_2.e(content, "content");
        s_2 composerImpl = (s_2) composer;
        // Opens the restart group that composerImpl.r() closes at the end, where the restart
        // lambda is attached.
        composerImpl.X(1361199220);
        int dirty;
        // dirty packs three bits per parameter after bit 0: items at 0x6, modifier at 0x30,
        // content at 0x180. The caller's bits are kept when set, otherwise the composer is asked
        // whether the value changed (4) or not (2).
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(items) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // defaults bit 2 means the caller omitted modifier; its dirty bits are then forced to 0x30
        // and the real value is substituted inside the body.
        int modifierDefault = defaults & 2;
        r_2 rowModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            rowModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            rowModifier = modifier;
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        } else {
            rowModifier = modifier;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(content) ? 256 : 128;
        }
        // The body runs when the force bit is set or any parameter is not marked unchanged.
        // Example: items 2, modifier 0x10, content 0x80 give dirty = 0x92 = 146, so (dirty & 0x93)
        // equals 146 and, with bit 0 clear, composerImpl.Q() skips the body.
        if (composerImpl.N(dirty & 1, (dirty & 0x93) != 146)) {
            k1.o_2 emptyModifier = k1.o_2.a;
            if (modifierDefault != 0) {
                rowModifier = emptyModifier;
            }
            // The state is created only when the slot still holds the empty marker, so later
            // passes reuse the same menuOpen object instead of resetting it to false.
            Object menuOpenSlot = composerImpl.K();
            u0_2 emptySlot = n_2.a;
            if (menuOpenSlot == emptySlot) {
                menuOpenSlot = b_2.u(Boolean.FALSE);
                composerImpl.g0(menuOpenSlot);
            }
            b1_2 menuOpen = (b1_2) menuOpenSlot;
            // Both the clipboard manager and the haptics object are read from composition locals,
            // so they follow whatever the surrounding tree provides.
            m1_2 clipboardManager = (m1_2) composerImpl.j(q1_2.e);
            z1.a_2 haptics = (z1.a_2) composerImpl.j(q1_2.l);
            // Only items whose value (field b) fails the l_2.E test reach the menu. If none
            // remain, no long-press or semantics handling is attached below.
            ArrayList<k_2> nonBlankItems = new ArrayList<>();
            Iterator<k_2> iterator = items.iterator();
            while (iterator.hasNext()) {
                k_2 item = iterator.next();
                if (!l_2.E((CharSequence) item.b)) {
                    nonBlankItems.add(item);
                }
            }
            r_2 triggerModifier;
            if (nonBlankItems.isEmpty()) {
                // Each branch sits in its own group with a distinct key. This keeps the slots that
                // only the non-empty branch reads (long-press and semantics handlers) from
                // shifting when the list flips between empty and non-empty.
                composerImpl.W(-1852554500);
                composerImpl.p(false);
                triggerModifier = rowModifier;
            } else {
                composerImpl.W(-1852542398);
                // Only here, and not in the empty branch, is the node widened with d_2.c(…, 1.0F)
                // before the long-press handler is added.
                r_2 fullWidthModifier = d_2.c(emptyModifier, 1.0F);
                boolean hapticsChanged = composerImpl.h(haptics);
                Object longPressSlot = composerImpl.K();
                // The long-press thunk is rebuilt when the haptics object changes; menuOpen is the
                // same slot object on every pass, so it needs no check.
                if (hapticsChanged || longPressSlot == emptySlot) {
                    longPressSlot = new CopySentenceThunk(haptics, menuOpen, 0);
                    composerImpl.g0(longPressSlot);
                }
                r_2 longPressModifier = LongPressGuardKt.longPressAware(fullWidthModifier, (q9.a_2) longPressSlot);
                Object semanticsSlot = composerImpl.K();
                if (semanticsSlot == emptySlot) {
                    semanticsSlot = new SemanticsStateLambda(menuOpen, 12);
                    composerImpl.g0(semanticsSlot);
                }
                // The semantics block is attached with false, and the caller's modifier is chained
                // after the internal ones through g.
                triggerModifier = r2.l_2.b(longPressModifier, false, (c_2) semanticsSlot).g(rowModifier);
                composerImpl.p(false);
            }
            // The measure policy uses the fixed arrangement w.k_2.c, so its changed flags are
            // passed as 0.
            t_2 measurePolicy = w.s_2.a(w.k_2.c, k1.c_2.t, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            r_2 materializedModifier = k1.a_2.c(triggerModifier, composerImpl);
            // Node emission follows a fixed order: start the node, create it when inserting (S
            // true) or reuse it otherwise, then set measure policy, locals, composite key hash and
            // modifier.
            j2.k_2.l.getClass();
            i_2 nodeFactory = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            b_2.z(measurePolicy, j_2.f, composerImpl);
            b_2.z(localMap, j_2.e, composerImpl);
            h setCompositeKeyHash = j_2.g;
            // The hash setter runs only on insertion or when the stored value differs, which
            // avoids a redundant update each pass.
            if (composerImpl.S || !r9.r_2.a(composerImpl.K(), compositeKeyHash)) {
                a5.r_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            b_2.z(materializedModifier, j_2.d, composerImpl);
            // Moves content's flags from 0x180 to the 0x30 position it occupies as the second
            // argument (0x180 >> 3 = 0x30). It ORs in 6 for the scope argument v_2.a, which is a
            // constant.
            Integer contentChanged = dirty >> 3 & 0x70 | 6;
            content.invoke(v_2.a, composerImpl, contentChanged);
            boolean expanded = CopyOnLongPress$lambda$1(menuOpen);
            Object dismissSlot = composerImpl.K();
            if (dismissSlot == emptySlot) {
                dismissSlot = new MultiScreenThunk(menuOpen, 16);
                composerImpl.g0(dismissSlot);
            }
            // The dropdown is emitted inside the same node after the content, so it stays attached
            // to this layout. Its items come from nonBlankItems, not from the raw list.
            u0.s_2.a(expanded, (q9.a_2) dismissSlot, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    g1.k_2.d(-1112666161, new DropdownItemsLambda(nonBlankItems, clipboardManager, menuOpen, 9),
                            composerImpl),
                    composerImpl, 48);
            // Closes the layout node opened by composerImpl.Z().
            composerImpl.p(true);
        } else {
            // Reached only when nothing changed and no force bit is set; the previous output is
            // kept.
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            // The restart lambda keeps the original changed and defaults. The restart body ORs bit
            // 0 into changed, so a rerun is not skipped by the check above.
            scope.d = new ListContentRestartLambda(items, rowModifier, content, changed, defaults);
        }
    }

    private static final boolean CopyOnLongPress$lambda$1(b1_2 menuOpen) {
        return (Boolean) menuOpen.getValue();
    }

    private static final void CopyOnLongPress$lambda$2(b1_2 menuOpen, boolean value) {
        menuOpen.setValue(value);
    }

    /**
     * Fires haptics.a(0) and then opens the menu; it returns the unit value f0_2.a, as every
     * non-boolean body here does.
     */
    private static final f0_2 CopyOnLongPress$lambda$4$0(z1.a_2 haptics, b1_2 menuOpen) {
        haptics.a(0);
        CopyOnLongPress$lambda$2(menuOpen, true);
        return f0_2.a;
    }

    /**
     * Registers the label "复制" on the semantics receiver with a handler built from menuOpen.
     */
    private static final f0_2 CopyOnLongPress$lambda$5$0(b1_2 menuOpen, x_2 $this$semantics) {
        r9.r_2.e($this$semantics, "$this$semantics");
        r2.v_2.b($this$semantics, "复制", new MultiScreenThunk(menuOpen, 14));
        return f0_2.a;
    }

    /**
     * Opens the menu and returns true.
     */
    private static final boolean CopyOnLongPress$lambda$5$0$0(b1_2 menuOpen) {
        CopyOnLongPress$lambda$2(menuOpen, true);
        return true;
    }

    /**
     * Closing the menu is the only effect; this is the body used when the dropdown is dismissed
     * without a choice.
     */
    private static final f0_2 CopyOnLongPress$lambda$6$0$0(b1_2 menuOpen) {
        CopyOnLongPress$lambda$2(menuOpen, false);
        return f0_2.a;
    }

    private static final f0_2 CopyOnLongPress$lambda$6$1(List items, m1_2 clipboardManager, b1_2 menuOpen,
            w.u_2 $this$DropdownMenu, o_2 composer, int changed) {
        r9.r_2.e($this$DropdownMenu, "$this$DropdownMenu");
        // The items block is gated the same way as the outer body. With changed = 16, bit 0 is
        // clear and (changed & 0x11) == 16, so composerImpl.Q() reuses the old items; 17 or 0 run
        // the loop.
        boolean shouldRun = (changed & 0x11) != 16;
        int forceBit = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(forceBit, shouldRun)) {
            // Each pair yields one menu entry, in list order: field a is the visible label and
            // field b is the text copied. Duplicate pairs produce duplicate entries.
            for (k_2 item : (List<k_2>) items) {
                String label = (String) item.a;
                String value = (String) item.b;
                g1.e_2 labelContent = g1.k_2.d(-1166336730, new TextContentLambda(8, label), composerImpl);
                // The copy thunk is rebuilt when the clipboard manager or this item's value
                // changes, so a changed value never copies old text from a cached thunk.
                boolean inputsChanged = composerImpl.h(clipboardManager) | composerImpl.f(value);
                Object copySlot = composerImpl.K();
                if (inputsChanged || copySlot == n_2.a) {
                    copySlot = new CopyMenuThunk(clipboardManager, value, menuOpen, 0);
                    composerImpl.g0(copySlot);
                }
                u0.s_2.b(labelContent, (q9.a_2) copySlot, null, false, null, null, composerImpl, 6);
            }
        } else {
            composerImpl.Q();
        }
        return f0_2.a;
    }

    private static final f0_2 CopyOnLongPress$lambda$6$1$0$0(String label, o_2 composer, int changed) {
        // Same gating as above, for a lambda whose only tracked parameter sits in bits 1–2:
        // changed = 2 skips, changed = 3 or 0 runs.
        boolean shouldRun = (changed & 3) != 2;
        int forceBit = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(forceBit, shouldRun)) {
            h5_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0,
                    131070);
        } else {
            composerImpl.Q();
        }
        return f0_2.a;
    }

    /**
     * Wraps the string in a u2.g_2 and hands it to the clipboard manager, then closes the menu so
     * a successful pick always dismisses it.
     */
    private static final f0_2 CopyOnLongPress$lambda$6$1$0$1$0(m1_2 clipboardManager, String value, b1_2 menuOpen) {
        u2.g_2 text = new u2.g_2(value);
        ((k2.i_2) clipboardManager).a(text);
        CopyOnLongPress$lambda$2(menuOpen, false);
        return f0_2.a;
    }

    /**
     * Ignores force and reruns the composable with the same arguments plus bit 0 set in changed.
     */
    private static final f0_2 CopyOnLongPress$lambda$7(List items, r_2 modifier, f_2 content, int changed, int defaults,
            o_2 composer, int force) {
        CopyOnLongPress(items, modifier, content, composer, b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    // A clickable row; a long press opens a menu that copies the English or the Chinese sentence.
    public static final void CopyableSentenceRow(String en, String cn, q9.a_2 onClick, r_2 modifier, boolean enabled,
            String contentDescription, w.j_2 arrangement, f_2 content, o_2 composer, int changed, int defaults) {
        // en, cn, onClick and content must be non-null; the last four can be replaced by defaults.
        r9.r_2.e(en, "en");
        r9.r_2.e(cn, "cn");
        r9.r_2.e(onClick, "onClick");
        r9.r_2.e(content, "content");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(36042348);
        int dirty;
        // Same packing as in CopyOnLongPress, over eight parameters at 0x6, 0x30, 0x180, 0xc00,
        // 0x6000, 0x30000, 0x180000 and 0xc00000.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(en) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(cn) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onClick) ? 256 : 128;
        }
        // defaults bits 8, 0x10, 0x20 and 0x40 mark omitted modifier, enabled, contentDescription
        // and arrangement. Their dirty bits are forced and the defaults are applied after the skip
        // check.
        int modifierDefault = defaults & 8;
        r_2 rowModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            rowModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            rowModifier = modifier;
            dirty |= composerImpl.f(modifier) ? 2048 : 1024;
        } else {
            rowModifier = modifier;
        }
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.g(enabled) ? 16384 : 8192;
        }
        int descriptionDefault = defaults & 0x20;
        String rowContentDescription;
        if (descriptionDefault != 0) {
            dirty |= 0x30000;
            rowContentDescription = contentDescription;
        } else if ((0x30000 & changed) == 0) {
            rowContentDescription = contentDescription;
            dirty |= composerImpl.f(contentDescription) ? 131072 : 65536;
        } else {
            rowContentDescription = contentDescription;
        }
        int arrangementDefault = defaults & 0x40;
        w.j_2 rowArrangement;
        if (arrangementDefault != 0) {
            dirty |= 0x180000;
            rowArrangement = arrangement;
        } else if ((0x180000 & changed) == 0) {
            rowArrangement = arrangement;
            dirty |= composerImpl.f(arrangement) ? 1048576 : 524288;
        } else {
            rowArrangement = arrangement;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.h(content) ? 8388608 : 4194304;
        }
        // Skipped only when all eight parameters report unchanged: 2 + 0x10 + 0x80 + 0x400 +
        // 0x2000 + 0x10000 + 0x80000 + 0x400000 = 0x492492 = 4793490, with bit 0 clear.
        if (composerImpl.N(dirty & 1, (0x492493 & dirty) != 4793490)) {
            k1.o_2 emptyModifier = k1.o_2.a;
            if (modifierDefault != 0) {
                rowModifier = emptyModifier;
            }
            // The defaults are an enabled row, no description, and the arrangement w.k_2.c.
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (descriptionDefault != 0) {
                rowContentDescription = null;
            }
            if (arrangementDefault != 0) {
                rowArrangement = w.k_2.c;
            }
            Object menuOpenSlot = composerImpl.K();
            u0_2 emptySlot = n_2.a;
            if (menuOpenSlot == emptySlot) {
                menuOpenSlot = b_2.u(Boolean.FALSE);
                composerImpl.g0(menuOpenSlot);
            }
            b1_2 menuOpen = (b1_2) menuOpenSlot;
            m1_2 clipboardManager = (m1_2) composerImpl.j(q1_2.e);
            z1.a_2 haptics = (z1.a_2) composerImpl.j(q1_2.l);
            boolean hapticsChanged = composerImpl.h(haptics);
            Object longPressSlot = composerImpl.K();
            if (hapticsChanged || longPressSlot == emptySlot) {
                longPressSlot = new CopySentenceThunk(haptics, menuOpen, 1);
                composerImpl.g0(longPressSlot);
            }
            // The long-press handler is installed first on the empty modifier, and the click
            // handling built from enabled, the description and onClick wraps it. Both act on the
            // same node.
            r_2 clickableModifier = androidx.compose.foundation.a_2.d(
                    LongPressGuardKt.longPressAware(emptyModifier, (q9.a_2) longPressSlot), enabled,
                    rowContentDescription, null, onClick, 12);
            Object semanticsSlot = composerImpl.K();
            if (semanticsSlot == emptySlot) {
                semanticsSlot = new SemanticsStateLambda(menuOpen, 13);
                composerImpl.g0(semanticsSlot);
            }
            r_2 triggerModifier = r2.l_2.b(clickableModifier, false, (c_2) semanticsSlot).g(rowModifier);
            // Shifts arrangement's flags from 0x180000 down to the first-argument slot: (0x180000
            // >> 15 & 0x70) = 0x30, then >> 3 & 0xe = 6.
            t_2 measurePolicy = w.s_2.a(rowArrangement, k1.c_2.t, composerImpl, (dirty >> 15 & 0x70) >> 3 & 0xe);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            r_2 materializedModifier = k1.a_2.c(triggerModifier, composerImpl);
            j2.k_2.l.getClass();
            i_2 nodeFactory = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            b_2.z(measurePolicy, j_2.f, composerImpl);
            b_2.z(localMap, j_2.e, composerImpl);
            h setCompositeKeyHash = j_2.g;
            if (composerImpl.S || !r9.r_2.a(composerImpl.K(), compositeKeyHash)) {
                a5.r_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            b_2.z(materializedModifier, j_2.d, composerImpl);
            // content's flags move from 0xc00000 to the 0x30 position: 0xc00000 >> 18 = 0x30.
            Integer contentChanged = dirty >> 18 & 0x70 | 6;
            content.invoke(v_2.a, composerImpl, contentChanged);
            boolean expanded = CopyableSentenceRow$lambda$1(menuOpen);
            Object dismissSlot = composerImpl.K();
            if (dismissSlot == emptySlot) {
                dismissSlot = new MultiScreenThunk(menuOpen, 17);
                composerImpl.g0(dismissSlot);
            }
            u0.s_2.a(expanded, (q9.a_2) dismissSlot, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    g1.k_2.d(1579536817, new ScreenContentLambda(clipboardManager, en, cn, menuOpen, 5),
                            composerImpl),
                    composerImpl, 48);
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            // Receives the already-defaulted modifier, enabled, description and arrangement
            // together with the original defaults mask.
            scope.d = new SentenceRowRestartLambda(en, cn, onClick, rowModifier, enabled, rowContentDescription,
                    rowArrangement, content, changed, defaults);
        }
    }

    private static final boolean CopyableSentenceRow$lambda$1(b1_2 menuOpen) {
        return (Boolean) menuOpen.getValue();
    }

    private static final void CopyableSentenceRow$lambda$2(b1_2 menuOpen, boolean value) {
        menuOpen.setValue(value);
    }

    /**
     * Same as the list version: haptics.a(0), then menuOpen becomes true.
     */
    private static final f0_2 CopyableSentenceRow$lambda$3$0(z1.a_2 haptics, b1_2 menuOpen) {
        haptics.a(0);
        CopyableSentenceRow$lambda$2(menuOpen, true);
        return f0_2.a;
    }

    /**
     * Uses the label "复制这一句" on the row's semantics, with a handler built from menuOpen.
     */
    private static final f0_2 CopyableSentenceRow$lambda$4$0(b1_2 menuOpen, x_2 $this$semantics) {
        r9.r_2.e($this$semantics, "$this$semantics");
        r2.v_2.b($this$semantics, "复制这一句", new MultiScreenThunk(menuOpen, 15));
        return f0_2.a;
    }

    /**
     * Opens the menu and reports true.
     */
    private static final boolean CopyableSentenceRow$lambda$4$0$0(b1_2 menuOpen) {
        CopyableSentenceRow$lambda$2(menuOpen, true);
        return true;
    }

    /**
     * Closes the menu without copying anything.
     */
    private static final f0_2 CopyableSentenceRow$lambda$5$0$0(b1_2 menuOpen) {
        CopyableSentenceRow$lambda$2(menuOpen, false);
        return f0_2.a;
    }

    private static final f0_2 CopyableSentenceRow$lambda$5$1(m1_2 clipboardManager, String en, String cn,
            b1_2 menuOpen, w.u_2 $this$DropdownMenu, o_2 composer, int changed) {
        r9.r_2.e($this$DropdownMenu, "$this$DropdownMenu");
        boolean shouldRun = (changed & 0x11) != 16;
        int forceBit = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(forceBit, shouldRun)) {
            // Entry labels come from shared singleton lambdas rather than being built per pass,
            // because they do not depend on the arguments.
            ComposableSingletons$CopySentenceMenuKt singletons = ComposableSingletons$CopySentenceMenuKt.INSTANCE;
            q9.e_2 englishLabel = singletons.getLambda$1537552769$app_storeRelease();
            // The English entry is always present, even when en is empty; its thunk is rebuilt
            // when the clipboard manager or en changes.
            boolean englishChanged = composerImpl.h(clipboardManager) | composerImpl.f(en);
            Object copyEnglishSlot = composerImpl.K();
            u0_2 emptySlot = n_2.a;
            if (englishChanged || copyEnglishSlot == emptySlot) {
                copyEnglishSlot = new CopyMenuThunk(clipboardManager, en, menuOpen, 1);
                composerImpl.g0(copyEnglishSlot);
            }
            u0.s_2.b(englishLabel, (q9.a_2) copyEnglishSlot, null, false, null, null, composerImpl, 6);
            // The Chinese entry is only offered when there is a translation.
            if (!l_2.E(cn)) {
                // The two outcomes use distinct group keys, so adding or removing the Chinese
                // entry does not misalign slots.
                composerImpl.W(320010594);
                q9.e_2 chineseLabel = singletons.getLambda$737075804$app_storeRelease();
                boolean chineseChanged = composerImpl.h(clipboardManager) | composerImpl.f(cn);
                Object copyChineseSlot = composerImpl.K();
                if (chineseChanged || copyChineseSlot == emptySlot) {
                    copyChineseSlot = new CopyMenuThunk(clipboardManager, cn, menuOpen, 2);
                    composerImpl.g0(copyChineseSlot);
                }
                u0.s_2.b(chineseLabel, (q9.a_2) copyChineseSlot, null, false, null, null, composerImpl, 6);
            } else {
                composerImpl.W(314658289);
            }
            composerImpl.p(false);
        } else {
            composerImpl.Q();
        }
        return f0_2.a;
    }

    /**
     * Copies en as a u2.g_2 and closes the menu.
     */
    private static final f0_2 CopyableSentenceRow$lambda$5$1$0$0(m1_2 clipboardManager, String en, b1_2 menuOpen) {
        u2.g_2 text = new u2.g_2(en);
        ((k2.i_2) clipboardManager).a(text);
        CopyableSentenceRow$lambda$2(menuOpen, false);
        return f0_2.a;
    }

    /**
     * Copies cn as a u2.g_2 and closes the menu.
     */
    private static final f0_2 CopyableSentenceRow$lambda$5$1$1$0(m1_2 clipboardManager, String cn, b1_2 menuOpen) {
        u2.g_2 text = new u2.g_2(cn);
        ((k2.i_2) clipboardManager).a(text);
        CopyableSentenceRow$lambda$2(menuOpen, false);
        return f0_2.a;
    }

    /**
     * Reruns the row with its stored arguments and bit 0 set in changed; force is not used.
     */
    private static final f0_2 CopyableSentenceRow$lambda$6(String en, String cn, q9.a_2 onClick, r_2 modifier,
            boolean enabled, String contentDescription, w.j_2 arrangement, f_2 content, int changed, int defaults,
            o_2 composer, int force) {
        CopyableSentenceRow(en, cn, onClick, modifier, enabled, contentDescription, arrangement, content, composer,
                b_2.C(changed | 1), defaults);
        return f0_2.a;
    }

    /**
     * Each public static method from here on forwards its arguments unchanged to one private body
     * above and returns that body's result.
     */
    public static f0_2 onListLongPress(z1.a_2 haptics, b1_2 menuOpen) {
        return CopyOnLongPress$lambda$4$0(haptics, menuOpen);
    }

    public static f0_2 copyRowEnglish(m1_2 clipboardManager, String en, b1_2 menuOpen) {
        return CopyableSentenceRow$lambda$5$1$0$0(clipboardManager, en, menuOpen);
    }

    /**
     * Accepts an ArrayList, matching the nonBlankItems list built in CopyOnLongPress.
     */
    public static f0_2 listMenuItems(ArrayList items, m1_2 clipboardManager, b1_2 menuOpen, w.u_2 dropdownScope,
            o_2 composer, int changed) {
        return CopyOnLongPress$lambda$6$1(items, clipboardManager, menuOpen, dropdownScope, composer, changed);
    }

    public static f0_2 restartCopyOnLongPress(List items, r_2 modifier, f_2 content, int changed, int defaults,
            o_2 composer, int force) {
        return CopyOnLongPress$lambda$7(items, modifier, content, changed, defaults, composer, force);
    }

    public static f0_2 rowSemantics(b1_2 menuOpen, x_2 semantics) {
        return CopyableSentenceRow$lambda$4$0(menuOpen, semantics);
    }

    public static f0_2 copyListItem(m1_2 clipboardManager, String value, b1_2 menuOpen) {
        return CopyOnLongPress$lambda$6$1$0$1$0(clipboardManager, value, menuOpen);
    }

    public static f0_2 listSemantics(b1_2 menuOpen, x_2 semantics) {
        return CopyOnLongPress$lambda$5$0(menuOpen, semantics);
    }

    public static f0_2 copyRowChinese(m1_2 clipboardManager, String cn, b1_2 menuOpen) {
        return CopyableSentenceRow$lambda$5$1$1$0(clipboardManager, cn, menuOpen);
    }

    public static f0_2 rowMenuItems(m1_2 clipboardManager, String en, String cn, b1_2 menuOpen, w.u_2 dropdownScope,
            o_2 composer, int changed) {
        return CopyableSentenceRow$lambda$5$1(clipboardManager, en, cn, menuOpen, dropdownScope, composer, changed);
    }

    public static boolean onRowCopyAction(b1_2 menuOpen) {
        return CopyableSentenceRow$lambda$4$0$0(menuOpen);
    }

    public static f0_2 dismissListMenu(b1_2 menuOpen) {
        return CopyOnLongPress$lambda$6$0$0(menuOpen);
    }

    public static boolean onListCopyAction(b1_2 menuOpen) {
        return CopyOnLongPress$lambda$5$0$0(menuOpen);
    }

    public static f0_2 onRowLongPress(z1.a_2 haptics, b1_2 menuOpen) {
        return CopyableSentenceRow$lambda$3$0(haptics, menuOpen);
    }

    public static f0_2 dismissRowMenu(b1_2 menuOpen) {
        return CopyableSentenceRow$lambda$5$0$0(menuOpen);
    }

    public static f0_2 restartCopyableSentenceRow(String en, String cn, q9.a_2 onClick, r_2 modifier, boolean enabled,
            String contentDescription, w.j_2 arrangement, f_2 content, int changed, int defaults, o_2 composer,
            int force) {
        return CopyableSentenceRow$lambda$6(en, cn, onClick, modifier, enabled, contentDescription, arrangement,
                content, changed, defaults, composer, force);
    }

    public static f0_2 listItemLabel(String label, o_2 composer, int changed) {
        return CopyOnLongPress$lambda$6$1$0$0(label, composer, changed);
    }
}
