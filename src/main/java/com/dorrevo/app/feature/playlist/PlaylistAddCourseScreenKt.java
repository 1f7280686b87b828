/*
 * Lays out a lesson picker with Jetpack Compose: PlaylistAddCourseScreen stacks a top bar with
 * back and done taps, a search field bound to query and onQueryChange, a filter row of two
 * FilterChip calls with an added count, then either a message for empty rows or a lazy list whose
 * items PickerItemsItemContent draws through PickerRowItem. Each composable folds its arguments
 * into a dirty bitmask, hands it to N to choose between emitting content and calling Q, and stores
 * a restart lambda on the scope from r(). Click and list lambdas are kept through K and g0 and
 * rebuilt only when their inputs' bits change.
 */
package com.dorrevo.app.feature.playlist;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import c9.Triple;
import c9.Unit;

import com.dorrevo.app.feature.lesson.LessonTitles;

import d0.d_2;
import d0.e_2;

import app.ui.glue.DispatchLambda;

import h2.m0_2;

import j2.h;
import j2.j_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import k1.i_2;
import k1.r_2;

import p0.w0_2;
import p0.x0_2;

import app.coroutines.p_2;

import q9.Function0;
import q9.Function1;
import q9.Function2;

import r1.i0_2;
import r1.j0_2;
import r1.p0_2;

import r9.Intrinsics;

import u0.c5_2;
import u0.h5_2;
import u0.o0_2;
import u0.q0;
import u0.t4_2;
import u0.u3_2;
import u0.y4_2;

import w.f_2;
import w.j1_2;
import w.k_2;
import w.l1_2;
import w.n_2;
import w.t_2;

import x1.g0_2;
import x1.m_2;
import x1.u_2;

import y0.o1_2;
import y0.o_2;
import y0.s_2;
import y0.u0_2;
import y0.u1_2;

import z9.StringsKt;

