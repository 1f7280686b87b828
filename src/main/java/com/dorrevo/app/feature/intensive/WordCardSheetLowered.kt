/*
 * Draws the header and body of a word card sheet: the word, a copy button, the phonetic, the
 * part-of-speech label and the meaning. wordCardSheetBoxContent measures the word and the three
 * buttons in pixels against the box width, then chooses a one-row or two-row layout and calls the
 * word, copy, save and speak slots it is given. copyWordLabel draws the auto-sized word.
 * copyWordButton draws a pill whose width is held open by a hidden placeholder, and the width
 * budget measures that same placeholder. copyWordAction puts the word on the clipboard and
 * increments a counter; each of the four drawing functions tests its changed bits first and
 * otherwise calls Q.
 */
package com.dorrevo.app.feature.intensive

import androidx.compose.foundation.layout.LayoutWeightElement
import b2.c_2
import com.dorrevo.app.core.dict.phoneticForDisplay
import com.dorrevo.app.ui.TOUCH_MIN
import com.dorrevo.app.ui.TmSubtle
import d0.e_2
import k2.q1_2
import r1.j0_2
import r1.r_2
import u0.h5_2
import u0.o0_2
import u0.q6
import u0.r6_2
import w.j1_2
import w.u_2
import y0.b1_2
import y0.g1_2
import y0.n_2
import y0.o_2
import y0.s_2
import y0.z0_2

