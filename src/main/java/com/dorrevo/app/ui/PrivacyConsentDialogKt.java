/*
 * Shows a consent dialog with agree and refuse actions and a body paragraph whose "terms" and
 * "privacy" spans call onOpenTerms and onOpenPrivacy when clicked. PrivacyConsentDialog collects
 * change bits for its four callbacks and skips its content when nothing changed. Otherwise it
 * passes the button and body lambdas to u3_2.a. The lambdas draw the buttons and build the
 * annotated body text, keeping each link listener in the composer's slots. After each pass a
 * restart object holding the arguments is stored, and lambda$4 re-enters the dialog with bit 0 of
 * $changed set.
 */
package com.dorrevo.app.ui;

import app.ui.callbacks.u0_2;

import androidx.compose.foundation.layout.d_2;

import c9.f0_2;

import com.dorrevo.app.R$string;

import g1.c_2;
import g1.k_2;

import j2.h;
import j2.i_2;
import j2.j_2;

import k3.w_2;

import app.coroutines.j1_2;

import app.ui.lambdas.f_2;

import r9.r_2;

import u0.h5_2;
import u0.o0_2;
import u0.q0;
import u0.q6;
import u0.r6_2;
import u0.u3_2;

import u2.g_2;
import u2.l0_2;

import w.t_2;

import y0.b_2;
import y0.n_2;
import y0.o1_2;
import y0.o_2;
import y0.s_2;
import y0.u1_2;

import za.l_2;

public abstract class PrivacyConsentDialogKt {