public abstract class PlaylistAddCourseScreenKt {
    /**
     * Draws one pill of the filter row: label and count side by side, with background and text
     * colors chosen by selected, and onClick attached to the chip modifier. Each parameter owns
     * three bits of changed, in the order label, count, selected, onClick; when the low two bits
     * of a group (6, 0x30, 0x180, 0xc00) are zero, a composer call picks either the high value (4,
     * 32, 256, 2048) or the low one (2, 16, 128, 1024) for dirty.
     */
    private static final void FilterChip(String label, int count, boolean selected, Function0 onClick, o_2 composer,
            int changed) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-1534434061);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.d(count) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.g(selected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(onClick) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 plus the low bit of each group, and 1170 is 2|16|128|1024, so the
        // second argument is false only when every parameter carries its low value and bit 0 is
        // clear; for example, changed 0 with all four compare calls false gives exactly 1170.
        if (composerImpl.N(dirty & 1, (dirty & 0x493) != 1170)) {
            d_2 chipShape = e_2.a();
            k1.o_2 modifierCompanion = k1.o_2.a;
            r_2 clipped = za.d_2.q(modifierCompanion, chipShape);
            long background;
            // Each color branch opens W with its own key and closes it with p(false) before
            // leaving, so the W and p calls stay paired whichever branch runs; the label and count
            // colors below repeat the same shape.
            if (selected) {
                composerImpl.W(-1417342630);
                background = ((o0_2) composerImpl.j(q0.a)).a;
                composerImpl.p(false);
            } else {
                composerImpl.W(-1417340863);
                background = ((o0_2) composerImpl.j(q0.a)).r;
                composerImpl.p(false);
            }
            // Each call takes the previous result as its first argument, so the chain runs clip by
            // chipShape, then the background, then the click call carrying onClick, then c_2.h
            // with 14 and 7; reordering changes which modifier wraps which.
            r_2 chipModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.a_2.d(androidx.compose.foundation.a_2.b(clipped,
                    background, j0_2.a), false, null, null, onClick, 15), 14, 7);
            i_2 centerVertically = k1.c_2.r;
            l1_2 rowPolicy = j1_2.a(k_2.a, centerVertically, composerImpl, 48);
            // Node emission sequence used by every container in this file: read the key hash from
            // T, the local map and the materialized modifier, call Z, then k(nodeFactory) when S
            // is true or j0 otherwise, then pass policy, local map and modifier to y0.b_2.z with
            // the setters j_2.f, j_2.e and j_2.d. The key-hash setter runs only when S is true or
            // K() differs from keyHash, and each such block is closed later by a p(true).
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            r_2 materialized = k1.a_2.c(chipModifier, composerImpl);
            j2.i_2 nodeFactory = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            y0.b_2.z(rowPolicy, j_2.f, composerImpl);
            y0.b_2.z(localMap, j_2.e, composerImpl);
            h setKeyHash = j_2.g;
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash)) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash);
            }
            y0.b_2.z(materialized, j_2.d, composerImpl);
            long labelSize = b2.c_2.w(13);
            y2.k_2 medium = y2.k_2.e;
            long labelColor;
            if (selected) {
                composerImpl.W(1975710904);
                labelColor = ((o0_2) composerImpl.j(q0.a)).b;
                composerImpl.p(false);
            } else {
                composerImpl.W(1975712607);
                labelColor = ((o0_2) composerImpl.j(q0.a)).s;
                composerImpl.p(false);
            }
            // dirty & 0xe forwards label's three bits into the low group of this call's flag word,
            // while 0x30c00 supplies fixed bits for other slots.
            h5_2.b(label, null, labelColor, labelSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composerImpl, dirty & 0xe | 0x30c00, 0, 131026);
            // Spacer of 5 between the label and the count.
            w.e_2.d(androidx.compose.foundation.layout.d_2.m(modifierCompanion, 5), composerImpl);
            // String.valueOf prints the int as it is, so 0 shows as 0 and a negative count keeps
            // its minus sign.
            String countText = String.valueOf(count);
            long countSize = b2.c_2.w(12);
            long countColor;
            if (selected) {
                composerImpl.W(1975719042);
                // When selected, the count combines the label's b color with 0.85F through
                // r1.r_2.b; unselected, it uses s exactly like the label.
                countColor = r1.r_2.b(0.85F, ((o0_2) composerImpl.j(q0.a)).b);
                composerImpl.p(false);
            } else {
                composerImpl.W(1975721055);
                countColor = ((o0_2) composerImpl.j(q0.a)).s;
                composerImpl.p(false);
            }
            h5_2.b(countText, null, countColor, countSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composerImpl, 3072, 0, 131058);
            // Closes the chip row opened by Z above.
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        // r() may return null, and then no restart lambda is stored; the lambda captures the
        // caller's changed rather than the computed dirty.
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new k8.FilterChipRestartLambda(label, count, selected, onClick, changed);
        }
    }

    /**
     * Restart body for FilterChip: ORs 1 into the saved changed before passing it through
     * y0.b_2.C, so bit 0 is set on the value C receives; force is not used.
     */
    private static final Unit FilterChip$lambda$1(String label, int count, boolean selected, Function0 onClick,
            int changed, o_2 composer, int force) {
        FilterChip(label, count, selected, onClick, composer, y0.b_2.C(changed | 1));
        return Unit.a;
    }

    /**
     * Draws one picker row: a day badge, a column with a primary and an optional secondary title,
     * and either a marker for an already added lesson or a tappable pill that calls onAdd with the
     * lesson. changed groups are row at 6, titles at 0x30 and onAdd at 0x180, folded into dirty
     * the same way as in FilterChip.
     */
    static final void PickerRowItem(PlaylistHomeViewModel.PickerRow row, Map<String, LessonTitles.Entry> titles,
            Function1 onAdd, o_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(-2006484717);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(row) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(titles) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onAdd) ? 256 : 128;
        }
        // 0x93 is bit 0 plus the low bit of each of the three groups; 146 is 2|16|128, reached
        // only when all three arguments carry their low value and bit 0 is clear.
        if (composerImpl.N(dirty & 1, (dirty & 0x93) != 146)) {
            PlaylistLesson lesson = row.getLesson();
            // A lesson id with no entry in titles yields null, which sends the primary title to
            // cnOnly of lesson.getTitle() and the secondary title to lesson.getTitle() itself.
            LessonTitles.Entry entry = titles.get(lesson.getId());
            // Prefer the non-blank "te" title, otherwise the Chinese part of the title.
            String primaryTitle;
            // break resolved is taken only when entry exists, te is non-null and StringsKt.E(te)
            // is false; te is reset to null when E is true so the second check falls through.
            // Every other path uses cnOnly of t, or of lesson.getTitle() when entry or t is null.
            // Example: an entry with te null and t set gives cnOnly(t).
            resolved: {
                if (entry != null) {
                    primaryTitle = entry.getTe();
                    if (primaryTitle != null) {
                        if (StringsKt.E(primaryTitle)) {
                            primaryTitle = null;
                        }
                        if (primaryTitle != null) {
                            break resolved;
                        }
                    }
                }
                LessonTitles lessonTitles = LessonTitles.INSTANCE;
                String title;
                if (entry == null || (title = entry.getT()) == null) {
                    title = lesson.getTitle();
                }
                primaryTitle = lessonTitles.cnOnly(title);
            }
            String title;
            String secondaryTitle;
            // The secondary title is cnOnly(t) when entry, t and that result are all non-null, and
            // lesson.getTitle() in every other case.
            if (entry == null || (title = entry.getT()) == null
                    || (secondaryTitle = LessonTitles.INSTANCE.cnOnly(title)) == null) {
                secondaryTitle = lesson.getTitle();
            }
            // A secondary title equal to the primary is dropped so the same text is not drawn
            // twice: with no entry, if cnOnly returns lesson.getTitle() unchanged, both match and
            // only the primary line appears.
            if (StringsKt.E(secondaryTitle) || secondaryTitle.equals(primaryTitle)) {
                secondaryTitle = null;
            }
            k1.o_2 modifierCompanion = k1.o_2.a;
            // Full-width row through d_2.c with 1.0F, then c_2.h with 16 and 7; start arrangement
            // and vertical centering are reused for the pills below.
            r_2 rowModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0F), 16, 7);
            i_2 centerVertically = k1.c_2.r;
            w.d_2 start = k_2.a;
            l1_2 rowPolicy = j1_2.a(start, centerVertically, composerImpl, 48);
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            r_2 materialized = k1.a_2.c(rowModifier, composerImpl);
            j2.i_2 nodeFactory = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            h setPolicy = j_2.f;
            y0.b_2.z(rowPolicy, setPolicy, composerImpl);
            h setLocalMap = j_2.e;
            y0.b_2.z(localMap, setLocalMap, composerImpl);
            h setKeyHash = j_2.g;
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash)) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash);
            }
            h setModifier = j_2.d;
            y0.b_2.z(materialized, setModifier, composerImpl);
            // The badge chain is d_2.m with 42, d_2.f with 40, a clip of e_2.b(corner), the
            // badgeColor background, then c_2.i with small. corner and small are reused for the
            // pill padding and spacers further down, so changing either one changes both places.
            r_2 badgeSize = androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.m(modifierCompanion, 42), 40,
                    0.0F, 2);
            float corner = 10;
            r_2 badgeClip = za.d_2.q(badgeSize, e_2.b(corner));
            long badgeColor = u3_2.m(composerImpl).p;
            i0_2 rectangle = j0_2.a;
            r_2 badgeBackground = androidx.compose.foundation.a_2.b(badgeClip, badgeColor, rectangle);
            float small = 4;
            r_2 badgePadding = androidx.compose.foundation.layout.c_2.i(badgeBackground, 0.0F, small, 1);
            // The badge is a box whose only child is a column holding the literal DAY label and
            // the day number; the two p(true) calls after those texts close the column first and
            // then the box.
            m0_2 boxPolicy = n_2.d(k1.c_2.e, false);
            int keyHash1 = Long.hashCode(composerImpl.T);
            o1_2 localMap1 = composerImpl.l();
            r_2 materialized1 = k1.a_2.c(badgePadding, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            y0.b_2.z(boxPolicy, setPolicy, composerImpl);
            y0.b_2.z(localMap1, setLocalMap, composerImpl);
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash1)) {
                a5.r_2.v(keyHash1, composerImpl, keyHash1, setKeyHash);
            }
            y0.b_2.z(materialized1, setModifier, composerImpl);
            k1.h centerHorizontally = k1.c_2.u;
            f_2 top = k_2.c;
            t_2 dayColumnPolicy = w.s_2.a(top, centerHorizontally, composerImpl, 48);
            int keyHash2 = Long.hashCode(composerImpl.T);
            o1_2 localMap2 = composerImpl.l();
            r_2 materialized2 = k1.a_2.c(modifierCompanion, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            y0.b_2.z(dayColumnPolicy, setPolicy, composerImpl);
            y0.b_2.z(localMap2, setLocalMap, composerImpl);
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash2)) {
                a5.r_2.v(keyHash2, composerImpl, keyHash2, setKeyHash);
            }
            y0.b_2.z(materialized2, setModifier, composerImpl);
            long dayLabelSize = b2.c_2.v(8.5);
            long dayLabelLineHeight = b2.c_2.w(10);
            y2.k_2 bold = y2.k_2.f;
            long letterSpacing = b2.c_2.v(0.8);
            long dayLabelColor = u3_2.m(composerImpl).s;
            // formatArgs is created here but filled only after the DAY text is emitted; nothing
            // reads it before String.format, so the split does not change the result.
            Object[] formatArgs = new Object[1];
            h5_2.b("DAY", null, dayLabelColor, dayLabelSize, null, bold, null, letterSpacing, null, null,
                    dayLabelLineHeight, 0, false, 0, 0, null, composerImpl, 12782598, 6, 129874);
            formatArgs[0] = lesson.getDayNumber();
            // %02d pads to at least two digits: day 3 becomes 03, 12 stays 12 and 123 stays 123.
            // String.format uses the default locale for the digits.
            String dayText = String.format("%02d", Arrays.copyOf(formatArgs, 1));
            long dayTextSize = b2.c_2.w(14);
            long dayTextLineHeight = b2.c_2.w(16);
            h5_2.b(dayText, null, u3_2.m(composerImpl).q_3, dayTextSize, null, bold, null, 0L, null, null,
                    dayTextLineHeight, 0, false, 0, 0, null, composerImpl, 199680, 6, 130002);
            composerImpl.p(true);
            composerImpl.p(true);
            // Spacer of 12 between the badge and the title column.
            w.e_2.d(androidx.compose.foundation.layout.d_2.m(modifierCompanion, 12), composerImpl);
            if (!(1.0F > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1.0F with fill true gives the title column the row width left after the
            // badge, spacers and pill, so long titles stay between them.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            t_2 textColumnPolicy = w.s_2.a(top, k1.c_2.t, composerImpl, 0);
            int keyHash3 = Long.hashCode(composerImpl.T);
            o1_2 localMap3 = composerImpl.l();
            r_2 materialized3 = k1.a_2.c(weight, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            y0.b_2.z(textColumnPolicy, setPolicy, composerImpl);
            y0.b_2.z(localMap3, setLocalMap, composerImpl);
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash3)) {
                a5.r_2.v(keyHash3, composerImpl, keyHash3, setKeyHash);
            }
            y0.b_2.z(materialized3, setModifier, composerImpl);
            long titleSize = b2.c_2.w(15);
            long titleLineHeight = b2.c_2.w(18);
            y2.k_2 medium = y2.k_2.e;
            h5_2.b(primaryTitle, null, u3_2.m(composerImpl).o, titleSize, null, medium, null, 0L, null, null,
                    titleLineHeight, 2, false, 1, 0, null, composerImpl, 199680, 3126, 119762);
            // Both branches open W with different keys and close with p(false), keeping the pairs
            // balanced; when a subtitle exists, a d_2.d spacer of 2 separates it from the primary
            // title.
            if (secondaryTitle == null) {
                composerImpl.W(-593268361);
                composerImpl.p(false);
            } else {
                composerImpl.W(-593268360);
                w.e_2.d(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 2), composerImpl);
                long subtitleSize = b2.c_2.v(11.5);
                long subtitleLineHeight = b2.c_2.w(14);
                h5_2.b(secondaryTitle, null, u3_2.m(composerImpl).s, subtitleSize, null, null, null, 0L, null, null,
                        subtitleLineHeight, 2, false, 1, 0, null, composerImpl, 3072, 3126, 119794);
                composerImpl.p(false);
            }
            // Closes the title column; the spacer of 8 that follows keeps it apart from the pill.
            composerImpl.p(true);
            w.e_2.d(androidx.compose.foundation.layout.d_2.m(modifierCompanion, 8), composerImpl);
            // row.getAdded() chooses the pill: true draws a row with the check icon and a literal
            // label and no click handler; false draws the add pill wired to onAdd.
            if (row.getAdded()) {
                composerImpl.W(-1736781066);
                r_2 addedModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.a_2.b(za.d_2.q(modifierCompanion,
                        e_2.a()), u3_2.m(composerImpl).r, rectangle), corner, 6);
                l1_2 addedPolicy = j1_2.a(start, centerVertically, composerImpl, 48);
                int keyHash4 = Long.hashCode(composerImpl.T);
                o1_2 localMap4 = composerImpl.l();
                r_2 materialized4 = k1.a_2.c(addedModifier, composerImpl);
                composerImpl.Z();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.j0();
                }
                y0.b_2.z(addedPolicy, setPolicy, composerImpl);
                y0.b_2.z(localMap4, setLocalMap, composerImpl);
                if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash4)) {
                    a5.r_2.v(keyHash4, composerImpl, keyHash4, setKeyHash);
                }
                y0.b_2.z(materialized4, setModifier, composerImpl);
                // The check icon is built once and cached.
                x1.f_2 checkIcon = t9.a_2.c;
                if (checkIcon == null) {
                    x1.e_2 builder = new x1.e_2("Filled.Check", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFillType = g0_2.a;
                    p0_2 fill = new p0_2(r1.r_2.b);
                    ArrayList nodes = new ArrayList<>(32);
                    nodes.add(new x1.n_2(9.0F, 16.17F));
                    nodes.add(new m_2(4.83F, 12.0F));
                    nodes.add(new u_2(-1.42F, 1.41F));
                    nodes.add(new m_2(9.0F, 19.0F));
                    nodes.add(new m_2(21.0F, 7.0F));
                    nodes.add(new u_2(-1.41F, -1.41F));
                    nodes.add(x1.j_2.c);
                    x1.e_2.a(builder, nodes, fill);
                    checkIcon = builder.b();
                    // The icon is stored in a static field, so once it is non-null every row and
                    // every later call reuse this one instance.
                    t9.a_2.c = checkIcon;
                }
                u0.j1_2.b(checkIcon, null, androidx.compose.foundation.layout.d_2.i(modifierCompanion, 13),
                        u3_2.m(composerImpl).s, composerImpl, 432, 0);
                w.e_2.d(androidx.compose.foundation.layout.d_2.m(modifierCompanion, small), composerImpl);
                long addedTextSize = b2.c_2.w(12);
                h5_2.b("\u5df2\u52a0\u5165", null, u3_2.m(composerImpl).s, addedTextSize, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composerImpl, 3078, 0, 131058);
                // Closes the marker row, then the W group opened for this branch.
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.W(-1735980119);
                r_2 addBackground = androidx.compose.foundation.a_2.b(za.d_2.q(modifierCompanion, e_2.a()),
                        u3_2.m(composerImpl).a, rectangle);
                // addDescription joins the day number with two literal pieces through p_2.c and is
                // passed together with onClick into the a_2.d call.
                String addDescription = p_2.c(lesson.getDayNumber(), "\u628a Day ", " \u52a0\u8fdb\u64ad\u5355");
                // onAdd's group is 0x380, and it equals 256 when the compare call reported a
                // different onAdd; for example, dirty holding 128 there gives false, so only a
                // changed lesson can force a new lambda.
                boolean onAddChanged = (dirty & 0x380) == 256;
                boolean invalid = composerImpl.f(lesson) | onAddChanged;
                // K returns the stored value; a new ActionLambda is built and stored with g0 only
                // when lesson or onAdd changed or K returned y0.n_2.a, otherwise the earlier
                // lambda is reused.
                Object onClick = composerImpl.K();
                if (invalid || onClick == y0.n_2.a) {
                    onClick = new app.ui.callbacks.ActionLambda(22, onAdd, lesson);
                    composerImpl.g0(onClick);
                }
                r_2 addModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.a_2.d(addBackground, false,
                        addDescription, null, (Function0) onClick, 13), corner, 6);
                l1_2 addPolicy = j1_2.a(start, centerVertically, composerImpl, 48);
                int keyHash4 = Long.hashCode(composerImpl.T);
                o1_2 localMap4 = composerImpl.l();
                r_2 materialized4 = k1.a_2.c(addModifier, composerImpl);
                composerImpl.Z();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.j0();
                }
                y0.b_2.z(addPolicy, setPolicy, composerImpl);
                y0.b_2.z(localMap4, setLocalMap, composerImpl);
                if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash4)) {
                    a5.r_2.v(keyHash4, composerImpl, keyHash4, setKeyHash);
                }
                y0.b_2.z(materialized4, setModifier, composerImpl);
                // The add icon is built once and cached.
                x1.f_2 addIcon = b2.c_2.b;
                if (addIcon == null) {
                    x1.e_2 builder = new x1.e_2("Filled.Add", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFillType = g0_2.a;
                    p0_2 fill = new p0_2(r1.r_2.b);
                    // This outline is built through the b5.d_2 path calls, and path.a is the node
                    // list handed to the builder, the same way the check icon hands over its
                    // ArrayList.
                    b5.d_2 path = new b5.d_2(2);
                    path.r(19.0F, 13.0F);
                    path.o(-6.0F);
                    path.w(6.0F);
                    path.o(-2.0F);
                    path.w(-6.0F);
                    path.n(5.0F);
                    path.w(-2.0F);
                    path.o(6.0F);
                    path.v(5.0F);
                    path.o(2.0F);
                    path.w(6.0F);
                    path.o(6.0F);
                    path.w(2.0F);
                    path.j();
                    x1.e_2.a(builder, path.a, fill);
                    addIcon = builder.b();
                    b2.c_2.b = addIcon;
                }
                u0.j1_2.b(addIcon, null, androidx.compose.foundation.layout.d_2.i(modifierCompanion, 13),
                        u3_2.m(composerImpl).b, composerImpl, 432, 0);
                w.e_2.d(androidx.compose.foundation.layout.d_2.m(modifierCompanion, small), composerImpl);
                long addTextSize = b2.c_2.w(12);
                h5_2.b("\u52a0\u5165", null, u3_2.m(composerImpl).b, addTextSize, null, medium, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composerImpl, 199686, 0, 131026);
                // Closes the add pill row, then the W group opened for this branch.
                composerImpl.p(true);
                composerImpl.p(false);
            }
            // Closes the outer row opened at the start of the emitting branch.
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            // As in FilterChip, the stored lambda gets the caller's changed, and nothing is stored
            // when r() returns null.
            scope.d = new DispatchLambda(changed, 7, row, titles, onAdd);
        }
    }

    /**
     * Invokes onAdd with the lesson and ignores its result; addLesson forwards here.
     */
    private static final Unit PickerRowItem$lambda$2$3$0(Function1 onAdd, PlaylistLesson lesson) {
        onAdd.invoke(lesson);
        return Unit.a;
    }

    /**
     * Restart body for PickerRowItem: ORs 1 into the saved changed before C; force is unused.
     */
    private static final Unit PickerRowItem$lambda$3(PlaylistHomeViewModel.PickerRow row, Map titles,
            Function1 onAdd, int changed, o_2 composer, int force) {
        PickerRowItem(row, titles, onAdd, composer, y0.b_2.C(changed | 1));
        return Unit.a;
    }

    /**
     * Top-level screen. changed holds three-bit groups for the first ten parameters, from
     * targetName (6) to onBack (0x30000000); changed1 holds onDone (6) and modifier (0x30). Bit
     * 0x800 of defaults is the twelfth parameter's bit and marks modifier as defaulted, in which
     * case k1.o_2.a is used in its place.
     */
    public static final void PlaylistAddCourseScreen(String targetName, List<PlaylistHomeViewModel.PickerRow> rows,
            Triple counts, boolean filterMissing, Function1 onFilterChange, String query, Function1 onQueryChange,
            Map<String, LessonTitles.Entry> titles, Function1 onAdd, Function0 onBack, Function0 onDone,
            r_2 modifier, o_2 composer, int changed, int changed1, int defaults) {
        Intrinsics.e(targetName, "targetName");
        Intrinsics.e(rows, "rows");
        Intrinsics.e(counts, "counts");
        Intrinsics.e(onFilterChange, "onFilterChange");
        Intrinsics.e(query, "query");
        Intrinsics.e(onQueryChange, "onQueryChange");
        Intrinsics.e(titles, "titles");
        Intrinsics.e(onAdd, "onAdd");
        Intrinsics.e(onBack, "onBack");
        Intrinsics.e(onDone, "onDone");
        s_2 composerImpl = (s_2) composer;
        composerImpl.X(928171111);
        int dirty = (changed & 6) == 0 ? (composerImpl.f(targetName) ? 4 : 2) | changed : changed;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(rows) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(counts) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(filterMissing) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(onFilterChange) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.f(query) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.h(onQueryChange) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.h(titles) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composerImpl.h(onAdd) ? 67108864 : 33554432;
        }
        int dirty0 = (0x30000000 & changed) == 0 ? dirty | (composerImpl.h(onBack) ? 536870912 : 268435456) : dirty;
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.h(onDone) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // When the default bit is set, modifier's group gets 0x30 and no compare call is made for
        // it; otherwise it is compared like the other arguments.
        int modifierDefault = defaults & 0x800;
        r_2 actualModifier;
        if (modifierDefault != 0) {
            dirty1 |= 0x30;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changed1 & 0x30) == 0) {
                dirty1 |= composerImpl.f(modifier) ? 32 : 16;
            }
        }
        // 0x12492493 keeps bit 0 and the low bit of all ten groups, and 306783378 is that mask
        // minus bit 0; for dirty1, 0x13 and 18 do the same for onDone and modifier. The second
        // argument is false only when all twelve carry their low value and bit 0 is clear.
        if (composerImpl.N(dirty0 & 1, (dirty0 & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            r_2 modifierCompanion = k1.o_2.a;
            // The default substitution happens only in the emitting branch, yet actualModifier is
            // what the restart lambda receives, along with the unchanged defaults.
            if (modifierDefault != 0) {
                actualModifier = modifierCompanion;
            }
            // counts must hold three Numbers or the casts throw; a, b and c become allCount,
            // missingCount and addedCount, used by the chips, the added text and the empty
            // message.
            int allCount = ((Number) counts.a).intValue();
            int missingCount = ((Number) counts.b).intValue();
            int addedCount = ((Number) counts.c).intValue();
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            // The caller's modifier comes first and fillMaxSize is chained after it with g.
            r_2 rootModifier = actualModifier.g(fillMaxSize);
            t_2 columnPolicy = w.s_2.a(k_2.c, k1.c_2.t, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            o1_2 localMap = composerImpl.l();
            r_2 materialized = k1.a_2.c(rootModifier, composerImpl);
            j2.i_2 nodeFactory = j_2.b;
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            h setPolicy = j_2.f;
            y0.b_2.z(columnPolicy, setPolicy, composerImpl);
            h setLocalMap = j_2.e;
            y0.b_2.z(localMap, setLocalMap, composerImpl);
            h setKeyHash = j_2.g;
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash)) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash);
            }
            h setModifier = j_2.d;
            y0.b_2.z(materialized, setModifier, composerImpl);
            r_2 topBarWidth = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0F);
            float spacing = 8;
            r_2 topBarModifier = androidx.compose.foundation.layout.c_2.h(topBarWidth, spacing, spacing);
            i_2 centerVertically = k1.c_2.r;
            w.d_2 start = k_2.a;
            l1_2 topBarPolicy = j1_2.a(start, centerVertically, composerImpl, 48);
            int keyHash1 = Long.hashCode(composerImpl.T);
            o1_2 localMap1 = composerImpl.l();
            r_2 materialized1 = k1.a_2.c(topBarModifier, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            y0.b_2.z(topBarPolicy, setPolicy, composerImpl);
            y0.b_2.z(localMap1, setLocalMap, composerImpl);
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash1)) {
                a5.r_2.v(keyHash1, composerImpl, keyHash1, setKeyHash);
            }
            y0.b_2.z(materialized1, setModifier, composerImpl);
            // The back arrow icon is built once and cached.
            x1.f_2 backIcon = a.a_2.a;
            if (backIcon == null) {
                x1.e_2 builder = new x1.e_2("AutoMirrored.Filled.KeyboardArrowLeft", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                        true, 96);
                int defaultFillType = g0_2.a;
                p0_2 fill = new p0_2(r1.r_2.b);
                ArrayList nodes = new ArrayList<>(32);
                nodes.add(new x1.n_2(15.41F, 16.59F));
                nodes.add(new m_2(10.83F, 12.0F));
                nodes.add(new u_2(4.58F, -4.59F));
                nodes.add(new m_2(14.0F, 6.0F));
                nodes.add(new u_2(-6.0F, 6.0F));
                nodes.add(new u_2(6.0F, 6.0F));
                nodes.add(new u_2(1.41F, -1.41F));
                nodes.add(x1.j_2.c);
                x1.e_2.a(builder, nodes, fill);
                backIcon = builder.b();
                a.a_2.a = backIcon;
            }
            // The back icon is the tap target for onBack; the same literal is passed both to
            // j1_2.b and to the click call, and the chain runs d_2.i with 40, clip, click, then
            // c_2.g with 6.
            u0.j1_2.b(backIcon, "\u8fd4\u56de",
                    androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.a_2.d(za.d_2.q(androidx.compose.foundation.layout.d_2.i(modifierCompanion,
                    40), e_2.a), false, "\u8fd4\u56de", null, onBack, 13), 6), u3_2.m(composerImpl).o, composerImpl,
                    48, 0);
            if (!(1.0F > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement titleWeight = new LayoutWeightElement(1.0F, true);
            long titleSize = b2.c_2.w(17);
            y2.k_2 medium = y2.k_2.e;
            // titleWeight gives the target name the row space between the back icon and the done
            // text; dirty0 & 0xe forwards targetName's bits.
            h5_2.b(targetName, titleWeight, u3_2.m(composerImpl).o, titleSize, null, medium, null, 0L, null,
                    new f3.k_2(3), 0L, 0, false, 0, 0, null, composerImpl, dirty0 & 0xe | 0x30c00, 0, 130512);
            // Done is a text whose modifier chain is clip, background a, the click call carrying
            // onDone, then c_2.h with 18 and spacing.
            r_2 doneModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.a_2.d(androidx.compose.foundation.a_2.b(za.d_2.q(modifierCompanion,
                    e_2.a()), u3_2.m(composerImpl).a, j0_2.a), false, "\u5b8c\u6210", null, onDone, 13), 18, spacing);
            long doneSize = b2.c_2.w(14);
            h5_2.b("\u5b8c\u6210", doneModifier, u3_2.m(composerImpl).b, doneSize, null, medium, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composerImpl, 199686, 0, 131024);
            composerImpl.p(true);
            r_2 searchWidth = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0F);
            float horizontalPadding = 16;
            r_2 searchModifier = androidx.compose.foundation.layout.c_2.i(searchWidth, horizontalPadding, 0.0F, 2);
            // Placeholder and leading content are fixed lambdas held by ComposableSingletons, so
            // they are not rebuilt on each call.
            ComposableSingletons$PlaylistAddCourseScreenKt singletons = ComposableSingletons$PlaylistAddCourseScreenKt.INSTANCE;
            Function2 searchPlaceholder = singletons.getLambda$_1896310376$app_storeRelease();
            Function2 searchIcon = singletons.getLambda$_557818121$app_storeRelease();
            d_2 searchShape = e_2.b(12);
            y4_2 textFieldDefaults = y4_2.a_4;
            long focusedContainer = u3_2.m(composerImpl).p;
            long unfocusedContainer = u3_2.m(composerImpl).p;
            long clear = r1.r_2.f;
            long unset = r1.r_2.g;
            o0_2 scheme = (o0_2) composerImpl.j(q0.a);
            t4_2 defaultColors = scheme.T;
            composerImpl.W(27085453);
            // The default text field colors are built once per color scheme and cached on it.
            if (defaultColors == null) {
                defaultColors = new t4_2(q0.c(scheme, 18), q0.c(scheme, 18), r1.r_2.b(0.38F, q0.c(scheme, 18)),
                        q0.c(scheme, 18), q0.c(scheme, 39), q0.c(scheme, 39), q0.c(scheme, 39), q0.c(scheme, 39),
                        q0.c(scheme, 26), q0.c(scheme, 2), (w0_2) composerImpl.j(x0_2.a), q0.c(scheme, 26),
                        q0.c(scheme, 19), r1.r_2.b(0.38F, q0.c(scheme, 18)), q0.c(scheme, 2), q0.c(scheme, 19),
                        q0.c(scheme, 19), r1.r_2.b(0.38F, q0.c(scheme, 18)), q0.c(scheme, 19), q0.c(scheme, 19),
                        q0.c(scheme, 19), r1.r_2.b(0.38F, q0.c(scheme, 18)), q0.c(scheme, 2), q0.c(scheme, 26),
                        q0.c(scheme, 19), r1.r_2.b(0.38F, q0.c(scheme, 18)), q0.c(scheme, 2), q0.c(scheme, 19),
                        q0.c(scheme, 19), r1.r_2.b(0.38F, q0.c(scheme, 18)), q0.c(scheme, 19), q0.c(scheme, 19),
                        q0.c(scheme, 19), r1.r_2.b(0.38F, q0.c(scheme, 18)), q0.c(scheme, 2), q0.c(scheme, 19),
                        q0.c(scheme, 19), r1.r_2.b(0.38F, q0.c(scheme, 19)), q0.c(scheme, 19), q0.c(scheme, 19),
                        q0.c(scheme, 19), r1.r_2.b(0.38F, q0.c(scheme, 19)), q0.c(scheme, 19));
                scheme.T = defaultColors;
            }
            composerImpl.p(false);
            // Only four slots are overridden: the fifth and sixth get the p container color for
            // focused and unfocused, the eleventh and twelfth get r1.r_2.f, and every other slot
            // gets r1.r_2.g.
            t4_2 searchColors = defaultColors.a(unset, unset, unset, unset, focusedContainer, unfocusedContainer, unset,
                    unset, unset, unset, clear, clear, unset, unset, unset, unset, unset, unset, unset, unset, unset,
                    unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset, unset,
                    unset, unset, unset, unset, unset, unset, unset);
            // Shifting by 15 moves query's group (0x30000) down to 6 and onQueryChange's
            // (0x180000) down to 0x30, which shifted & 0xe and shifted & 0x70 place in the field
            // call's first two slots. Example: query reported as changed sets 131072, which
            // becomes 4.
            int shifted = dirty0 >> 15;
            c5_2.a(query, onQueryChange, searchModifier, false, null, searchPlaceholder, searchIcon, null, null, null,
                    true, 0, 0, searchShape, searchColors, composerImpl, shifted & 0xe | 0x6c00180 | shifted & 0x70);
            r_2 filterModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0F),
                    horizontalPadding, 10);
            l1_2 filterPolicy = j1_2.a(start, centerVertically, composerImpl, 48);
            int keyHash2 = Long.hashCode(composerImpl.T);
            o1_2 localMap2 = composerImpl.l();
            r_2 materialized2 = k1.a_2.c(filterModifier, composerImpl);
            composerImpl.Z();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.j0();
            }
            y0.b_2.z(filterPolicy, setPolicy, composerImpl);
            y0.b_2.z(localMap2, setLocalMap, composerImpl);
            if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash2)) {
                a5.r_2.v(keyHash2, composerImpl, keyHash2, setKeyHash);
            }
            y0.b_2.z(materialized2, setModifier, composerImpl);
            // The first chip is selected exactly when filterMissing is false and the second
            // exactly when it is true, so one of the two is always selected.
            boolean allSelected = !filterMissing;
            int filterChangeBits = dirty0 & 0xe000;
            // filterChangeBits is onFilterChange's group and equals 16384 when the compare call
            // reported a new function; then both chip lambdas are rebuilt and stored with g0.
            // filterChanged and filterChanged1 repeat the same test.
            int filterChanged = filterChangeBits == 16384 ? 1 : 0;
            Object showAll = composerImpl.K();
            u0_2 empty = y0.n_2.a;
            if (filterChanged != 0 || showAll == empty) {
                showAll = new app.wrappers.CallbackLambda(onFilterChange, 4);
                composerImpl.g0(showAll);
            }
            // changed 6 fills only the label group; count, selected and onClick have zero bits, so
            // FilterChip runs its compare calls for them.
            FilterChip("\u5168\u90e8", allCount, allSelected, (Function0) showAll, composerImpl, 6);
            w.e_2.d(androidx.compose.foundation.layout.d_2.m(modifierCompanion, spacing), composerImpl);
            int filterChanged1 = filterChangeBits == 16384 ? 1 : 0;
            Object showMissing = composerImpl.K();
            if (filterChanged1 != 0 || showMissing == empty) {
                showMissing = new app.wrappers.CallbackLambda(onFilterChange, 5);
                composerImpl.g0(showMissing);
            }
            // dirty0 >> 3 & 0x380 moves filterMissing's group (0xc00) into FilterChip's selected
            // group: 2048 becomes 256 and 1024 becomes 128, while | 6 covers the literal label.
            FilterChip("\u5c1a\u672a\u6dfb\u52a0", missingCount, filterMissing, (Function0) showMissing, composerImpl,
                    dirty0 >> 3 & 0x380 | 6);
            if (!(1.0F > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero");
            }
            // The weighted spacer takes the leftover width, pushing the added count to the end of
            // the row.
            w.e_2.d(new LayoutWeightElement(1.0F, true), composerImpl);
            // Two literals around addedCount; a count of 0 is still shown.
            String addedText = "\u5df2\u52a0 " + addedCount + " \u8282";
            long addedTextSize = b2.c_2.w(12);
            h5_2.b(addedText, null, u3_2.m(composerImpl).s, addedTextSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composerImpl, 3072, 0, 131058);
            composerImpl.p(true);
            // With no rows, one message fills the remaining area in place of the list.
            if (rows.isEmpty()) {
                composerImpl.W(1061083021);
                // Checked in order: a query for which StringsKt.E is false gives the first
                // literal; otherwise allCount 0 gives the second; otherwise filterMissing true
                // gives the third; otherwise the last literal. Example: rows empty, E(query) true,
                // allCount 5 and filterMissing false give the last one.
                String emptyText = !StringsKt.E(query) ? "\u6ca1\u6709\u5339\u914d\u7684\u8bfe\u7a0b"
                        : allCount == 0 ? "\u5b8c\u6210\u8bfe\u7a0b\u540e\u5373\u53ef\u52a0\u5165\u64ad\u5355"
                        : filterMissing ? "\u6240\u6709\u8bfe\u7a0b\u90fd\u5df2\u52a0\u5165\u8fd9\u4e2a\u5217\u8868" : "";
                m0_2 boxPolicy = n_2.d(k1.c_2.e, false);
                int keyHash3 = Long.hashCode(composerImpl.T);
                o1_2 localMap3 = composerImpl.l();
                // The message box takes the shared fillMaxSize element as its modifier rather than
                // a weight.
                r_2 materialized3 = k1.a_2.c(fillMaxSize, composerImpl);
                composerImpl.Z();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.j0();
                }
                y0.b_2.z(boxPolicy, setPolicy, composerImpl);
                y0.b_2.z(localMap3, setLocalMap, composerImpl);
                if (composerImpl.S || !Intrinsics.a(composerImpl.K(), keyHash3)) {
                    a5.r_2.v(keyHash3, composerImpl, keyHash3, setKeyHash);
                }
                y0.b_2.z(materialized3, setModifier, composerImpl);
                long emptyTextSize = b2.c_2.w(14);
                h5_2.b(emptyText, null, u3_2.m(composerImpl).s, emptyTextSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composerImpl, 3072, 0, 131058);
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.W(1061579641);
                if (!(1.0F > 0.0)) {
                    x.a_2.a("invalid weight; must be greater than zero");
                }
                LayoutWeightElement listWeight = new LayoutWeightElement(1.0F, true);
                // The list lambda is rebuilt when rows or titles compare as changed, when onAdd's
                // group (0xe000000) equals 67108864, or when K returns the empty value; otherwise
                // the stored one is reused.
                boolean listChanged = composerImpl.h(rows) | composerImpl.h(titles) | (dirty0 & 0xe000000) == 67108864;
                Object listContent = composerImpl.K();
                if (listChanged || listContent == empty) {
                    listContent = new e.ContentLambda(rows, titles, onAdd, 9);
                    composerImpl.g0(listContent);
                }
                // listWeight gives the list the height left under the top bar, the search field
                // and the filter row.
                y.c_2.a(0, 510, null, listWeight, null, (Function1) listContent, null, null, null, null, composerImpl,
                        false);
                composerImpl.p(false);
            }
            // Closes the root column.
            composerImpl.p(true);
        } else {
            composerImpl.Q();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            // The stored lambda keeps actualModifier, changed, changed1 and defaults exactly as
            // this call saw them.
            scope.d = new app.ui.glue.AddCourseScreenRestartLambda(targetName, rows, counts, filterMissing, onFilterChange,
                    query, onQueryChange, titles, onAdd, onBack, onDone, actualModifier, changed, changed1, defaults);
        }
    }

    /**
     * Passes FALSE to onFilterChange; showAllLessons forwards here.
     */
    private static final Unit PlaylistAddCourseScreen$lambda$0$1$0$0(Function1 onFilterChange) {
        onFilterChange.invoke(Boolean.FALSE);
        return Unit.a;
    }

    /**
     * Passes TRUE to onFilterChange; showMissingLessons forwards here.
     */
    private static final Unit PlaylistAddCourseScreen$lambda$0$1$1$0(Function1 onFilterChange) {
        onFilterChange.invoke(Boolean.TRUE);
        return Unit.a;
    }

    /**
     * Fills the lazy list: size is read once from rows, and the key, content type and content
     * wrappers all index that same rows list, so its size must not drop while the list uses them.
     * Each key is KeyLambda(23) applied to the row, and every content type is null.
     */
    private static final Unit PlaylistAddCourseScreen$lambda$0$3$0(List rows, Map titles, Function1 onAdd,
            y.r_2 $this$LazyColumn) {
        Intrinsics.e($this$LazyColumn, "$this$LazyColumn");
        f0.KeyLambda rowKey = new f0.KeyLambda(23);
        PickerItemsDefaultContentType contentType = PickerItemsDefaultContentType.INSTANCE;
        int size = rows.size();
        PickerItemsKey itemKey = new PickerItemsKey(rowKey, rows);
        PickerItemsContentType itemContentType = new PickerItemsContentType(contentType, rows);
        PickerItemsItemContent itemContent = new PickerItemsItemContent(rows, titles, onAdd);
        g1.e_2 content = new g1.e_2(itemContent, true, 802480018);
        ((y.j_2) $this$LazyColumn).l(size, itemKey, itemContentType, content);
        return Unit.a;
    }

    /**
     * Returns the row's lesson id from getLesson().getId(); pickerRowKey forwards here.
     */
    private static final Object PlaylistAddCourseScreen$lambda$0$3$0$0(PlaylistHomeViewModel.PickerRow it) {
        Intrinsics.e(it, "it");
        return it.getLesson().getId();
    }

    /**
     * Restart body for the screen: only changed gets | 1 before C, changed1 goes through C as
     * saved, and defaults passes unchanged.
     */
    private static final Unit PlaylistAddCourseScreen$lambda$1(String targetName, List rows, Triple counts,
            boolean filterMissing, Function1 onFilterChange, String query, Function1 onQueryChange, Map titles,
            Function1 onAdd, Function0 onBack, Function0 onDone, r_2 modifier, int changed, int changed1, int defaults,
            o_2 composer, int force) {
        PlaylistAddCourseScreen(targetName, rows, counts, filterMissing, onFilterChange, query, onQueryChange, titles,
                onAdd, onBack, onDone, modifier, composer, y0.b_2.C(changed | 1), y0.b_2.C(changed1), defaults);
        return Unit.a;
    }

    /**
     * Public entry that forwards to FilterChip's restart body.
     */
    public static Unit restartFilterChip(String label, int count, boolean selected, Function0 onClick, int changed,
            o_2 composer, int force) {
        return FilterChip$lambda$1(label, count, selected, onClick, changed, composer, force);
    }

    public static Unit addLesson(Function1 onAdd, PlaylistLesson lesson) {
        return PickerRowItem$lambda$2$3$0(onAdd, lesson);
    }

    /**
     * Public entry that forwards to the screen's restart body with every argument unchanged.
     */
    public static Unit restartPlaylistAddCourseScreen(String targetName, List rows, Triple counts,
            boolean filterMissing, Function1 onFilterChange, String query, Function1 onQueryChange, Map titles,
            Function1 onAdd, Function0 onBack, Function0 onDone, r_2 modifier, int changed, int changed1, int defaults,
            o_2 composer, int force) {
        return PlaylistAddCourseScreen$lambda$1(targetName, rows, counts, filterMissing, onFilterChange, query,
                onQueryChange, titles, onAdd, onBack, onDone, modifier, changed, changed1, defaults, composer, force);
    }

    public static Unit showAllLessons(Function1 onFilterChange) {
        return PlaylistAddCourseScreen$lambda$0$1$0$0(onFilterChange);
    }

    public static Unit showMissingLessons(Function1 onFilterChange) {
        return PlaylistAddCourseScreen$lambda$0$1$1$0(onFilterChange);
    }

    /**
     * Public entry that forwards to PickerRowItem's restart body.
     */
    public static Unit restartPickerRowItem(PlaylistHomeViewModel.PickerRow row, Map titles, Function1 onAdd,
            int changed, o_2 composer, int force) {
        return PickerRowItem$lambda$3(row, titles, onAdd, changed, composer, force);
    }

    /**
     * Public entry that forwards to the lazy list builder; listScope must be non-null or the cast
     * inside fails.
     */
    public static Unit pickerListContent(List rows, Map titles, Function1 onAdd, y.r_2 listScope) {
        return PlaylistAddCourseScreen$lambda$0$3$0(rows, titles, onAdd, listScope);
    }

    public static Object pickerRowKey(PlaylistHomeViewModel.PickerRow row) {
        return PlaylistAddCourseScreen$lambda$0$3$0$0(row);
    }
}
