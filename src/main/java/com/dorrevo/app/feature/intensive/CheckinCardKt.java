/*
 * Draws a fixed-size shareable check-in card. The card has a gradient and image background, brand
 * and slogan text, the lesson quote in English and Chinese, a name stamp, a three-cell stats row,
 * a pill button and a lesson line. CheckinCard takes its data from CheckinCardUiState, the
 * lessonId and the given date, and turns raw values into labels through CheckinCardDataKt before
 * placing the private NameStamp, Stat and Divider pieces. Every layout node is opened with the
 * same setup sequence and closed by a matching p(true), so any child call must stay between its
 * node's open and close. Each composable ends by storing an object with its own arguments on the
 * scope from r(). The private lambda methods call the composables again with bit 0 of $changed
 * set, and the public call* methods expose those lambdas.
 */
package com.dorrevo.app.feature.intensive;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import c9.f0_2;

import com.dorrevo.app.R;

import app.ui.glue.s2_2;

import h2.m0_2;

import j2.i_2;
import j2.k_2;

import java.time.LocalDate;

import k1.c_2;
import k1.j_2;

import r1.j0_2;

import r9.r_2;

import u0.h5_2;

import w.e_2;
import w.j1_2;
import w.l1_2;
import w.n1_2;
import w.n_2;
import w.t_2;

import y0.o1_2;
import y0.o_2;
import y0.s_2;
import y0.u1_2;

import y2.m_2;
import y2.p_2;

public abstract class CheckinCardKt {
    /**
     * Card width and height go to d_2.j as the fixed card size, and getCARD_W/getCARD_H expose
     * them so outside code can use the same dimensions.
     */
    private static final float CARD_W = 360;
    private static final float CARD_H = 540;
    /**
     * Colour constants shared by the pieces: Amber for the brand and stat units, Ink for the
     * slogan and stat values, Ink2 for secondary text and labels, StampInk for the stamp,
     * CtaOrange for the button.
     */
    private static final long Amber = j0_2.e(4294952842L);
    private static final long Ink = j0_2.e(4294241506L);
    private static final long Ink2 = j0_2.e(2801069282L);
    private static final long Ink3 = j0_2.c(1727327458);
    private static final long StampInk = j0_2.e(4292913272L);
    private static final long CtaOrange = j0_2.e(4291979550L);

