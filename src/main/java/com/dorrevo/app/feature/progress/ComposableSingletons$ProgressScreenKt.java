/*
 * Holds four content lambdas for text buttons on the progress screen, each built once in a static
 * field and each showing one fixed label: 重试, 知道了, ‹ or ›. The static block wraps a content object
 * in e_2 along with false and an integer key equal to the field name's number. The static methods
 * retryLabel, gotItLabel, previousLabel and nextLabel call the matching private body directly, and
 * getters exist for two of the four fields. Each body derives two values from flags and passes
 * them to N. It then either emits its label through h5_2.b or calls Q.
 */
package com.dorrevo.app.feature.progress;

import kotlin.Unit;

import app.wrappers.ScreenContentLambda;

import g1.e_2;

import functions.Function3;

import jvm.Intrinsics;

import u0.h5_2;

import w.m1_2;

import wiring.ComposableLambda3;

import runtime.Composer;
import runtime.ComposerImpl;

public final class ComposableSingletons$ProgressScreenKt {
    /**
     * Single shared instance through which the two getters are reached.
     */
    public static final ComposableSingletons$ProgressScreenKt INSTANCE = new ComposableSingletons$ProgressScreenKt();
    private static Function3 _lambda$_373714589;
    private static Function3 _lambda$_576869687;
    private static Function3 _lambda$_799732462;
    private static Function3 _lambda$_1450567927;

    static {
        // Each field gets its own content object and a key equal to its name suffix, e.g.
        // -373714589 for _lambda$_373714589; keep the pair in step if either changes.
        ScreenContentLambda screenContentLambda = new ScreenContentLambda(27);
        e_2 lambda = new e_2(screenContentLambda, false, -373714589);
        _lambda$_373714589 = lambda;
        ScreenContentLambda screenContentLambda2 = new ScreenContentLambda(28);
        e_2 lambda2 = new e_2(screenContentLambda2, false, -576869687);
        _lambda$_576869687 = lambda2;
        ScreenContentLambda screenContentLambda3 = new ScreenContentLambda(29);
        e_2 lambda3 = new e_2(screenContentLambda3, false, -799732462);
        _lambda$_799732462 = lambda3;
        ComposableLambda3 composableLambda4 = new ComposableLambda3(0);
        e_2 lambda4 = new e_2(composableLambda4, false, -1450567927);
        _lambda$_1450567927 = lambda4;
    }

    /**
     * Runs the body keyed -373714589, which shows 重试.
     */
    public static Unit retryLabel(m1_2 scope, Composer composer, int flags) {
        return lambda__373714589$lambda$0(scope, composer, flags);
    }

    /**
     * Runs the body keyed -1450567927, which shows ›.
     */
    public static Unit nextLabel(m1_2 scope, Composer composer, int flags) {
        return lambda__1450567927$lambda$0(scope, composer, flags);
    }

    /**
     * Runs the body keyed -799732462, which shows ‹.
     */
    public static Unit previousLabel(m1_2 scope, Composer composer, int flags) {
        return lambda__799732462$lambda$0(scope, composer, flags);
    }

    /**
     * Runs the body keyed -576869687, which shows 知道了.
     */
    public static Unit gotItLabel(m1_2 scope, Composer composer, int flags) {
        return lambda__576869687$lambda$0(scope, composer, flags);
    }

    public final Function3 getLambda$_373714589$app_storeRelease() {
        return _lambda$_373714589;
    }

    public final Function3 getLambda$_576869687$app_storeRelease() {
        return _lambda$_576869687;
    }

    private static final Unit lambda__373714589$lambda$0(m1_2 $this$TextButton, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // The flag is false only when bit 0 is clear and bit 4 is set. Flags 16 masks to 16,
        // giving false; flags 0 gives true, and flags 17 gives true.
        boolean changed = (flags & 0x11) != 16;
        // Keeps bit 0 alone; it is passed to N together with the flag above.
        int i = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        boolean execute = composerImpl.N(i, changed);
        // When N returns true the label is emitted; otherwise the branch calls Q instead.
        if (execute) {
            String str = "重试";
            // The arguments after the label are identical in all four bodies; only the string
            // differs.
            h5_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flag handling as the retry body, showing 知道了.
     */
    private static final Unit lambda__576869687$lambda$0(m1_2 $this$TextButton, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        boolean changed = (flags & 0x11) != 16;
        int i = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        boolean execute = composerImpl.N(i, changed);
        if (execute) {
            String str = "知道了";
            h5_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flag handling, showing the single character ‹.
     */
    private static final Unit lambda__799732462$lambda$0(m1_2 $this$TextButton, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        boolean changed = (flags & 0x11) != 16;
        int i = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        boolean execute = composerImpl.N(i, changed);
        if (execute) {
            String str = "‹";
            h5_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flag handling, showing the single character ›.
     */
    private static final Unit lambda__1450567927$lambda$0(m1_2 $this$TextButton, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        boolean changed = (flags & 0x11) != 16;
        int i = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        boolean execute = composerImpl.N(i, changed);
        if (execute) {
            String str = "›";
            h5_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }
}
