/*
 * Holds two fixed composable lambdas for the add-course screen. One is a placeholder that draws
 * "搜索课程标题、Day 数…" ("search course titles, Day numbers…"). The other is a search icon. Both are
 * created once in the static initializer and returned by the getters, and placeholderContent and
 * searchIconContent forward straight to their bodies. The icon body builds its vector only the
 * first time it finds a_2.e empty and stores it there, so every later composition reuses that one
 * ImageVector.
 */
package com.dorrevo.app.feature.playlist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;

import b5.d_2;

import callbacks.Callback;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import r1.r_2;

import t9.a_2;

import u0.h5_2;
import u0.j1_2;

import x1.g0_2;

public final class ComposableSingletons$PlaylistAddCourseScreenKt {

    public static final ComposableSingletons$PlaylistAddCourseScreenKt INSTANCE = new ComposableSingletons$PlaylistAddCourseScreenKt();

    private static Function2 _lambda$_1896310376;

    private static Function2 _lambda$_557818121;

    static {
        // As in the message cards, the integer passed to e_2 equals the digits in the field name.
        Callback placeholder = new Callback(9);
        _lambda$_1896310376 = new e_2(placeholder, false, -1896310376);
        Callback searchIcon = new Callback(10);
        _lambda$_557818121 = new e_2(searchIcon, false, -557818121);
    }

    public static Unit searchIconContent(Composer $composer, int $changed) {
        return lambda__557818121$lambda$0($composer, $changed);
    }

    public static Unit placeholderContent(Composer $composer, int $changed) {
        return lambda__1896310376$lambda$0($composer, $changed);
    }

    private static final Unit lambda__1896310376$lambda$0(Composer $composer, int $changed) {
        // Skips the body when the composer reports nothing has changed
        boolean changed = ($changed & 3) != 2;
        // Example: a $changed of 2 masks to 2, so changed is false. A $changed of 3 or 0 gives
        // true. force is bit 0 alone.
        int force = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.N(force, changed)) {
            // Compared with the message-card labels, the fourth argument here is b2.c_2.w(14) and
            // the trailing integers are 3078 and 131062.
            h5_2.b("搜索课程标题、Day 数…", null, 0L, b2.c_2.w(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3078, 0, 131062);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__557818121$lambda$0(Composer $composer, int $changed) {
        // Skips the body when the composer reports nothing has changed
        boolean changed = ($changed & 3) != 2;
        // This is the same check as the placeholder body, with mask 3 and 2 as the skip value.
        int force = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.N(force, changed)) {
            // "Filled.Search" icon, built on first use and cached
            ImageVector it = a_2.e;
            if (it == null) {
                // The path steps below use fixed coordinates, and changing any of them changes the
                // drawn shape.
                x1.e_2 builder = new x1.e_2("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = g0_2.a;
                SolidColor fill = new SolidColor(r_2.b);
                d_2 path = new d_2(2);
                path.r(15.5f, 14.0f);
                path.o(-0.79f);
                path.q(-0.28f, -0.27f);
                path.k(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
                path.k(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
                path.s(3.0f, 5.91f, 3.0f, 9.5f);
                path.s(5.91f, 16.0f, 9.5f, 16.0f);
                path.l(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                path.q(0.27f, 0.28f);
                path.w(0.79f);
                path.q(5.0f, 4.99f);
                path.p(20.49f, 19.0f);
                path.q(-4.99f, -5.0f);
                path.j();
                path.r(9.5f, 14.0f);
                path.k(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
                path.s(7.01f, 5.0f, 9.5f, 5.0f);
                path.s(14.0f, 7.01f, 14.0f, 9.5f);
                path.s(11.99f, 14.0f, 9.5f, 14.0f);
                path.j();
                // path.a is read only after every step is recorded. The vector from builder.b()
                // then goes into a_2.e, so the next call skips this whole block.
                x1.e_2.a(builder, path.a, fill);
                it = builder.b();
                a_2.e = it;
            }
            // Receives either the cached vector or the one just built, together with composerImpl.
            j1_2.b(it, null, null, 0L, composerImpl, 48, 12);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the placeholder lambda built once in the static block.
     */
    public final Function2 getLambda$_1896310376$app_storeRelease() {
        return _lambda$_1896310376;
    }

    public final Function2 getLambda$_557818121$app_storeRelease() {
        return _lambda$_557818121;
    }
}