internal fun setCopiedFlag(state: b1_2<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The state must actually be a g1_2, or the cast throws ClassCastException; writeCount relies on
 * the same cast.
 */
internal fun readCount(state: z0_2): Int {
    return (state as g1_2).g()
}

private fun writeCount(state: z0_2, value: Int) {
    (state as g1_2).h(value)
}

/** 复制单词到剪贴板，并把复制计数加一。 */
private fun copyWordAction(clipboard: k2.m1_2, card: WordCard, copyCount: z0_2): Unit {
    // The clipboard text is built from card.result.display, the same string copyWordLabel shows,
    // so the copied text matches what is on screen.
    val text = u2.g_2(card.result.display)
    (clipboard as k2.i_2).a(text)
    // The counter is bumped only after the clipboard call returns, so if that call throws, the
    // count stays unchanged.
    writeCount(copyCount, readCount(copyCount) + 1)
    return Unit
}

private fun copyWordLabel(card: WordCard, onClick: () -> Unit, colors: o0_2, modifier: k1.r_2, composer: o_2, changed: Int): Unit {
    var dirty = changed
    // When bits 6 of changed are unset, this fills them with 4 or 2 according to
    // composerImpl.f(modifier); modifier is the only parameter folded into dirty here.
    if ((dirty and 6) == 0) {
        dirty = dirty or (if ((composer as s_2).f(modifier)) 4 else 2)
    }
    // changedAny is false only when dirty masked with 0x13 equals exactly 18. Example: changed
    // 0x10 with f returning false gives dirty 0x12, and 0x12 and 0x13 is 18, so the draw branch
    // runs only if N still returns true for forceBit 0.
    val changedAny = (dirty and 0x13) != 18
    val forceBit = dirty and 1
    val composerImpl = composer as s_2
    if (composerImpl.N(forceBit, changedAny)) {
        val display = card.result.display
        // The whole word text is the click target, and onClick comes from the caller, for example
        // a copy action.
        val clickable = androidx.compose.foundation.a_2.c(modifier, null, null, false, null, onClick, 20)
        val wordWeight = y2.k_2.f
        val wordColor = colors.q_3
        val wordStyle = u2.o0_2(wordColor, 0L, wordWeight, 0L, 0, 0L, 16777210)
        // The word auto-sizes from 13 up to HEAD_MAX_SP in 0.25 steps. wordCardSheetBoxContent
        // measures at HEAD_MAX_SP, so its fit test uses the largest size the word can take.
        val minSize = c_2.w(13)
        val maxSize = HEAD_MAX_SP
        val stepSize = c_2.v(0.25)
        e0.g1_2.b(display, clickable, wordStyle, 0, false, 1, 0, e0.j_2(minSize, maxSize, stepSize), composerImpl, 1572864, 440)
    } else {
        composerImpl.Q()
    }
    return Unit
}

/** 复制按钮：先放一段不带语义的「已复制」占位文字，再叠上实际标签。 */
private fun copyWordButton(onCopy: () -> Unit, colors: o0_2, labelSize: Long, label: String, composer: o_2, changed: Int): Unit {
    // This function has no parameter bits to fill in, so only changed itself decides: masked with
    // 3 it must not equal 2 (for example, changed 2 means unchanged).
    val changedAny = (changed and 3) != 2
    val forceBit = changed and 1
    val composerImpl = composer as s_2
    if (composerImpl.N(forceBit, changedAny)) {
        val minWidth = TOUCH_MIN
        val minHeight = TOUCH_MIN
        val base = k1.o_2.a
        // Both minimum sides are TOUCH_MIN, which is why wordCardSheetBoxContent floors copyPx at
        // touchPx.
        val sized = androidx.compose.foundation.layout.d_2.a(base, minWidth, minHeight)
        val pillRadius = 999f
        // The clipboard action is wired to the outer sized box with a fixed string label, so the
        // whole touch-sized area fires onCopy and not just the visible pill.
        val clickableModifier = androidx.compose.foundation.a_2.d(za.d_2.q(sized, e_2.b(pillRadius)), false, "\u590d\u5236\u5355\u8bcd", null, onCopy, 13)
        val boxAlignment = k1.c_2.e
        val outerPolicy = w.n_2.d(boxAlignment, false)
        val keyHash = java.lang.Long.hashCode(composerImpl.T)
        val locals = composerImpl.l()
        val materialized = k1.a_2.c(clickableModifier, composerImpl)
        val nodeFactory = j2.j_2.b
        composerImpl.Z()
        if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.j0()
        val setPolicy = j2.j_2.f
        y0.b_2.z(outerPolicy, setPolicy, composerImpl)
        val setLocals = j2.j_2.e
        y0.b_2.z(locals, setLocals, composerImpl)
        val setKeyHash = j2.j_2.g
        // The key hash is written when the node is new or when it differs from the value read back
        // with K; the same guard is repeated for every node built in this file.
        if (composerImpl.S || keyHash != composerImpl.K()) {
            a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = j2.j_2.d
        y0.b_2.z(materialized, setModifier, composerImpl)
        // The inner pill reuses the 999 radius for a fully rounded shape, is tinted from colors.f
        // with a 0.12 factor, and is padded by COPY_PAD_H and 6.
        val pillModifier = androidx.compose.foundation.layout.c_2.h(
            androidx.compose.foundation.a_2.b(za.d_2.q(base, e_2.b(pillRadius)), r_2.b(0.12F, colors.f), j0_2.a),
            COPY_PAD_H, 6
        )
        val pillPolicy = w.n_2.d(boxAlignment, false)
        val pillKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val pillLocals = composerImpl.l()
        val pillMaterialized = k1.a_2.c(pillModifier, composerImpl)
        composerImpl.Z()
        if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.j0()
        y0.b_2.z(pillPolicy, setPolicy, composerImpl)
        y0.b_2.z(pillLocals, setLocals, composerImpl)
        if (composerImpl.S || pillKeyHash != composerImpl.K()) {
            a5.r_2.v(pillKeyHash, composerImpl, pillKeyHash, setKeyHash)
        }
        y0.b_2.z(pillMaterialized, setModifier, composerImpl)
        val labelWeight = y2.k_2.f
        val placeholderColor = r_2.f
        // The semantics lambda is built only when the slot read returns n_2.a, then stored with
        // g0, so later passes reuse the same instance.
        var semanticsBlock: Any? = composerImpl.K()
        if (semanticsBlock == n_2.a) {
            semanticsBlock = { semantics: r2.x_2 -> clearSemantics(semantics) }
            composerImpl.g0(semanticsBlock)
        }
        @Suppress("UNCHECKED_CAST")
        h5_2.b("\u5df2\u590d\u5236", r2.l_2.a(base, semanticsBlock as (r2.x_2) -> Unit), placeholderColor, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 200070, 0, 131024)
        h5_2.b(label, null, colors.f, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 199680, 0, 131026)
        // Each p(true) pairs with one of the two Z calls above: first the pill, then the outer
        // box.
        composerImpl.p(true)
        composerImpl.p(true)
    } else {
        composerImpl.Q()
    }
    return Unit
}

/** 静音。 */
private fun clearSemantics(semantics: r2.x_2): Unit {
    return Unit
}

private fun copyOnLongPressContent(card: WordCard, colors: o0_2, scope: u_2, composer: o_2, changed: Int): Unit {
    val changedAny = (changed and 0x11) != 16
    val forceBit = changed and 1
    val composerImpl = composer as s_2
    if (composerImpl.N(forceBit, changedAny)) {
        val phonetic = phoneticForDisplay(card.result.phonetic)
        val base = k1.o_2.a
        if (phonetic == null) {
            composerImpl.W(-17462070)
        } else {
            composerImpl.W(-17462069)
            // The 8 spacer sits before the phonetic only when there is a phonetic, so a missing
            // phonetic leaves no gap.
            w.e_2.d(androidx.compose.foundation.layout.d_2.d(base, 8f), composerImpl)
            val phoneticSize = c_2.w(15)
            h5_2.b(phonetic, null, colors.s, phoneticSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3072, 0, 131058)
        }
        composerImpl.p(false)
        w.e_2.d(androidx.compose.foundation.layout.d_2.d(base, 18f), composerImpl)
        // While card.looking is true, only the subtle loading text shows; the part-of-speech label
        // and the meaning are not drawn until the lookup ends.
        if (card.looking) {
            composerImpl.W(-416134229)
            TmSubtle("\u67e5\u8be2\u4e2d\u2026", null, 0, composerImpl, 6, 6)
            composerImpl.p(false)
        } else {
            composerImpl.W(-416131863)
            val lineAlignment = k1.c_2.q
            val rowPolicy = j1_2.a(w.k_2.a, lineAlignment, composerImpl, 48)
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val locals = composerImpl.l()
            val materialized = k1.a_2.c(base, composerImpl)
            val nodeFactory = j2.j_2.b
            composerImpl.Z()
            if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.j0()
            y0.b_2.z(rowPolicy, j2.j_2.f, composerImpl)
            y0.b_2.z(locals, j2.j_2.e, composerImpl)
            val setKeyHash = j2.j_2.g
            if (composerImpl.S || keyHash != composerImpl.K()) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            y0.b_2.z(materialized, j2.j_2.d, composerImpl)
            // When posLabel returns null, the label is skipped and the meaning starts at the row's
            // leading edge; when present, the label gets padding of 2 and 8 before the meaning.
            val pos = posLabel(card.result.pos)
            if (pos == null) {
                composerImpl.W(-812577386)
            } else {
                composerImpl.W(-812577385)
                val posSize = c_2.w(12)
                val posWeight = y2.k_2.e
                val posColor = colors.f
                h5_2.b(pos, androidx.compose.foundation.layout.c_2.k(base, 0.0F, 2f, 8f, 0.0F, 9), posColor, posSize, null, posWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 199680, 0, 131024)
            }
            composerImpl.p(false)
            // The part-of-speech prefix is stripped so it is not shown twice next to the label. If
            // nothing is left, a fixed fallback sentence is drawn in its place.
            val meaning = stripPosPrefix(card.result.meaning, card.result.pos)
            h5_2.b(
                if (meaning.isBlank())
                    "\u8fd9\u4e2a\u8bcd\u6682\u65f6\u67e5\u4e0d\u5230\u91ca\u4e49\uff0c\u53ef\u4ee5\u5148\u542c\u53d1\u97f3"
                else meaning,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composerImpl.j(r6_2.a) as q6).k,
                composerImpl, 0, 0, 65534
            )
            composerImpl.p(true)
            composerImpl.p(false)
        }
    } else {
        composerImpl.Q()
    }
    return Unit
}

private fun wordCardSheetBody(card: WordCard, primaryAction: () -> Unit, secondaryAction: () -> Unit, tertiaryAction: () -> Unit, changed: Int, composer: o_2, forceFlags: Int): Unit {
    // WordCardSheet is called again with the same card and actions, and changed is passed with bit
    // 0 set through y0.b_2.C.
    WordCardSheet(card, primaryAction, secondaryAction, tertiaryAction, composer, y0.b_2.C(changed or 1))
    return Unit
}

private fun dpPx(density: g3.c_2, dp: Float): Int = density.W(dp)

/**
 * The width in pixels is the upper 32 bits of the packed c value of the layout result; the text is
 * measured with the given size and weight.
 */
private fun textPx(textMeasurer: u2.m0_2, text: String, fontSize: Long, weight: y2.k_2): Int
    = (u2.m0_2.a(textMeasurer, text, u2.o0_2(0L, fontSize, weight, 0L, 0, 0L, 16777209), 1004).c shr 32).toInt()

/**
 * Shared by copyWordLabel as its maximum auto-size and by wordCardSheetBoxContent as the size for
 * measuring the word.
 */
private val HEAD_MAX_SP: Long = c_2.w(22)
private val COPY_PAD_H: Float = 0f
private val SAVE_PAD_H: Float = 0f
private val SAVE_ICON: Float = 0f
private val SAVE_GAP: Float = 0f
private val GAP_WORD_COPY: Float = 0f
private val GAP_COPY_SAVE: Float = 0f
private val GAP_SAVE_SPEAK: Float = 0f
private val ROW_FIT_SLACK: Float = 0f

/**
 * 按像素量出单词与三个按钮所需的宽度；一行放不下时改为单词在上、按钮在下的两行布局。
 */
private fun wordCardSheetBoxContent(card: WordCard, labelSize: Long, wordContent: (k1.r_2, o_2, Int) -> Unit, copyButton: (o_2, Int) -> Unit, saveButton: (o_2, Int) -> Unit, speakButton: (o_2, Int) -> Unit, boxScope: w.r_2, composer: o_2, changed: Int): Unit {
    var dirty = changed
    val rowAlignment = k1.c_2.r
    if ((dirty and 6) == 0) {
        dirty = dirty or (if ((composer as s_2).f(boxScope)) 4 else 2)
    }
    val changedAny = (dirty and 0x13) != 18
    val forceBit = dirty and 1
    val composerImpl = composer as s_2
    if (composerImpl.N(forceBit, changedAny)) {
        val textMeasurer = u2.e0_2.i(composerImpl)
        val density = composerImpl.j(q1_2.h) as g3.c_2
        val touchPx = dpPx(density, TOUCH_MIN)
        val display = card.result.display
        val headSize = HEAD_MAX_SP
        val wordWeight = y2.k_2.f
        val wordPx = textPx(textMeasurer, display, headSize, wordWeight)
        val copiedPx = textPx(textMeasurer, "\u5df2\u590d\u5236", labelSize, wordWeight)
        val copyPadH = COPY_PAD_H
        val sides = 2f
        // The copy width is the larger of the touch target and the placeholder text plus padding
        // on both sides. Example: touchPx 48 and copiedPx 40 with 16 px of padding give 56.
        val copyPx = Math.max(touchPx, copiedPx + dpPx(density, copyPadH * sides))
        // The save width is measured from its own longest label in weight e, plus padding on both
        // sides, the icon and the icon gap, and is also floored at the touch size.
        val savePx = Math.max(
            touchPx,
            textPx(textMeasurer, "\u5df2\u52a0\u5165", labelSize, y2.k_2.e) +
                dpPx(density, SAVE_PAD_H * sides + SAVE_ICON + SAVE_GAP)
        )
        val gapWordCopy = GAP_WORD_COPY
        val gapSaveSpeak = GAP_SAVE_SPEAK
        // Only the word-to-copy and save-to-speak gaps are counted, matching the one-row branch,
        // which has spacers only at those two places.
        val gapsPx = dpPx(density, gapWordCopy + gapSaveSpeak + ROW_FIT_SLACK)
        // wordRoom is the box width left for the word after the copy, save and touch-sized speak
        // buttons and the gaps. Example: 360 - (56 + 100 + 48 + 24) = 132.
        val wordRoom = g3.a_2.h((boxScope as androidx.compose.foundation.layout.b_2).b) - (copyPx + savePx + touchPx + gapsPx)
        val base = k1.o_2.a
        // The test is strictly greater-than, so a word exactly as wide as wordRoom stays on one
        // row. In the example above, a 140 px word moves the buttons to a second row.
        if (wordPx > wordRoom) {
            composerImpl.W(-1800857454)
            val columnModifier = androidx.compose.foundation.layout.d_2.c(base, 1.0F)
            val columnPolicy = w.s_2.a(w.k_2.c, k1.c_2.t, composerImpl, 0)
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val locals = composerImpl.l()
            val materialized = k1.a_2.c(columnModifier, composerImpl)
            val nodeFactory = j2.j_2.b
            composerImpl.Z()
            if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.j0()
            val setPolicy = j2.j_2.f
            y0.b_2.z(columnPolicy, setPolicy, composerImpl)
            val setLocals = j2.j_2.e
            y0.b_2.z(locals, setLocals, composerImpl)
            val setKeyHash = j2.j_2.g
            if (composerImpl.S || keyHash != composerImpl.K()) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = j2.j_2.d
            y0.b_2.z(materialized, setModifier, composerImpl)
            // In two-row mode the word spans the full width on its own line, with a 4 spacer
            // before the button row.
            wordContent.invoke(androidx.compose.foundation.layout.d_2.c(base, 1.0F), composerImpl, 54)
            w.e_2.d(androidx.compose.foundation.layout.d_2.d(base, 4f), composerImpl)
            val rowModifier = androidx.compose.foundation.layout.d_2.c(base, 1.0F)
            val rowPolicy = j1_2.a(w.k_2.a, rowAlignment, composerImpl, 48)
            val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val rowLocals = composerImpl.l()
            val rowMaterialized = k1.a_2.c(rowModifier, composerImpl)
            composerImpl.Z()
            if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.j0()
            y0.b_2.z(rowPolicy, setPolicy, composerImpl)
            y0.b_2.z(rowLocals, setLocals, composerImpl)
            if (composerImpl.S || rowKeyHash != composerImpl.K()) {
                a5.r_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            y0.b_2.z(rowMaterialized, setModifier, composerImpl)
            if (!(1.0F > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero")
            }
            // This weighted spacer takes up the free width, so the three buttons line up at the
            // row's trailing edge.
            w.e_2.d(LayoutWeightElement(1.0F, true), composerImpl)
            copyButton.invoke(composerImpl, 6)
            w.e_2.d(androidx.compose.foundation.layout.d_2.m(base, GAP_COPY_SAVE), composerImpl)
            saveButton.invoke(composerImpl, 6)
            w.e_2.d(androidx.compose.foundation.layout.d_2.m(base, gapSaveSpeak), composerImpl)
            speakButton.invoke(composerImpl, 6)
            // These calls close the button row, then the column, then the group for this branch.
            composerImpl.p(true)
            composerImpl.p(true)
            composerImpl.p(false)
        } else {
            composerImpl.W(-1799709307)
            val outerModifier = androidx.compose.foundation.layout.d_2.c(base, 1.0F)
            val arrangement = w.k_2.a
            val outerPolicy = j1_2.a(arrangement, rowAlignment, composerImpl, 48)
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val locals = composerImpl.l()
            val materialized = k1.a_2.c(outerModifier, composerImpl)
            val nodeFactory = j2.j_2.b
            composerImpl.Z()
            if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.j0()
            val setPolicy = j2.j_2.f
            y0.b_2.z(outerPolicy, setPolicy, composerImpl)
            val setLocals = j2.j_2.e
            y0.b_2.z(locals, setLocals, composerImpl)
            val setKeyHash = j2.j_2.g
            if (composerImpl.S || keyHash != composerImpl.K()) {
                a5.r_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = j2.j_2.d
            y0.b_2.z(materialized, setModifier, composerImpl)
            if (!(1.0F > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero")
            }
            // The inner row takes weight 1 with fill true, so it gets all the width left after
            // save and speak.
            val weightElement = LayoutWeightElement(1.0F, true)
            val innerPolicy = j1_2.a(arrangement, rowAlignment, composerImpl, 48)
            val innerKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val innerLocals = composerImpl.l()
            val innerMaterialized = k1.a_2.c(weightElement, composerImpl)
            composerImpl.Z()
            if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.j0()
            y0.b_2.z(innerPolicy, setPolicy, composerImpl)
            y0.b_2.z(innerLocals, setLocals, composerImpl)
            if (composerImpl.S || innerKeyHash != composerImpl.K()) {
                a5.r_2.v(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            y0.b_2.z(innerMaterialized, setModifier, composerImpl)
            if (!(1.0F > 0.0)) {
                x.a_2.a("invalid weight; must be greater than zero")
            }
            // The word takes weight 1 without fill, so the copy button sits right after the text
            // instead of at the far edge.
            wordContent.invoke(LayoutWeightElement(1.0F, false), composerImpl, 48)
            w.e_2.d(androidx.compose.foundation.layout.d_2.m(base, gapWordCopy), composerImpl)
            copyButton.invoke(composerImpl, 6)
            // Closing the inner row here leaves save and speak outside it, at a fixed size on the
            // outer row, with no spacer between copy and save.
            composerImpl.p(true)
            saveButton.invoke(composerImpl, 6)
            w.e_2.d(androidx.compose.foundation.layout.d_2.m(base, gapSaveSpeak), composerImpl)
            speakButton.invoke(composerImpl, 6)
            composerImpl.p(true)
            composerImpl.p(false)
        }
    } else {
        composerImpl.Q()
    }
    return Unit
}
