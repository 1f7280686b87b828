/*
 * Shows an update prompt for an UpdateDecision and, when its confirm action runs, opens the
 * device's app store at this app's own listing. UpdateDialog turns a Soft or Force decision into
 * version name, version code, url, changelog and a force flag. From these it builds title,
 * confirm, text and, for soft updates only, dismiss content, and passes them all to u3_2.a. A None
 * decision returns early and shows nothing. A coroutine scope and an error state are kept across
 * passes and handed to the confirm and text content. The public static wrappers give each private
 * lambda a readable name for the classes that call back into this file.
 */
package com.dorrevo.app.feature.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui.glue.c0_2;

import g1.c_2;
import g1.e_2;
import g1.k_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.coroutines.p_2;

import u0.h5_2;
import u0.u3_2;

import w.m1_2;

import y0.b1_2;
import y0.b_2;
import y0.n_2;
import y0.o_2;
import y0.s_2;
import y0.u0_2;
import y0.u1_2;

import z9.l_2;

public abstract class UpdateDialogKt {
    /**
     * Both parameters must be non-null. $changed carries the caller's per-parameter bits, and
     * $dirty extends them with this pass's own checks: bits 2/4 describe decision and bits 16/32
     * describe onDismiss.
     */
    public static final void UpdateDialog(UpdateDecision decision, Function0 onDismiss, o_2 $composer, int $changed) {
        Intrinsics.checkNotNullParameter(decision, "decision");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        s_2 $composer2 = (s_2) $composer;
        $composer2.X(-885533403);
        int $dirty;
        // When neither bit 2 nor bit 4 is set, decision is tested with f or h, chosen by bit 8. A
        // true result adds 4 and a false result adds 2.
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? $composer2.f(decision) : $composer2.h(decision)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.h(onDismiss) ? 32 : 16;
        }
        u1_2 endRestartGroup;
        // Example: $changed 0 with both tests false gives $dirty 2|16 = 18. Then (18 & 19) == 18,
        // so N receives false and the else branch calls Q() instead of building anything.
        if ($composer2.N($dirty & 1, ($dirty & 19) != 18)) {
            final Context ctx = (Context) $composer2.j(AndroidCompositionLocals_androidKt.b);
            // The scope from b_2.n is built only when K() returns the marker n_2.a. Later passes
            // reuse the stored object, so the same scope outlives a single pass.
            Object value$iv = $composer2.K();
            u0_2 empty = n_2.a;
            if (value$iv == empty) {
                value$iv = b_2.n($composer2);
                $composer2.g0(value$iv);
            }
            final CoroutineScope scope = (CoroutineScope) value$iv;
            // Example: $dirty 4 gives (4 & 14) == 4, so invalidState is 1 and a fresh error state
            // replaces the stored one. The state is also rebuilt when bit 8 is set and f(decision)
            // is true.
            int invalidState = ($dirty & 14) != 4 && (($dirty & 8) == 0 || !$composer2.f(decision)) ? 0 : 1;
            Object stateValue = $composer2.K();
            if (invalidState != 0 || stateValue == empty) {
                stateValue = b_2.u(null);
                $composer2.g0(stateValue);
            }
            final b1_2 errorState$delegate = (b1_2) stateValue;
            Quint quint;
            // Soft and Force carry the same four fields and differ only in the force flag packed
            // as the fifth Quint value.
            if (decision instanceof UpdateDecision.Soft) {
                UpdateDecision.Soft soft = (UpdateDecision.Soft) decision;
                quint = new Quint(soft.getVersionName(), soft.getVersionCode(), soft.getUrl(), soft.getChangelog(), false);
            } else {
                if (!(decision instanceof UpdateDecision.Force)) {
                    // Only None reaches the early return. Any other UpdateDecision subtype throws
                    // NoWhenBranchMatchedException.
                    if (!decision.equals(UpdateDecision.None.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // nothing to show, but the restart scope still has to be registered
                    endRestartGroup = $composer2.r();
                    if (endRestartGroup != null) {
                        endRestartGroup.d = new o8.a_2(decision, onDismiss, $changed, 0);
                    }
                    return;
                }
                UpdateDecision.Force force2 = (UpdateDecision.Force) decision;
                quint = new Quint(force2.getVersionName(), force2.getVersionCode(), force2.getUrl(), force2.getChangelog(), true);
            }
            final String versionName = quint.component1();
            final int versionCode = quint.component2();
            final String url = quint.component3();
            final String changelog = quint.component4();
            final boolean force = quint.component5();
            if (force) {
                // Each branch calls W with its own key, and both are closed by the single p(false)
                // after the if, so the W/p sequence matches whichever path ran.
                $composer2.W(-594049296);
                Object it$iv = $composer2.K();
                if (it$iv == empty) {
                    it$iv = new l8.r_2(18);
                    $composer2.g0(it$iv);
                }
                // a forced update swallows the back gesture
                android.support.v4.media.session.b_2.a(true, (Function0) it$iv, 54, $composer2, 0);
            } else {
                $composer2.W(-1237234627);
            }
            $composer2.p(false);
            e_2 dismissButton;
            if (force) {
                // no way to dismiss a forced update
                $composer2.W(-1231893576);
                $composer2.p(false);
                dismissButton = null;
            } else {
                $composer2.W(-1231881423);
                // The dismiss content captures onDismiss directly, so a tap runs it with no force
                // check.
                dismissButton = k_2.d(-529831662, new l8.o_2(1, onDismiss), $composer2);
                $composer2.p(false);
            }
            // The dismiss-request object is rebuilt when g(force) is true or onDismiss's bits
            // equal 32. Example: $dirty 50 gives (50 & 112) == 32, so it is rebuilt.
            boolean invalid$iv = $composer2.g(force) | ($dirty & 112) == 32;
            Object it$iv2 = $composer2.K();
            if (invalid$iv || it$iv2 == empty) {
                it$iv2 = new c0.b_2(force, onDismiss, 3);
                $composer2.g0(it$iv2);
            }
            // The text lambda forwards the captured changelog, force, versionName and error state
            // to updateDialogText, together with the composer and int it receives. The trailing
            // ints are fixed constants.
            u3_2.a((Function0) it$iv2, k_2.d(2058299357, new c_2(ctx, errorState$delegate, scope, url, versionCode, 4), $composer2), null, dismissButton,
                    k_2.d(-2042518439, new c0_2(force, versionName, 2), $composer2),
                    k_2.d(-920239240,
                    (Function2) (obj, obj2) -> updateDialogText(changelog, force, versionName, errorState$delegate, (o_2) obj, (Integer) obj2),
                    $composer2), null, 0L, 0L, 0L, 0L, 0.0f, null, $composer2, 1769520, 0, 16276);
        } else {
            $composer2.Q();
        }
        // Both exits register an o8.a_2 restart object built from the original $changed. The
        // trailing argument is 1 here and 0 on the None path.
        endRestartGroup = $composer2.r();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.d = new o8.a_2(decision, onDismiss, $changed, 1);
    }

    /**
     * Returns null while the state holds null and throws ClassCastException otherwise. Callers
     * discard the result, so only the throw matters.
     */
    private static final ApkInstaller$Progress UpdateDialog$lambda$1(b1_2 $errorState$delegate) {
        // no progress is ever stored in this state, so any value present cannot be a Progress
        if ($errorState$delegate.getValue() != null) {
            throw new ClassCastException();
        }
        return null;
    }

    /**
     * Re-enters UpdateDialog with the same decision and onDismiss and with $changed | 1 passed
     * through b_2.C.
     */
    private static final Unit UpdateDialog$lambda$10(UpdateDecision decision, Function0 onDismiss, int $changed, o_2 $composer, int $force) {
        UpdateDialog(decision, onDismiss, $composer, b_2.C($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Does exactly what lambda$10 does, under a second name.
     */
    private static final Unit UpdateDialog$lambda$3(UpdateDecision decision, Function0 onDismiss, int $changed, o_2 $composer, int $force) {
        UpdateDialog(decision, onDismiss, $composer, b_2.C($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Does nothing and returns Unit. It is reached through updateDialogBackPressed.
     */
    private static final Unit UpdateDialog$lambda$4$0() {
        return Unit.INSTANCE;
    }

    private static final Unit UpdateDialog$lambda$5(Function0 $onDismiss, o_2 $composer, int $changed) {
        // ($changed & 3) == 2 makes N receive false and falls to Q(). Any other low-bit pattern
        // draws the button.
        boolean shouldRun = ($changed & 3) != 2;
        int flags = $changed & 1;
        s_2 $composer2 = (s_2) $composer;
        if ($composer2.N(flags, shouldRun)) {
            u3_2.i($onDismiss, null, false, null, null, null,
                    ComposableSingletons$UpdateDialogKt.INSTANCE.getLambda$_1943005899$app_storeRelease(), $composer2,
                    805306368, 510);
        } else {
            $composer2.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Example: force true means a dismiss request is ignored and onDismiss never runs, so only a
     * soft update can be closed this way.
     */
    private static final Unit UpdateDialog$lambda$6$0(boolean $force, Function0 $onDismiss) {
        if (!$force) {
            $onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }

    private static final Unit UpdateDialog$lambda$7(final Context $ctx, final b1_2 $errorState$delegate, final CoroutineScope $scope, final String $url, final int $versionCode, o_2 $composer, int $changed) {
        boolean shouldRun = ($changed & 3) != 2;
        int flags = $changed & 1;
        s_2 $composer2 = (s_2) $composer;
        if ($composer2.N(flags, shouldRun)) {
            // Reading the error state here throws if it ever holds a value, before the click
            // handler is set up.
            UpdateDialog$lambda$1($errorState$delegate);
            // The click handler is rebuilt when any of the five captured values tests true or when
            // nothing is stored yet. Otherwise the earlier handler is reused.
            boolean invalid$iv = $composer2.h($ctx) | $composer2.f($errorState$delegate) | $composer2.h($scope) | $composer2.f($url) | $composer2.d($versionCode);
            Object it$iv = $composer2.K();
            if (invalid$iv || it$iv == n_2.a) {
                it$iv = (Function0) () -> UpdateDialog$lambda$7$0$0($ctx, $scope, $errorState$delegate, $url, $versionCode);
                $composer2.g0(it$iv);
            }
            u3_2.i((Function0) it$iv, null, true, null, null, null, k_2.d(-972577024, new m8.a_2(7), $composer2), $composer2, 805306368, 506);
        } else {
            $composer2.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Only the context is used: the store listing opened is that of the running app's own package
     * name.
     */
    private static final Unit UpdateDialog$lambda$7$0$0(Context $ctx, CoroutineScope $scope, b1_2 $errorState$delegate, String $url, int $versionCode) {
        openInStore($ctx);
        return Unit.INSTANCE;
    }

    private static final Unit UpdateDialog$lambda$7$1(ApkInstaller$Progress progress, m1_2 $this$TextButton, o_2 $composer,
            int $changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Here the bit test uses 17 and 16 instead of 3 and 2, because this content also receives
        // a row scope. The label is a fixed string whatever the progress argument holds.
        boolean shouldRun = ($changed & 17) != 16;
        int flags = $changed & 1;
        s_2 $composer2 = (s_2) $composer;
        if ($composer2.N(flags, shouldRun)) {
            h5_2.b("\u53bb\u5e94\u7528\u5546\u5e97\u66f4\u65b0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, $composer2, 0, 0, 131070);
        } else {
            $composer2.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit UpdateDialog$lambda$8(boolean $force, String $versionName, o_2 $composer, int $changed) {
        boolean shouldRun = ($changed & 3) != 2;
        int flags = $changed & 1;
        s_2 $composer2 = (s_2) $composer;
        if ($composer2.N(flags, shouldRun)) {
            // A forced update gets a fixed title. A soft update gets a title built by a5.r_2.C
            // from a fixed prefix and versionName.
            h5_2.b($force ? "\u9700\u8981\u66f4\u65b0\u540e\u7ee7\u7eed" : a5.r_2.C("\u6709\u65b0\u7248\u672c ", $versionName), null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer2, 0, 0, 131070);
        } else {
            $composer2.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit UpdateDialog$lambda$9(String $changelog, boolean $force, String $versionName, b1_2 $errorState$delegate, o_2 $composer, int $changed) {
        boolean shouldRun = ($changed & 3) != 2;
        int flags = $changed & 1;
        s_2 $composer2 = (s_2) $composer;
        if ($composer2.N(flags, shouldRun)) {
            UpdateDialog$lambda$1($errorState$delegate);
            // the changelog wins unless it is blank
            String message = null;
            // Example: a null changelog with force false and versionName "2.1" yields
            // p_2.d(prefix, "2.1", suffix). With force true it yields the fixed forced-update
            // message.
            if ($changelog != null && !l_2.E($changelog)) {
                message = $changelog;
            }
            if (message == null) {
                if ($force) {
                    message = "\u5f53\u524d\u7248\u672c\u592a\u65e7\uff0c\u90e8\u5206\u529f\u80fd\u5df2\u7ecf\u65e0\u6cd5\u6b63\u5e38\u5de5\u4f5c\uff0c\u8bf7\u66f4\u65b0\u540e\u7ee7\u7eed\u4f7f\u7528\u3002";
                } else {
                    message = p_2.d("\u66f4\u65b0\u5230 ", $versionName,
                            " \u83b7\u53d6\u6700\u65b0\u5185\u5bb9\u4e0e\u4fee\u590d\u3002");
                }
            }
            h5_2.b(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer2, 0, 0, 131070);
        } else {
            $composer2.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * The wrappers below only forward to the private lambdas above. Argument order differs between
     * some pairs, so match them by parameter name.
     */
    public static Unit updateDialogConfirmButton(Context ctx, b1_2 errorState$delegate, CoroutineScope scope, String url, int versionCode, o_2 composer, int changed) {
        return UpdateDialog$lambda$7(ctx, errorState$delegate, scope, url, versionCode, composer, changed);
    }

    public static Unit updateDialogDismissRequest(Function0 onDismiss, boolean force) {
        return UpdateDialog$lambda$6$0(force, onDismiss);
    }

    public static Unit updateDialogDismissButton(Function0 onDismiss, o_2 composer, int changed) {
        return UpdateDialog$lambda$5(onDismiss, composer, changed);
    }

    public static Unit restartUpdateDialog(UpdateDecision decision, Function0 onDismiss, int changed, o_2 composer, int force) {
        return UpdateDialog$lambda$10(decision, onDismiss, changed, composer, force);
    }

    public static Unit updateDialogBackPressed() {
        return UpdateDialog$lambda$4$0();
    }

    public static Unit updateDialogText(String changelog, boolean force, String versionName, b1_2 errorState$delegate, o_2 composer, int changed) {
        return UpdateDialog$lambda$9(changelog, force, versionName, errorState$delegate, composer, changed);
    }

    public static Unit updateDialogTitle(boolean force, String versionName, o_2 composer, int changed) {
        return UpdateDialog$lambda$8(force, versionName, composer, changed);
    }

    public static Unit restartUpdateDialogNone(UpdateDecision decision, Function0 onDismiss, int changed, o_2 composer, int force) {
        return UpdateDialog$lambda$3(decision, onDismiss, changed, composer, force);
    }

    public static Unit updateDialogConfirmLabel(m1_2 rowScope, o_2 composer, int changed) {
        // The progress argument is always passed as null through this entry point.
        return UpdateDialog$lambda$7$1(null, rowScope, composer, changed);
    }

    /**
     * The store is tried first with a target store package and then with none. If both attempts
     * fail, a Toast with duration 1 (LENGTH_LONG) is shown instead.
     */
    private static final void openInStore(Context ctx) {
        String pkg = ctx.getPackageName();
        // try the Huawei store first, then any app that handles market links
        if (openInStore$tryOpen(ctx, pkg, "com.huawei.appmarket")
                || openInStore$tryOpen(ctx, pkg, null)) {
            return;
        }
        Toast.makeText(ctx, "请在应用商店搜索「DorreVo」更新", 1).show();
    }

    private static final boolean openInStore$tryOpen(Context ctx, String pkg, String marketPkg) {
        Object result;
        try {
            // The market details URI names the app by the package passed in, which is the
            // context's own package name.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkg));
            if (marketPkg != null) {
                // With a package set, only that store app may handle the intent. With null,
                // Android picks any activity that handles the market link.
                intent.setPackage(marketPkg);
            }
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context is
            // not an Activity.
            intent.addFlags(268435456);
            ctx.startActivity(intent);
            result = Boolean.TRUE;
        } catch (Throwable th) {
            // Any throwable, such as no activity handling the intent, is caught. The stored value
            // is then a Result.Failure, and false is returned in place of it.
            result = k7.a_2.o(th);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof Result.Failure ? fallback : result);
    }
}
