/*
 * Supplies seven labelled button bodies for one screen. Seven static Function3 values, each an e_2
 * around a ComposableLambda3 with its own index and key, are built once at class load and returned
 * by getters whose names carry the same key. The public renderButton methods take a button scope,
 * a composer and a change mask, and delegate to private bodies. Each body null-checks the scope
 * and casts the composer to s_2. It then either passes one fixed literal label to h5_2.b or calls
 * Q().
 */
package com.dorrevo.app.ui;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import u0.h5_2;

import w.m1_2;

import wiring.ComposableLambda3;

import y0.o_2;
import y0.s_2;

public final class ComposableSingletons$M0StatusScreenKt {
    public static final ComposableSingletons$M0StatusScreenKt INSTANCE = new ComposableSingletons$M0StatusScreenKt();

    /**
     * Each key passed to e_2 reappears in a getter name, with a leading underscore standing for
     * the minus sign: -234424958 here is served by getLambda$_234424958$app_storeRelease.
     */
    private static Function3 loginRegisterLambda = new e_2(new ComposableLambda3(8), false, -234424958);

    private static Function3 courseListLambda = new e_2(new ComposableLambda3(9), false, 27101466);

    private static Function3 playlistLambda = new e_2(new ComposableLambda3(10), false, 436206801);

    private static Function3 studyCalendarLambda = new e_2(new ComposableLambda3(11), false, 1599787986);

    private static Function3 myLambda = new e_2(new ComposableLambda3(12), false, -1531598125);

    private static Function3 wordbookLambda = new e_2(new ComposableLambda3(13), false, -368016940);

    private static Function3 crashLambda = new e_2(new ComposableLambda3(14), false, -619002310);

    /**
     * The public numbering does not follow field order. One goes to renderLoginRegister, Two to
     * renderStudyCalendar, Three to renderWordbook, Four to renderCourseList, Five to
     * renderPlaylist, Six to renderMy and Seven to renderCrash, so callers must pick by target,
     * not by position.
     */
    public static Unit renderButtonOne(m1_2 buttonScope, o_2 composer, int changed) {
        return renderLoginRegister(buttonScope, composer, changed);
    }

    public static Unit renderButtonTwo(m1_2 buttonScope, o_2 composer, int changed) {
        return renderStudyCalendar(buttonScope, composer, changed);
    }

    public static Unit renderButtonThree(m1_2 buttonScope, o_2 composer, int changed) {
        return renderWordbook(buttonScope, composer, changed);
    }

    public static Unit renderButtonFour(m1_2 buttonScope, o_2 composer, int changed) {
        return renderCourseList(buttonScope, composer, changed);
    }

    public static Unit renderButtonFive(m1_2 buttonScope, o_2 composer, int changed) {
        return renderPlaylist(buttonScope, composer, changed);
    }

    public static Unit renderButtonSix(m1_2 buttonScope, o_2 composer, int changed) {
        return renderMy(buttonScope, composer, changed);
    }

    public static Unit renderButtonSeven(m1_2 buttonScope, o_2 composer, int changed) {
        return renderCrash(buttonScope, composer, changed);
    }

    /**
     * All seven private bodies share this shape and differ only in the literal label.
     * checkNotNullParameter throws before anything else runs if the scope is null. The cast throws
     * ClassCastException when the composer is not an s_2.
     */
    private static final Unit renderStudyCalendar(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        s_2 composerImpl = (s_2) composer;
        // The mask tests bits 0 and 4 (17 is binary 10001): the flag is false only when bit 4 is
        // set and bit 0 is clear. For example, changed 16 or 48 gives false, while 0, 1 and 17
        // give true; the first argument is just bit 0.
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            // The label is a literal, so changing the text means editing this string; there is no
            // R.string lookup as in the dialog classes.
            h5_2.b("学习日历 · 打卡", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderCourseList(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b("课程列表", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderPlaylist(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b("播单 · 磨耳朵", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderMy(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b("我的", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderLoginRegister(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b("登录 / 注册", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderWordbook(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b("生词本", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderCrash(m1_2 buttonScope, o_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 17) != 16)) {
            h5_2.b("制造一次崩溃", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters hand back the same static instance on every call, so all callers share one Function3
     * per key rather than getting a fresh object.
     */
    public final Function3 getLambda$_1531598125$app_storeRelease() {
        return myLambda;
    }

    public final Function3 getLambda$_234424958$app_storeRelease() {
        return loginRegisterLambda;
    }

    public final Function3 getLambda$_368016940$app_storeRelease() {
        return wordbookLambda;
    }

    public final Function3 getLambda$1599787986$app_storeRelease() {
        return studyCalendarLambda;
    }

    public final Function3 getLambda$27101466$app_storeRelease() {
        return courseListLambda;
    }

    public final Function3 getLambda$436206801$app_storeRelease() {
        return playlistLambda;
    }
}