    // 打卡分享卡
    public static final void CheckinCard(final String lessonId, final CheckinCardUiState s, final LocalDate today, o_2 composer, final int $changed) {
        // The three arguments are checked up front, before any composer call, so a missing
        // argument fails before a node is opened.
        r_2.e(lessonId, "lessonId");
        r_2.e(s, "s");
        r_2.e(today, "today");
        int $dirty;
        s_2 $composer = (s_2) composer;
        $composer.X(-2787688);
        // Each parameter owns a two-bit slot in $changed: lessonId uses mask 6, s uses 48, today
        // uses 384. When the caller left a slot at zero, the argument is checked against the
        // composer and 4 or 2 (32 or 16, 256 or 128) is recorded; otherwise the caller's bits are
        // kept.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.f(lessonId) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.f(s) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.h(today) ? 256 : 128;
        }
        // 147 is 1|2|16|128, so the second flag is false only when bit 1 is clear and every slot
        // holds its low value (2, 16, 128), e.g. $dirty 146. N decides with these flags whether
        // the body runs; otherwise Q() is called instead.
        if ($composer.N($dirty & 1, ($dirty & 147) != 146)) {
            float cardWidth = CARD_W;
            float cardHeight = CARD_H;
            k1.o_2 modifierBase = k1.o_2.a;
            // The card node gets exactly CARD_W by CARD_H, and every other size below is laid out
            // inside it.
            k1.r_2 cardModifier = androidx.compose.foundation.layout.d_2.j(modifierBase, cardWidth, cardHeight);
            j_2 boxAlignment = c_2.a;
            m0_2 cardPolicy = n_2.d(boxAlignment, false);
            // Node setup used throughout: take the key hash from T, read locals, materialize the
            // modifier, then after Z() either create with nodeFactory or call j0(). The policy,
            // locals and modifier are always applied, but the key hash only when S is set or the
            // stored K() value differs.
            int cardKeyHash = Long.hashCode($composer.T);
            o1_2 cardLocals = $composer.l();
            k1.r_2 cardMaterialized = k1.a_2.c(cardModifier, $composer);
            k_2.l.getClass();
            i_2 nodeFactory = j2.j_2.b;
            $composer.Z();
            // S picks between creating a new node from nodeFactory and j0(); both branches must
            // stay so that either case leaves the composer in the same place.
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.j0();
            }
            j2.h setPolicy = j2.j_2.f;
            y0.b_2.z(cardPolicy, setPolicy, $composer);
            j2.h setLocals = j2.j_2.e;
            y0.b_2.z(cardLocals, setLocals, $composer);
            j2.h setKeyHash = j2.j_2.g;
            if ($composer.S || !r_2.a($composer.K(), cardKeyHash)) {
                a5.r_2.v(cardKeyHash, $composer, cardKeyHash, setKeyHash);
            }
            j2.h setModifier = j2.j_2.d;
            y0.b_2.z(cardMaterialized, setModifier, $composer);
            // fillElement is shared by the gradient box, the background image, the content column
            // and the quote column, so all of them span the whole card.
            FillElement fillElement = androidx.compose.foundation.layout.d_2.c;
            // 背景渐变
            r1.r_2[] gradientColors = new r1.r_2[2];
            // Index 0 is the top stop and index 1 the bottom stop of the two-colour gradient;
            // swapping them flips the background.
            long gradientTop = j0_2.e(4279965474L);
            gradientColors[0] = new r1.r_2(gradientTop);
            long gradientBottom = j0_2.e(4278979600L);
            gradientColors[1] = new r1.r_2(gradientBottom);
            n_2.a(androidx.compose.foundation.a_2.a(fillElement, h3.c_2.J(l4.d_2.j0(gradientColors))), $composer, 6);
            // The background image comes after the gradient as a later child of the card node and
            // also takes fillElement.
            za.d_2.c(k7.a_2.E(R.drawable.share_card_bg, $composer, 0), null, fillElement, null, h2.i_2.a, 0.0f, null, $composer, 25008, 104);
            k1.h centerHorizontally = c_2.u;
            // Everything from the brand text down to the lesson line is a child of this
            // horizontally centred column until the second-to-last p(true) closes it.
            t_2 contentColumn = w.s_2.a(w.k_2.c, centerHorizontally, $composer, 48);
            int contentKeyHash = Long.hashCode($composer.T);
            o1_2 contentLocals = $composer.l();
            k1.r_2 contentMaterialized = k1.a_2.c(fillElement, $composer);
            $composer.Z();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.j0();
            }
            y0.b_2.z(contentColumn, setPolicy, $composer);
            y0.b_2.z(contentLocals, setLocals, $composer);
            if ($composer.S || !r_2.a($composer.K(), contentKeyHash)) {
                a5.r_2.v(contentKeyHash, $composer, contentKeyHash, setKeyHash);
            }
            y0.b_2.z(contentMaterialized, setModifier, $composer);
            // The fixed gaps in the column (100 here, then 5, 7, 22, 11 and 53) set the card's
            // vertical rhythm.
            e_2.d(androidx.compose.foundation.layout.d_2.d(modifierBase, 100), $composer);
            long brandSize = b2.c_2.v(24.6);
            y2.k_2 boldWeight = y2.k_2.f;
            // Brand and slogan are literals that share boldWeight; only their colour and size
            // differ.
            h5_2.b("DorreVo", null, Amber, brandSize, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 200070, 0, 131026);
            e_2.d(androidx.compose.foundation.layout.d_2.d(modifierBase, 5), $composer);
            long sloganSize = b2.c_2.v(21.3);
            h5_2.b("\u88ab\u52a8\u7cbe\u542c\u82f1\u8bed", null, Ink, sloganSize, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 200070, 0, 131026);
            if (!(1.0f > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero");
            }
            // The quote area carries LayoutWeightElement(1.0f, true), so inside the content column
            // it takes whatever height the fixed-size children leave over. The stamp and quote
            // therefore grow or shrink with that space.
            k1.r_2 quoteAreaModifier = androidx.compose.foundation.layout.d_2.c(new LayoutWeightElement(1.0f, true), 1.0f);
            m0_2 quoteAreaPolicy = n_2.d(boxAlignment, false);
            int quoteAreaKeyHash = Long.hashCode($composer.T);
            o1_2 quoteAreaLocals = $composer.l();
            k1.r_2 quoteAreaMaterialized = k1.a_2.c(quoteAreaModifier, $composer);
            $composer.Z();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.j0();
            }
            y0.b_2.z(quoteAreaPolicy, setPolicy, $composer);
            y0.b_2.z(quoteAreaLocals, setLocals, $composer);
            if ($composer.S || !r_2.a($composer.K(), quoteAreaKeyHash)) {
                a5.r_2.v(quoteAreaKeyHash, $composer, quoteAreaKeyHash, setKeyHash);
            }
            y0.b_2.z(quoteAreaMaterialized, setModifier, $composer);
            // The quote column is built on fillElement, so it spans the weighted area, and it uses
            // the arrangement w.k_2.d rather than the content column's w.k_2.c.
            k1.r_2 quoteModifier = androidx.compose.foundation.layout.c_2.i(fillElement, 30, 0.0f, 2);
            t_2 quoteColumn = w.s_2.a(w.k_2.d, centerHorizontally, $composer, 54);
            int quoteKeyHash = Long.hashCode($composer.T);
            o1_2 quoteLocals = $composer.l();
            k1.r_2 quoteMaterialized = k1.a_2.c(quoteModifier, $composer);
            $composer.Z();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.j0();
            }
            y0.b_2.z(quoteColumn, setPolicy, $composer);
            y0.b_2.z(quoteLocals, setLocals, $composer);
            if ($composer.S || !r_2.a($composer.K(), quoteKeyHash)) {
                a5.r_2.v(quoteKeyHash, $composer, quoteKeyHash, setKeyHash);
            }
            y0.b_2.z(quoteMaterialized, setModifier, $composer);
            // The English line comes from s.getQuote() and is centred with f3.k_2(3); the Chinese
            // line below uses the same quote object.
            String en = s.getQuote().getEn();
            long enSize = b2.c_2.w(24);
            y2.k_2 mediumWeight = y2.k_2.e;
            long white = r1.r_2.c;
            f3.k_2 centerAlign = new f3.k_2(3);
            h5_2.b(en, null, white, enSize, null, mediumWeight, p_2.c, 0L, null, centerAlign, 0L, 2, false, 3, 0, null, $composer, 200064, 3120, 120210);
            e_2.d(androidx.compose.foundation.layout.d_2.d(modifierBase, 7), $composer);
            String cn = s.getQuote().getCn();
            long cnSize = b2.c_2.w(14);
            long secondaryInk = Ink2;
            h5_2.b(cn, null, secondaryInk, cnSize, null, mediumWeight, null, 0L, null, new f3.k_2(3), 0L, 2, false, 2, 0, null, $composer, 200064, 3120, 120274);
            // This p(true) closes the quote column, so the stamp that follows becomes a child of
            // the quote area box, positioned by its own alignment and independent of the quote
            // text.
            $composer.p(true);
            // The stamp shows a name derived from the nick and a label derived from the date
            // passed in, so the card shows the caller's date rather than reading the clock.
            String stampName = CheckinCardDataKt.stampName(s.getNick());
            String stampDateLabel = CheckinCardDataKt.stampDateLabel(today);
            j_2 stampAlignment = c_2.c;
            // The stamp is aligned in the quote area with c_2.c and then moved by the values 34
            // and -40; NameStamp's $default is 0, so this modifier is used as given.
            NameStamp(stampName, stampDateLabel, androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.a_2.a.a(modifierBase, stampAlignment), 0.0f, 0.0f, 34, 0.0f, 11), 0.0f, -40, 1), $composer, 0, 0);
            // Closes the quote area box; the stats row that follows is a child of the content
            // column again.
            $composer.p(true);
            // 统计数据行
            k1.r_2 statsModifier = androidx.compose.foundation.layout.d_2.c(modifierBase, 1.0f);
            k1.i_2 centerVertically = c_2.r;
            l1_2 statsRow = j1_2.a(w.k_2.a, centerVertically, $composer, 48);
            int statsKeyHash = Long.hashCode($composer.T);
            o1_2 statsLocals = $composer.l();
            k1.r_2 statsMaterialized = k1.a_2.c(statsModifier, $composer);
            $composer.Z();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.j0();
            }
            y0.b_2.z(statsRow, setPolicy, $composer);
            y0.b_2.z(statsLocals, setLocals, $composer);
            if ($composer.S || !r_2.a($composer.K(), statsKeyHash)) {
                a5.r_2.v(statsKeyHash, $composer, statsKeyHash, setKeyHash);
            }
            y0.b_2.z(statsMaterialized, setModifier, $composer);
            n1_2 rowScope = n1_2.a;
            // 3456 is 384|3072, marking the unit and label literals as already known to the
            // callee. $default 16 leaves highlight at its default of false.
            Stat(rowScope.a(modifierBase, true), String.valueOf(s.getStats().getTodayMin()), "\u5206\u949f", "\u7cbe\u542c\u8ddf\u8bfb", false, $composer, 3456, 16);
            Divider($composer, 0);
            // Only the middle cell is highlighted. 28032 is 24576|3072|384, which marks highlight,
            // label and unit, and highlight true picks a value size of 32 instead of 24.
            Stat(rowScope.a(modifierBase, true), String.valueOf(s.getStats().getTotalDays()), "\u5929", "\u7d2f\u8ba1\u6253\u5361", true, $composer, 28032, 0);
            Divider($composer, 0);
            // totalStudyLabel returns a pair whose a and b hold the value and unit text. Because
            // the unit is computed, this Stat call marks only the label slot (3072).
            c9.k_2 totalStudy = CheckinCardDataKt.totalStudyLabel(s.getStats().getTotalMin());
            String totalValue = (String) totalStudy.a;
            String totalUnit = (String) totalStudy.b;
            Stat(rowScope.a(modifierBase, true), totalValue, totalUnit, "\u7d2f\u8ba1\u5b66\u4e60", false, $composer, 3072, 16);
            $composer.p(true);
            e_2.d(androidx.compose.foundation.layout.d_2.d(modifierBase, 22), $composer);
            // 行动按钮
            k1.r_2 ctaModifier = androidx.compose.foundation.a_2.b(za.d_2.q(androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.m(modifierBase, 200), 38), d0.e_2.b(999)), CtaOrange, j0_2.a);
            m0_2 ctaPolicy = n_2.d(c_2.e, false);
            int ctaKeyHash = Long.hashCode($composer.T);
            o1_2 ctaLocals = $composer.l();
            k1.r_2 ctaMaterialized = k1.a_2.c(ctaModifier, $composer);
            $composer.Z();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.j0();
            }
            y0.b_2.z(ctaPolicy, setPolicy, $composer);
            y0.b_2.z(ctaLocals, setLocals, $composer);
            if ($composer.S || !r_2.a($composer.K(), ctaKeyHash)) {
                a5.r_2.v(ctaKeyHash, $composer, ctaKeyHash, setKeyHash);
            }
            y0.b_2.z(ctaMaterialized, setModifier, $composer);
            h5_2.b("\u5f00\u59cb\u5b66\u4e60", null, white, b2.c_2.v(14.5), null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 200070, 0, 131026);
            $composer.p(true);
            e_2.d(androidx.compose.foundation.layout.d_2.d(modifierBase, 11), $composer);
            // The lesson line combines lessonId and the lesson title through lessonLineLabel and
            // is drawn smaller in secondary ink.
            String lessonLine = CheckinCardDataKt.lessonLineLabel(lessonId, s.getLessonTitle());
            long lessonLineSize = b2.c_2.w(13);
            h5_2.b(lessonLine, androidx.compose.foundation.layout.c_2.i(modifierBase, 24, 0.0f, 2), secondaryInk, lessonLineSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, $composer, 3504, 3120, 120816);
            e_2.d(androidx.compose.foundation.layout.d_2.d(modifierBase, 53), $composer);
            // The two closes end the content column and then the card, matching the two opens at
            // the top.
            $composer.p(true);
            $composer.p(true);
        } else {
            $composer.Q();
        }
        // The object stored on the scope holds the original $changed and all three arguments, so
        // the card can be called again with the same inputs.
        u1_2 scope = $composer.r();
        if (scope != null) {
            scope.d = new s2_2($changed, 4, lessonId, s, today);
        }
    }

    /**
     * Optional modifier: bit 4 of $default means the caller left it out and modifierBase is used
     * instead.
     */
    private static final void NameStamp(final String stampName, final String stampDate, final k1.r_2 modifier, o_2 composer, final int $changed, final int $default) {
        int $dirty;
        s_2 $composer = (s_2) composer;
        $composer.X(-567541538);
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.f(stampName) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.f(stampDate) ? 32 : 16;
        }
        // With the default bit set, slot 384 is forced and no check is made. Inside the body
        // modifier2 is replaced by modifierBase, and that replacement is what the scope object
        // captures.
        int modifierDefault = $default & 4;
        k1.r_2 modifier2;
        if (modifierDefault != 0) {
            $dirty |= 384;
            modifier2 = modifier;
        } else if (($changed & 384) == 0) {
            modifier2 = modifier;
            $dirty |= $composer.f(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if ($composer.N($dirty & 1, ($dirty & 147) != 146)) {
            k1.o_2 modifierBase = k1.o_2.a;
            if (modifierDefault != 0) {
                modifier2 = modifierBase;
            }
            // The stamp box is built from modifier2 with the size value 63, then passed through
            // the graphics a_2.c modifier; the ring canvas and text column are its children.
            k1.r_2 stampModifier = androidx.compose.ui.graphics.a_2.c(androidx.compose.foundation.layout.d_2.i(modifier2, 63), 0.0f, null, 524031);
            m0_2 stampPolicy = n_2.d(c_2.e, false);
            int stampKeyHash = Long.hashCode($composer.T);
            o1_2 stampLocals = $composer.l();
            k1.r_2 stampMaterialized = k1.a_2.c(stampModifier, $composer);
            k_2.l.getClass();
            i_2 nodeFactory = j2.j_2.b;
            $composer.Z();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.j0();
            }
            j2.h setPolicy = j2.j_2.f;
            y0.b_2.z(stampPolicy, setPolicy, $composer);
            j2.h setLocals = j2.j_2.e;
            y0.b_2.z(stampLocals, setLocals, $composer);
            j2.h setKeyHash = j2.j_2.g;
            if ($composer.S || !r_2.a($composer.K(), stampKeyHash)) {
                a5.r_2.v(stampKeyHash, $composer, stampKeyHash, setKeyHash);
            }
            j2.h setModifier = j2.j_2.d;
            y0.b_2.z(stampMaterialized, setModifier, $composer);
            FillElement fillElement = androidx.compose.foundation.layout.d_2.c;
            // 印章圆环的绘制回调只创建一次
            Object drawRings = $composer.K();
            if (drawRings == y0.n_2.a) {
                drawRings = new f0.a_2(5);
                $composer.g0(drawRings);
            }
            // The rings are drawn on fillElement, so they cover the whole stamp box under the text
            // column.
            k7.a_2.a(fillElement, (q9.c_2) drawRings, $composer, 54);
            k1.h centerHorizontally = c_2.u;
            t_2 textColumn = w.s_2.a(w.k_2.c, centerHorizontally, $composer, 48);
            int textKeyHash = Long.hashCode($composer.T);
            o1_2 textLocals = $composer.l();
            k1.r_2 textMaterialized = k1.a_2.c(modifierBase, $composer);
            $composer.Z();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.j0();
            }
            y0.b_2.z(textColumn, setPolicy, $composer);
            y0.b_2.z(textLocals, setLocals, $composer);
            if ($composer.S || !r_2.a($composer.K(), textKeyHash)) {
                a5.r_2.v(textKeyHash, $composer, textKeyHash, setKeyHash);
            }
            y0.b_2.z(textMaterialized, setModifier, $composer);
            // The name's size comes from stampFontSp applied to the name itself, so each name can
            // get its own size. The colour is StampInk with 0.5f.
            long nameSize = b2.c_2.E(CheckinCardDataKt.stampFontSp(stampName), 4294967296L);
            long stampInk = StampInk;
            long nameColor = r1.r_2.b(0.5f, stampInk);
            k1.r_2 nameModifier = androidx.compose.foundation.layout.d_2.m(modifierBase, 46);
            y2.i_2 fontStyle = new y2.i_2(1);
            f3.k_2 centerAlign = new f3.k_2(3);
            m_2 fontFamily = p_2.c;
            // ($dirty & 14) passes stampName's own slot on as the text's first slot, and 432 is
            // 48|384 for the two static arguments that follow.
            h5_2.b(stampName, nameModifier, nameColor, nameSize, fontStyle, null, fontFamily, 0L, null, centerAlign, 0L, 2, false, 1, 0, null, $composer, ($dirty & 14) | 432, 3120, 120224);
            e_2.d(androidx.compose.foundation.layout.d_2.d(modifierBase, 1), $composer);
            long dateSize = b2.c_2.v(6.6);
            // ($dirty >> 3) & 14 moves stampDate's slot down into the first slot, e.g. $dirty 32
            // becomes 4.
            h5_2.b(stampDate, null, r1.r_2.b(0.5f, stampInk), dateSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, (($dirty >> 3) & 14) | 3456, 0, 130994);
            $composer.p(true);
            $composer.p(true);
        } else {
            $composer.Q();
        }
        u1_2 scope = $composer.r();
        if (scope != null) {
            // The stored object gets modifier2 and the raw $default, so calling again keeps the
            // same default handling.
            scope.d = new h8.e_2(stampName, stampDate, modifier2, $changed, $default, 0);
        }
    }

    /**
     * One stat cell: a value and its unit side by side on one row, with the label under them.
     */
    private static final void Stat(final k1.r_2 modifier, final String value, final String unit, final String label, boolean highlight, o_2 composer, final int $changed, final int $default) {
        int $dirty;
        s_2 $composer = (s_2) composer;
        $composer.X(-1790836347);
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.f(modifier) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.f(value) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.f(unit) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.f(label) ? 2048 : 1024;
        }
        // highlight is optional through bit 16 of $default. When it is absent, its slot 24576 is
        // forced and the body sets highlight to false.
        int highlightDefault = $default & 16;
        if (highlightDefault != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= $composer.g(highlight) ? 16384 : 8192;
        }
        // 9363 is 1|2|16|128|1024|8192, the low bit of each of the five slots plus bit 1, with the
        // same test as CheckinCard against 9362.
        if ($composer.N($dirty & 1, ($dirty & 9363) != 9362)) {
            if (highlightDefault != 0) {
                highlight = false;
            }
            k1.h centerHorizontally = c_2.u;
            t_2 statColumn = w.s_2.a(w.k_2.c, centerHorizontally, $composer, 48);
            int statKeyHash = Long.hashCode($composer.T);
            o1_2 statLocals = $composer.l();
            k1.r_2 statMaterialized = k1.a_2.c(modifier, $composer);
            k_2.l.getClass();
            i_2 nodeFactory = j2.j_2.b;
            $composer.Z();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.j0();
            }
            j2.h setPolicy = j2.j_2.f;
            y0.b_2.z(statColumn, setPolicy, $composer);
            j2.h setLocals = j2.j_2.e;
            y0.b_2.z(statLocals, setLocals, $composer);
            j2.h setKeyHash = j2.j_2.g;
            if ($composer.S || !r_2.a($composer.K(), statKeyHash)) {
                a5.r_2.v(statKeyHash, $composer, statKeyHash, setKeyHash);
            }
            j2.h setModifier = j2.j_2.d;
            y0.b_2.z(statMaterialized, setModifier, $composer);
            k1.i_2 baselineAlignment = c_2.s;
            // The value row places the number, a gap of 2 and then the unit, aligned with c_2.s so
            // the smaller unit sits beside the larger number.
            l1_2 valueRow = j1_2.a(w.k_2.a, baselineAlignment, $composer, 48);
            int valueKeyHash = Long.hashCode($composer.T);
            o1_2 valueLocals = $composer.l();
            k1.o_2 modifierBase = k1.o_2.a;
            k1.r_2 valueMaterialized = k1.a_2.c(modifierBase, $composer);
            $composer.Z();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.j0();
            }
            y0.b_2.z(valueRow, setPolicy, $composer);
            y0.b_2.z(valueLocals, setLocals, $composer);
            if ($composer.S || !r_2.a($composer.K(), valueKeyHash)) {
                a5.r_2.v(valueKeyHash, $composer, valueKeyHash, setKeyHash);
            }
            y0.b_2.z(valueMaterialized, setModifier, $composer);
            // 突出显示的数值用更大字号
            long valueSize = highlight ? b2.c_2.w(32) : b2.c_2.w(24);
            y2.k_2 boldWeight = y2.k_2.f;
            // ($dirty >> 3) & 14 forwards the value's slot into the text call's first slot.
            h5_2.b(value, null, Ink, valueSize, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, (($dirty >> 3) & 14) | 196992, 0, 131026);
            e_2.d(androidx.compose.foundation.layout.d_2.m(modifierBase, 2), $composer);
            long unitSize = b2.c_2.w(10);
            y2.k_2 mediumWeight = y2.k_2.e;
            long amber = Amber;
            // The unit is Amber at size 10, with its own slot moved down by >> 6 and the extra
            // value 3 passed through c_2.k.
            h5_2.b(unit, androidx.compose.foundation.layout.c_2.k(modifierBase, 0.0f, 0.0f, 0.0f, 3, 7), amber, unitSize, null, mediumWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, (($dirty >> 6) & 14) | 200112, 0, 131024);
            $composer.p(true);
            e_2.d(androidx.compose.foundation.layout.d_2.d(modifierBase, 4), $composer);
            long labelSize = b2.c_2.w(11);
            // The label's slot sits at bits 10-11, so >> 9 brings it into position for the text
            // call.
            h5_2.b(label, null, Ink2, labelSize, null, mediumWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, (($dirty >> 9) & 14) | 200064, 0, 131026);
            $composer.p(true);
        } else {
            $composer.Q();
        }
        u1_2 scope = $composer.r();
        if (scope != null) {
            // The object captures highlight after defaulting, so a call with $default 16 stores
            // false.
            scope.d = new k8.d_2(modifier, value, unit, label, highlight, $changed, $default);
        }
    }

    /**
     * Takes no data, only the composer, and draws the same thin rule every time.
     */
    private static final void Divider(o_2 composer, final int $changed) {
        s_2 $composer = (s_2) composer;
        $composer.X(-1562561210);
        if ($composer.N($changed & 1, $changed != 0)) {
            // The rule is 1 wide and 22 tall, filled with the colour the card uses as white at
            // 0.14f, matching the height the stat cells sit in.
            n_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.m(k1.o_2.a, 1), 22), r1.r_2.b(0.14f, r1.r_2.c), j0_2.a), $composer, 6);
        } else {
            $composer.Q();
        }
        u1_2 scope = $composer.r();
        if (scope != null) {
            scope.d = new d8.n_2($changed, 2);
        }
    }

    /**
     * Exposes the card width; it matches what d_2.j receives.
     */
    public static final float getCARD_W() {
        return CARD_W;
    }

    public static final float getCARD_H() {
        return CARD_H;
    }

    /**
     * The public call* methods only forward to the private methods of the same name, so the
     * signatures must match exactly.
     */
    public static f0_2 callNameStampCanvas(t1.e_2 Canvas) {
        return nameStampCanvas(Canvas);
    }

    public static f0_2 callDividerLambda(int i, o_2 composer, int i2) {
        return dividerLambda(i, composer, i2);
    }

    public static f0_2 callCheckinCardLambda(String str, CheckinCardUiState checkinCardUiState, LocalDate localDate, int i, o_2 composer, int i2) {
        return checkinCardLambda(str, checkinCardUiState, localDate, i, composer, i2);
    }

    public static f0_2 callStatLambda(k1.r_2 modifier, String str, String str2, String str3, boolean z, int i, int i2, o_2 composer, int i3) {
        return statLambda(modifier, str, str2, str3, z, i, i2, composer, i3);
    }

    public static f0_2 callNameStampLambda(String str, String str2, k1.r_2 modifier, int i, int i2, o_2 composer, int i3) {
        return nameStampLambda(str, str2, modifier, i, i2, composer, i3);
    }

    // 印章的外圈粗环和内圈细环
    private static final f0_2 nameStampCanvas(t1.e_2 Canvas) {
        r_2.e(Canvas, "$this$Canvas");
        // cx is half the size value from the canvas. The outer ring's radius is cx minus 0.85,
        // half of its 1.7 stroke, so with a stroke centred on the radius its outer edge lands at
        // cx. The thinner 0.9 inner ring sits at cx minus 5.6.
        float cx = q1.e_2.c(Canvas.d()) / 2;
        long j = StampInk;
        t1.e_2.t(Canvas, j, cx - Canvas.I(0.85f), 0L, new t1.i_2(Canvas.I(1.7f), 0.0f, 0, 0, 30), 0, 100);
        t1.e_2.t(Canvas, j, cx - Canvas.I(5.6f), 0L, new t1.i_2(Canvas.I(0.9f), 0.0f, 0, 0, 30), 0, 100);
        return f0_2.a;
    }

    private static final f0_2 nameStampLambda(String str, String str2, k1.r_2 modifier, int i, int i2, o_2 composer, int i3) {
        // i | 1 sets bit 0 of the stored $changed before y0.b_2.C, and $default is passed through
        // unchanged.
        NameStamp(str, str2, modifier, composer, y0.b_2.C(i | 1), i2);
        return f0_2.a;
    }

    private static final f0_2 dividerLambda(int i, o_2 composer, int i2) {
        // Divider has no arguments of its own, so the stored $changed is all that is forwarded.
        Divider(composer, y0.b_2.C(i | 1));
        return f0_2.a;
    }

    private static final f0_2 statLambda(k1.r_2 modifier, String str, String str2, String str3, boolean z, int i, int i2, o_2 composer, int i3) {
        // All five stored Stat arguments are passed back unchanged, and only $changed gets bit 0
        // set.
        Stat(modifier, str, str2, str3, z, composer, y0.b_2.C(i | 1), i2);
        return f0_2.a;
    }

    private static final f0_2 checkinCardLambda(String str, CheckinCardUiState checkinCardUiState, LocalDate localDate, int i, o_2 composer, int i2) {
        // The card is called again with the captured lessonId, state and date, so the date shown
        // stays the one captured rather than a fresh one.
        CheckinCard(str, checkinCardUiState, localDate, composer, y0.b_2.C(i | 1));
        return f0_2.a;
    }
}