    /**
     * Each callback must be non-null (r_2.e checks them by name), and group key 790415563 is
     * opened before any slot is read.
     */
    public static final void PrivacyConsentDialog(q9.a_2 onAgree, q9.a_2 onRefuse, q9.a_2 onOpenTerms, q9.a_2 onOpenPrivacy, o_2 $composer, int $changed) {
        r_2.e(onAgree, "onAgree");
        r_2.e(onRefuse, "onRefuse");
        r_2.e(onOpenTerms, "onOpenTerms");
        r_2.e(onOpenPrivacy, "onOpenPrivacy");
        s_2 composerImpl$iv = (s_2) $composer;
        composerImpl$iv.X(790415563);
        int $dirty;
        // Each callback owns a bit pair in $changed: 6, 48, 384 and 3072. When the caller left a
        // pair at zero, h is asked, and the pair becomes the upper bit (4, 32, 256, 2048) if it
        // returns true, or the lower bit (2, 16, 128, 1024) otherwise.
        if (($changed & 6) == 0) {
            $dirty = (composerImpl$iv.h(onAgree) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= composerImpl$iv.h(onRefuse) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= composerImpl$iv.h(onOpenTerms) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= composerImpl$iv.h(onOpenPrivacy) ? 2048 : 1024;
        }
        // 1171 masks bit 0 plus every lower bit. It equals 1170 only when all four callbacks carry
        // their lower bit, since 2|16|128|1024 = 1170; then N gets false and, unless bit 0 forces
        // it, Q skips the content.
        if (composerImpl$iv.N($dirty & 1, ($dirty & 1171) != 1170)) {
            w_2 dialogProperties = new w_2(4);
            // The dismiss callback is remembered once across recompositions
            Object onDismissRequest = composerImpl$iv.K();
            // On the first pass the slot holds n_2.a, so j1_2(2) is created and stored once. Later
            // passes reuse the stored instance, so the dismiss argument stays the same object.
            if (onDismissRequest == n_2.a) {
                onDismissRequest = new j1_2(2);
                composerImpl$iv.g0(onDismissRequest);
            }
            // Button and body contents are wrapped by k_2.d with fixed keys, each capturing only
            // the callbacks it uses. The trailing ints are flag words for u3_2.a and must stay in
            // step with its argument list.
            u3_2.a((q9.a_2) onDismissRequest, k_2.d(423774995, new l8.o_2(4, onAgree), composerImpl$iv), null, k_2.d(267794453, new l8.o_2(5, onRefuse), composerImpl$iv),
                    ComposableSingletons$PrivacyConsentDialogKt.INSTANCE.getLambda$111813911$app_storeRelease(),
                    k_2.d(33823640, new u0_2(10, onOpenTerms, onOpenPrivacy), composerImpl$iv), null, 0L, 0L, 0L, 0L, 0.0F, dialogProperties, composerImpl$iv, 1772598, 3072,
                    8084);
        } else {
            composerImpl$iv.Q();
        }
        // r() closes the group opened by X. A non-null result receives a c_2 holding the original
        // four callbacks and $changed, so the same call can be replayed.
        u1_2 endRestartGroup$iv = composerImpl$iv.r();
        if (endRestartGroup$iv != null) {
            endRestartGroup$iv.d = new c_2(onAgree, onRefuse, onOpenTerms, onOpenPrivacy, $changed, 5);
        }
    }

    private static final f0_2 PrivacyConsentDialog$lambda$0$0() {
        return f0_2.a;
    }

    private static final f0_2 PrivacyConsentDialog$lambda$1(q9.a_2 onAgree, o_2 $composer, int $changed) {
        // Bits 0–1 describe this lambda's own call: a value of 2 means unchanged, so the button is
        // emitted only when forced by bit 0 or changed.
        boolean hasChanges = ($changed & 3) != 2;
        int force = $changed & 1;
        s_2 composer = (s_2) $composer;
        if (composer.N(force, hasChanges)) {
            // onAgree is passed straight through as the click action, and the button content comes
            // from a shared singleton lambda.
            u3_2.i(onAgree, null, false, null, null, null,
                    ComposableSingletons$PrivacyConsentDialogKt.INSTANCE.getLambda$_1822180592$app_storeRelease(), composer,
                    805306368, 510);
        } else {
            composer.Q();
        }
        return f0_2.a;
    }

    private static final f0_2 PrivacyConsentDialog$lambda$2(q9.a_2 onRefuse, o_2 $composer, int $changed) {
        boolean hasChanges = ($changed & 3) != 2;
        int force = $changed & 1;
        s_2 composer = (s_2) $composer;
        if (composer.N(force, hasChanges)) {
            u3_2.i(onRefuse, null, false, null, null, null,
                    ComposableSingletons$PrivacyConsentDialogKt.INSTANCE.getLambda$_1978161134$app_storeRelease(), composer,
                    805306368, 510);
        } else {
            composer.Q();
        }
        return f0_2.a;
    }

    private static final f0_2 PrivacyConsentDialog$lambda$3(q9.a_2 onOpenTerms, q9.a_2 onOpenPrivacy, o_2 $composer, int $changed) {
        boolean hasChanges = ($changed & 3) != 2;
        int force = $changed & 1;
        s_2 composer = (s_2) $composer;
        if (composer.N(force, hasChanges)) {
            k1.r_2 modifier = l_2.S(d_2.f(k1.o_2.a, 0.0F, 340, 1), l_2.L(composer));
            t_2 modifierFactory$iv$iv$iv$iv = w.s_2.a(w.k_2.g(4), k1.c_2.t, composer, 6);
            int compositeKey$iv$iv$iv$iv = Long.hashCode(composer.T);
            o1_2 currentRecomposeScope = composer.l();
            k1.r_2 materialized$iv$iv$iv$iv = k1.a_2.c(modifier, composer);
            j2.k_2.l.getClass();
            i_2 factory$iv$iv$iv$iv = j_2.b;
            // Z starts a node: when S is true a new one is made with factory j_2.b, otherwise j0
            // reuses the existing one. The b_2.z calls then write modifierFactory, the recompose
            // scope and the materialized modifier through setters j_2.f, j_2.e and j_2.d.
            composer.Z();
            if (composer.S) {
                composer.k(factory$iv$iv$iv$iv);
            } else {
                composer.j0();
            }
            b_2.z(modifierFactory$iv$iv$iv$iv, j_2.f, composer);
            b_2.z(currentRecomposeScope, j_2.e, composer);
            h setCompositeKeyHash = j_2.g;
            // The composite key hash is written only on insertion or when the stored slot value
            // differs from compositeKey, so it is not rewritten on every pass.
            if (composer.S || !r_2.a(composer.K(), compositeKey$iv$iv$iv$iv)) {
                a5.r_2.v(compositeKey$iv$iv$iv$iv, composer, compositeKey$iv$iv$iv$iv, setCompositeKeyHash);
            }
            b_2.z(materialized$iv$iv$iv$iv, j_2.d, composer);
            // Both link spans share this style, built from field a of the o0_2 read at q0.a.
            l0_2 textLinkStyles = new l0_2(new u2.f0_2(((o0_2) composer.j(q0.a)).a, 0L, null, null, null, null, null, 0L, null, null,
                    null, 0L, f3.l_2.c, null, 61438), null, null, null);
            composer.W(-582143474);
            // Text order is prefix, terms link, connector, privacy link, suffix; each piece is a
            // string resource resolved through l4.d_2.p0.
            u2.d_2 $this$buildAnnotatedString$iv = new u2.d_2();
            $this$buildAnnotatedString$iv.a(l4.d_2.p0(R$string.privacy_body_prefix, composer));
            composer.W(-582140003);
            // The listener is rebuilt only when f reports that onOpenTerms changed or the slot is
            // empty. Otherwise the remembered f_2 is reused, so the link annotation keeps the same
            // listener object.
            boolean termsChanged = composer.f(onOpenTerms);
            Object it$iv2 = composer.K();
            y0.u0_2 empty = n_2.a;
            if (termsChanged || it$iv2 == empty) {
                it$iv2 = new f_2(0, onOpenTerms);
                composer.g0(it$iv2);
            }
            u2.o_2 termsListener = (u2.o_2) it$iv2;
            // Tagged link span around the terms text
            int termsPushIndex$iv = $this$buildAnnotatedString$iv.d(new u2.l_2("terms", textLinkStyles, termsListener));
            // The finally block pops the span even if appending throws, so the span closes right
            // after the terms text and the connector that follows is not linked.
            try {
                $this$buildAnnotatedString$iv.a(l4.d_2.p0(R$string.privacy_terms, composer));
            } finally {
                $this$buildAnnotatedString$iv.c(termsPushIndex$iv);
            }
            // Closes the group opened by W(-582140003). The privacy group and the outer
            // W(-582143474) group are likewise each closed with p(false) before the text is drawn.
            composer.p(false);
            $this$buildAnnotatedString$iv.a(l4.d_2.p0(R$string.privacy_and, composer));
            composer.W(-582131390);
            boolean privacyChanged = composer.f(onOpenPrivacy);
            Object it$iv4 = composer.K();
            if (privacyChanged || it$iv4 == empty) {
                it$iv4 = new f_2(1, onOpenPrivacy);
                composer.g0(it$iv4);
            }
            u2.o_2 privacyListener = (u2.o_2) it$iv4;
            // Tagged link span around the privacy policy text
            int privacyPushIndex$iv = $this$buildAnnotatedString$iv.d(new u2.l_2("privacy", textLinkStyles, privacyListener));
            try {
                $this$buildAnnotatedString$iv.a(l4.d_2.p0(R$string.privacy_policy, composer));
            } finally {
                $this$buildAnnotatedString$iv.c(privacyPushIndex$iv);
            }
            composer.p(false);
            $this$buildAnnotatedString$iv.a(l4.d_2.p0(R$string.privacy_body_suffix, composer));
            g_2 annotatedString = $this$buildAnnotatedString$iv.f();
            composer.p(false);
            // Draws the finished string with text style k from the q6 read at r6_2.a.
            h5_2.c(annotatedString, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, ((q6) composer.j(r6_2.a)).k, composer, 0, 0,
                    131070);
            // p(true) ends the node started by Z above, after its single text child.
            composer.p(true);
        } else {
            composer.Q();
        }
        return f0_2.a;
    }

    /**
     * The clicked link is only null-checked and otherwise ignored; the call simply forwards to
     * onOpenTerms.
     */
    private static final void PrivacyConsentDialog$lambda$3$0$0$0$0(q9.a_2 onOpenTerms, u2.n_2 it) {
        r_2.e(it, "it");
        onOpenTerms.invoke();
    }

    private static final void PrivacyConsentDialog$lambda$3$0$0$2$0(q9.a_2 onOpenPrivacy, u2.n_2 it) {
        r_2.e(it, "it");
        onOpenPrivacy.invoke();
    }

    /**
     * Replays the dialog with $changed | 1 passed through b_2.C; the set bit 0 makes the force
     * argument given to N non-zero.
     */
    private static final f0_2 PrivacyConsentDialog$lambda$4(q9.a_2 onAgree, q9.a_2 onRefuse, q9.a_2 onOpenTerms, q9.a_2 onOpenPrivacy, int $changed,
            o_2 $composer, int $force) {
        PrivacyConsentDialog(onAgree, onRefuse, onOpenTerms, onOpenPrivacy, $composer, b_2.C($changed | 1));
        return f0_2.a;
    }

    /**
     * These public forwarders expose each private lambda body under a readable name, without
     * changing arguments or flags.
     */
    public static f0_2 agreeButton(q9.a_2 onAgree, o_2 $composer, int $changed) {
        return PrivacyConsentDialog$lambda$1(onAgree, $composer, $changed);
    }

    public static f0_2 refuseButton(q9.a_2 onRefuse, o_2 $composer, int $changed) {
        return PrivacyConsentDialog$lambda$2(onRefuse, $composer, $changed);
    }

    public static void onTermsLinkClick(q9.a_2 onOpenTerms, u2.n_2 link) {
        PrivacyConsentDialog$lambda$3$0$0$0$0(onOpenTerms, link);
    }

    public static void onPrivacyLinkClick(q9.a_2 onOpenPrivacy, u2.n_2 link) {
        PrivacyConsentDialog$lambda$3$0$0$2$0(onOpenPrivacy, link);
    }

    public static f0_2 noOp() {
        return PrivacyConsentDialog$lambda$0$0();
    }

    public static f0_2 privacyBodyText(q9.a_2 onOpenTerms, q9.a_2 onOpenPrivacy, o_2 $composer, int $changed) {
        return PrivacyConsentDialog$lambda$3(onOpenTerms, onOpenPrivacy, $composer, $changed);
    }

    public static f0_2 recomposePrivacyConsentDialog(q9.a_2 onAgree, q9.a_2 onRefuse, q9.a_2 onOpenTerms, q9.a_2 onOpenPrivacy, int $changed, o_2 $composer, int $force) {
        return PrivacyConsentDialog$lambda$4(onAgree, onRefuse, onOpenTerms, onOpenPrivacy, $changed, $composer, $force);
    }
}
