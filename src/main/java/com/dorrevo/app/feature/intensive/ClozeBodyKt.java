/*
 * Renders the cloze study screen: a chip row for original-audio playback and hint tier, then a
 * lazy list with one item per sentence, in which words are cut out as tappable blanks. ClozeBody
 * masks every sentence's English text with the current tier's percentage and finds the first
 * blank. It passes the masked token lists, that first-blank pair and the callbacks into the list
 * block. Each SentenceItem takes the tokens at its own index and calls ClozeLine; clozeLineContent
 * turns a token list into separate word texts and Row groups holding a Blank and its Punct pieces.
 * Revealed answers live in the state as ClozeKey(sentence, ordinal) entries, and taps only report
 * outward through onToggleBlank, onTapSentence and onTier. The public invoke methods near the end
 * forward to the private bodies, and every restart path ORs bit 0 into the flags so the body runs
 * again.
 */
package com.dorrevo.app.feature.intensive;

import android.graphics.DashPathEffect;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.AndroidPathEffect;
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextStyle;

import bridge.BlankToggleLambda;
import app.intensive.bridge.ClozeStudyLambda;
import app.intensive.bridge.ControlsLambda;
import app.intensive.bridge.IntensiveDetailLambda;

import callbacks.HintTierCallback;

import chips.ChipRowContent;

import colors.Colors;

import content.ClozeBodyContent;

import fonts.TextWeight;

import glue.BlankDrawLambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import lambdacore.ComposableLambdas;
import lambdacore.TrackedLambda;

import layoutcore.Arrangements;

import lazycore.LazyColumns;

import material.Palette;
import material.PaletteLocals;
import material.Texts;
import material.TypeScale;
import material.TypeScaleLocals;

import nodes.KeyHashSetter;
import nodes.NodeConstructor;
import nodes.NodeSetters;

import nodeupdates.KeyHashUpdates;

import restore.PunctRestoreLambda;

import runtimecore.ComposeUpdates;

import semanticprops.SemanticsValues;

import textunits.TextUnits;

import uicore.Alignments;
import uicore.ModifierMaterializer;

import unitvalues.TextUnitValues;

import app.wrappers.TextContentLambda;

/**
 * Main scrolling body of the cloze mode. It lays out:
 *
 *   1. a row of chips: [▶/■ 原版 toggle] [提示 tier selector chips];
 *   2. a list of sentences; each sentence is a FlowRow so the cloze blanks
 *      sit inline with the surrounding plain text.
 *
 * The mask comes from {@link ClozeText#mask}. Each blank is a
 * {@link ClozeText.Token.Blank}; tapping it toggles the answer for that key.
 */
public abstract class ClozeBodyKt {

    /**
     * Shared pattern that clozeLineContent uses to split plain token text into single words; it is
     * built once for the class rather than on every composition.
     */
    private static final Regex WHITESPACE = new Regex("\\s+");

    /**
     * Emits one blank as a Box with a minimum width of 40 that holds a single text. The text is
     * the answer in the accent color when revealed, a fixed placeholder in the subdued color when
     * hinted but not revealed, and otherwise the answer in Colors.hiddenBlank. A dashed accent
     * underline is drawn behind the text, and tapping the box calls onClick.
     */
    private static final void Blank(String word, boolean revealed, boolean hinted, Function0 onClick,
            Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1432551594);
        int changed;
        // Each parameter owns a 3-bit field in the flags: word at bits 1-3, revealed at 4-6,
        // hinted at 7-9, onClick at 10-12. When the caller left a field at zero, it is filled from
        // the slot table: the upper value (4, 32, 256, 2048) means changed and the lower one (2,
        // 16, 128, 1024) means unchanged.
        if ((i & 6) == 0) {
            changed = (composerImpl.changed(word) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 0x30) == 0) {
            changed |= composerImpl.changed(revealed) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            changed |= composerImpl.changed(hinted) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            changed |= composerImpl.changedInstance(onClick) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 plus the low bit of each field. When all four parameters report
        // unchanged, the masked value is 2|16|128|1024 = 1170 and the body is skipped, unless bit
        // 0 (set by the restart path) forces it to run.
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x493) != 1170)) {
            ProvidableCompositionLocal paletteLocal = PaletteLocals.local;
            long accent = ((Palette) composerImpl.consume(paletteLocal)).accent;
            // The remembered value still equals the empty sentinel only on the first composition.
            // The dash effect is therefore created once (6-pixel dashes with 6-pixel gaps, phase
            // 0) and then reused, which keeps the changedInstance check further down from
            // rebuilding the draw block each time.
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // Dashed underline drawn under each blank.
                AndroidPathEffect dashed = new AndroidPathEffect(new DashPathEffect(new float[]{6.0F, 6.0F}, 0.0F));
                composerImpl.updateRememberedValue(dashed);
                remembered = dashed;
            }
            PathEffect dashEffect = (PathEffect) remembered;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier sized = SizeKt.widthIn$default(modifierCompanion, 40, 0.0F, 2);
            // Only an explicit changed value (32) in the revealed field counts here, so the
            // semantics block is rebuilt when revealed flips and is otherwise reused from the
            // slot.
            int revealedChanged = (changed & 0x70) == 32 ? 1 : 0;
            Object semanticsBlock = composerImpl.rememberedValue();
            if (revealedChanged != 0 || semanticsBlock == empty) {
                semanticsBlock = new ControlsLambda(0, revealed);
                composerImpl.updateRememberedValue(semanticsBlock);
            }
            // The semantics block is attached inside the clickable, and the click label switches
            // between two fixed strings depending on revealed. Both modifiers sit on the Box, so
            // the whole 40-minimum area responds to taps, not just the text.
            Modifier clickable = ClickableKt.clickable$default(
                    SemanticsModifierKt.semantics(sized, false, (Function1) semanticsBlock), false,
                    revealed ? "收回答案" : "看答案", null, onClick, 13);
            // From here to end(true) the Box layout node is emitted inline. The order is start
            // node, create or reuse it, then set measure policy, composition locals, key hash and
            // modifier; end(true) after the text closes the node.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.blankBox, false);
            int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(clickable, composerImpl);
            NodeConstructor constructor = NodeSetters.constructor;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeUpdates.set(measurePolicy, NodeSetters.setMeasurePolicy, composerImpl);
            ComposeUpdates.set(localMap, NodeSetters.setCompositionLocals, composerImpl);
            KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
            // The key hash is written only for a newly inserted node or when the stored hash
            // differs, which avoids a redundant update on each recomposition.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                KeyHashUpdates.update(keyHash, composerImpl, keyHash, keyHashSetter);
            }
            ComposeUpdates.set(materialized, NodeSetters.setModifier, composerImpl);
            // The placeholder replaces the word only while hinted and still hidden. Once revealed,
            // the real word shows even if this blank is also the hinted one.
            String shown = hinted && !revealed ? "点击" : word;
            long fontSize = IntensiveLyricsKt.getBODY_SP();
            long bodySp = IntensiveLyricsKt.getBODY_SP();
            TextUnits.checkArithmetic(bodySp);
            // Line height is 1.35 times the body size, and the 0xff00000000 mask keeps the
            // unit-type bits of the packed size. For example, a 16 sp body gives 21.6 sp.
            long lineHeight = TextUnits.pack(TextUnitValues.value(bodySp) * 1.35F, bodySp & 0xff00000000L);
            TextWeight weight = TextWeight.body;
            // Answer color: revealed, hinted, or hidden while the blank is closed.
            long color;
            // Each branch gets its own replace group so that switching between revealed, hinted
            // and hidden swaps one group cleanly instead of misaligning slots. The hidden branch
            // opens and closes an empty group and reads no palette value.
            if (revealed) {
                composerImpl.startReplaceGroup(-723760180);
                color = ((Palette) composerImpl.consume(paletteLocal)).accent;
                composerImpl.end(false);
            } else if (hinted) {
                composerImpl.startReplaceGroup(-723758284);
                color = ((Palette) composerImpl.consume(paletteLocal)).subdued;
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-723756785);
                composerImpl.end(false);
                color = Colors.hiddenBlank;
            }
            // The draw block captures the accent color and the cached dash effect, and it is
            // rebuilt only when either one changes. The underline therefore always uses the accent
            // color, whatever the answer color is.
            boolean drawChanged = composerImpl.changed(accent) | composerImpl.changedInstance(dashEffect);
            Object drawBlock = composerImpl.rememberedValue();
            if (drawChanged || drawBlock == empty) {
                drawBlock = new BlankDrawLambda(accent, dashEffect);
                composerImpl.updateRememberedValue(drawBlock);
            }
            // drawBehind is placed on a fresh modifier given to the text itself, not on the Box,
            // so the underline spans the text's measured size.
            Texts.text(shown, DrawModifierKt.drawBehind(modifierCompanion, (Function1) drawBlock), color, fontSize,
                    null, weight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composerImpl, 199680, 0,
                    130000);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // On invalidation the stored lambda re-invokes this function with the same four arguments
        // and the original flags; no restart scope is registered when endRestartGroup returns
        // null.
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new TextContentLambda(word, revealed, hinted, onClick, i));
        }
    }

    /**
     * Adds the fixed content description only while the blank is hidden; a revealed blank leaves
     * the semantics receiver untouched.
     */
    private static final Unit blankSemantics(boolean revealed, SemanticsPropertyReceiver $this$semantics) {
        Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
        if (!revealed) {
            SemanticsValues.setDescription("空格", $this$semantics);
        }
        return Unit.INSTANCE;
    }

    /**
     * The packed draw size keeps the width's float bits in the high 32 bits and the height's in
     * the low 32. The line sits 1.5 dp above the bottom and runs from x = 0 to the full width. For
     * example, with a height of 30 px at density 2, y = 27, and the stroke is 2.5 dp = 5 px wide
     * and dashed by pathEffect.
     */
    private static final Unit blankUnderline(long accent, PathEffect pathEffect, DrawScope $this$drawBehind) {
        Intrinsics.checkNotNullParameter($this$drawBehind, "$this$drawBehind");
        final float y = Float.intBitsToFloat((int) ($this$drawBehind.getSize() & 0xffffffffL))
                - $this$drawBehind.toPx((float) 1.5);
        // Packs Offset(0, y) the same way: the x bits go in the high word and the y bits in the
        // low word, masked so a negative y cannot spill sign bits into x.
        final long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        final long end = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) ($this$drawBehind.getSize() >> 32))) << 32
                | 0xffffffffL & Float.floatToRawIntBits(y);
        DrawScope.drawLine$default($this$drawBehind, accent, start, end, $this$drawBehind.toPx((float) 2.5), 0,
                pathEffect, 464);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for Blank: ORing bit 0 into the saved flags makes shouldExecute run the body
     * again even if every parameter still reports unchanged.
     */
    private static final Unit blankWrapper(String word, boolean revealed, boolean hinted, Function0 onClick,
            int changed, Composer composer, int i) {
        Blank(word, revealed, hinted, onClick, composer, ComposeUpdates.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry point called with a ColumnScope receiver. It emits the chip row, derives the masked
     * token lists and the first-blank pair, and hands both to a weighted lazy list. The six
     * parameters use flag fields at bits 1, 4, 7, 10, 13 and 16; onToggleBlank sits at bits 13-15
     * (16384 changed) and onTapSentence at bits 16-18 (131072 changed).
     */
    public static final void ClozeBody(ColumnScope scope, IntensiveUiState state, Function1 onTier,
            Function0 onToggleOriginal, Function2 onToggleBlank, Function1 onTapSentence, Composer composer, int i) {
        int changed = i;
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onTier, "onTier");
        Intrinsics.checkNotNullParameter(onToggleOriginal, "onToggleOriginal");
        Intrinsics.checkNotNullParameter(onToggleBlank, "onToggleBlank");
        Intrinsics.checkNotNullParameter(onTapSentence, "onTapSentence");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2122434214);
        if ((i & 6) == 0) {
            changed = (composerImpl.changed(scope) ? 4 : 2) | i;
        }
        if ((i & 0x30) == 0) {
            changed |= composerImpl.changedInstance(state) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            changed |= composerImpl.changedInstance(onTier) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            changed |= composerImpl.changedInstance(onToggleOriginal) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            changed |= composerImpl.changedInstance(onToggleBlank) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            changed |= composerImpl.changedInstance(onTapSentence) ? 131072 : 65536;
        }
        boolean notChanged = false;
        // 0x12493 and 74898 (0x12492) apply the same skip rule as Blank across six fields: the
        // body is skipped only when all six report unchanged and bit 0 is clear.
        if (composerImpl.shouldExecute(changed & 1, (0x12493 & changed) != 74898)) {
            // The header FlowRow fills the width and uses headerArrangement with 4 spacing between
            // lines. Its content lambda is built from the state and the two chip callbacks and is
            // remembered under a fixed key.
            FlowLayoutKt.FlowRow(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), Arrangements.headerArrangement,
                    Arrangements.spacedBy(4), null, 0, 0,
                    ComposableLambdas.remember(-152438315, new ChipRowContent(state, onToggleOriginal, onTier, 1),
                            composerImpl),
                    composerImpl, 1573302, 56);
            List<SentenceRow> sentences = state.getSentences();
            ClozeText.HintTier hintTier = state.getHintTier();
            // Masking reruns only when the sentence list or the tier's ordinal changes, so
            // revealing answers or other state changes keep the same blanks. The ordinal is
            // compared instead of the enum object.
            boolean tokensChanged = composerImpl.changed(sentences) | composerImpl.changed(hintTier.ordinal());
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (tokensChanged || remembered == empty) {
                Iterable rows = state.getSentences();
                // Builds a list parallel to the sentences: element i holds the masked tokens of
                // sentence i, made from its English text, the tier's mask percentage and i itself.
                // SentenceItem later reads tokens.get(index), which relies on this shared
                // ordering.
                ArrayList masked = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                remembered = masked;
                int index = 0;
                for (Object item : rows) {
                    int next = index + 1;
                    // A negative index means the counter wrapped around past the largest int; the
                    // loop then throws instead of masking with a bad index.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    SentenceRow row = (SentenceRow) item;
                    masked.add(ClozeText.INSTANCE.mask(row.getEn(), state.getHintTier().getMaskPercent(), index));
                    index = next;
                }
                composerImpl.updateRememberedValue(remembered);
            }
            List tokens = (List) remembered;
            // Computes the first-blank pair over all token lists and recomputes it only when the
            // token list changes. SentenceItem reads its first element as a sentence index and its
            // second as an ordinal within that sentence, and treats null as no hint.
            boolean tokensKeyChanged = composerImpl.changed(tokens);
            Object firstBlank = composerImpl.rememberedValue();
            if (tokensKeyChanged || firstBlank == empty) {
                firstBlank = ClozeText.INSTANCE.firstBlankOf(tokens);
                composerImpl.updateRememberedValue(firstBlank);
            }
            Pair hint = (Pair) firstBlank;
            // A weight of 1 lets the list take all the column height left under the chip row,
            // which the lazy list needs in order to scroll within a bounded height.
            Modifier weighted = ColumnScope.weight(scope, 1.0F);
            Arrangement.HorizontalOrVertical spacing = Arrangements.spacedBy(10);
            // The list block is rebuilt when onTapSentence's field reports changed, when the
            // state, tokens or hint differ, or when onToggleBlank's field reports changed. onTier
            // and onToggleOriginal are left out because the list block does not capture them.
            boolean contentChanged = (0x70000 & changed) == 131072 | composerImpl.changedInstance(state)
                    | composerImpl.changedInstance(tokens) | composerImpl.changed(hint)
                    | ((0xe000 & changed) == 16384 ? true : notChanged);
            Object listBlock = composerImpl.rememberedValue();
            if (contentChanged || listBlock == empty) {
                ClozeBodyContent clozeBodyContent = new ClozeBodyContent(state, onTapSentence, tokens, hint,
                        onToggleBlank, 2);
                composerImpl.updateRememberedValue(clozeBodyContent);
                listBlock = clozeBodyContent;
            }
            // The list uses the weighted modifier, the cached content block and a spacing of 10
            // between sentence items.
            LazyColumns.lazyColumn(24576, 494, null, weighted, null, (Function1) listBlock, null, spacing, null, null,
                    composerImpl, false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda keeps the original flags i, and invokeClozeBodyRestart adds bit 0
            // before calling ClozeBody again.
            restartScope.updateScope((composer1, changed1) -> invokeClozeBodyRestart(scope, state, onTier,
                    onToggleOriginal, onToggleBlank, onTapSentence, i, (Composer) composer1, (Integer) changed1));
        }
    }

    /**
     * Content of the header FlowRow. First comes the playback chip, whose symbol and selected
     * state follow getOriginalLooping. Then a Row holds a subdued label followed by one chip per
     * HintTier in declaration order, and a chip is selected when its tier equals the current one.
     */
    private static final Unit hintRowContent(IntensiveUiState state, Function0 onToggleOriginal, Function1 onTier,
            FlowRowScope $this$FlowRow, Composer composer, int i) {
        Intrinsics.checkNotNullParameter($this$FlowRow, "$this$FlowRow");
        boolean shouldRun = (i & 0x11) != 16;
        int forceFlag = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
            // The label switches between the stop and play symbols on the same flag that sets the
            // selected state, so the text and the highlight always agree.
            IntensiveControlsKt.TmChip(state.getOriginalLooping() ? "■ 原版" : "▶ 原版",
                    state.getOriginalLooping(), false, onToggleOriginal, composerImpl, 0, 4);
            Alignment.Vertical rowAlignment = Alignments.chipRow;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangements.rowArrangement, rowAlignment,
                    composerImpl, 48);
            int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(Modifier.Companion, composerImpl);
            NodeConstructor constructor = NodeSetters.constructor;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeUpdates.set(measurePolicy, NodeSetters.setMeasurePolicy, composerImpl);
            ComposeUpdates.set(localMap, NodeSetters.setCompositionLocals, composerImpl);
            KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                KeyHashUpdates.update(keyHash, composerImpl, keyHash, keyHashSetter);
            }
            ComposeUpdates.set(materialized, NodeSetters.setModifier, composerImpl);
            TextStyle labelStyle = ((TypeScale) composerImpl.consume(TypeScaleLocals.local)).label;
            Texts.text("提示 ", null, ((Palette) composerImpl.consume(PaletteLocals.local)).subdued, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 6, 0, 65530);
            // The loop runs inside its own replace group because the number of emitted chips
            // equals the tier count, and wrapping it keeps the following slots aligned.
            composerImpl.startReplaceGroup(466110585);
            for (ClozeText.HintTier tier : (Iterable<ClozeText.HintTier>) ClozeText.HintTier.getEntries()) {
                String label = tier.getLabel();
                boolean selected = tier == state.getHintTier();
                // Each chip's click callback is cached per tier and rebuilt only when onTier or
                // that tier's ordinal changes, so the chips are not given new lambdas on each
                // recomposition.
                boolean tierChanged = composerImpl.changed(onTier) | composerImpl.changed(tier.ordinal());
                Object onClick = composerImpl.rememberedValue();
                if (tierChanged || onClick == Composer.Companion.getEmpty()) {
                    onClick = new HintTierCallback(8, onTier, tier);
                    composerImpl.updateRememberedValue(onClick);
                }
                IntensiveControlsKt.TmChip(label, selected, true, (Function0) onClick, composerImpl, 384, 0);
            }
            // Closes the loop group first, then the Row node (end with true), which matches the
            // startReusableNode earlier.
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the tapped tier to the caller; choosing a tier does not change any state here.
     */
    private static final Unit invokeTier(Function1 onTier, ClozeText.HintTier tier) {
        onTier.invoke(tier);
        return Unit.INSTANCE;
    }

    /**
     * Registers one lazy item for each sentence, with a null key, so items are identified by
     * position. The item content gets the sentence list, the callbacks, the state, the parallel
     * token lists and the first-blank pair. The count comes from the state's current sentence
     * list, the same list the tokens were masked from.
     */
    private static final Unit sentenceListContent(IntensiveUiState state, Function1 onTapSentence, List tokens,
            Pair hint, Function2 onToggleBlank, LazyListScope $this$LazyColumn) {
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        List<SentenceRow> sentences = state.getSentences();
        int size = sentences.size();
        SentenceContentType contentType = new SentenceContentType(sentences);
        SentenceItem item = new SentenceItem(sentences, onTapSentence, state, tokens, hint, onToggleBlank);
        TrackedLambda itemContent = new TrackedLambda(item, true, 2039820996);
        ((LazyListIntervalContent) $this$LazyColumn).items(size, null, contentType, itemContent);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ClozeBody; setting bit 0 forces the body to run again with the captured
     * arguments.
     */
    private static final Unit clozeBodyWrapper(ColumnScope scope, IntensiveUiState state, Function1 onTier,
            Function0 onToggleOriginal, Function2 onToggleBlank, Function1 onTapSentence, int changed,
            Composer composer, int i) {
        ClozeBody(scope, state, onTier, onToggleOriginal, onToggleBlank, onTapSentence, composer,
                ComposeUpdates.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Lays out one masked sentence in a FlowRow with 5 horizontal and 10 vertical spacing, so
     * words and blanks wrap like text. selectedBlankIdxInSentence is null unless the hinted blank
     * belongs to this sentence. The five flag fields occupy bits 1 to 15.
     */
    static final void ClozeLine(List<? extends ClozeText.Token> tokens, int sentenceIdx, Set<ClozeKey> revealed,
            Integer selectedBlankIdxInSentence, Function2 onToggleBlank, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1508080236);
        int changed;
        if ((i & 6) == 0) {
            changed = (composerImpl.changedInstance(tokens) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 0x30) == 0) {
            changed |= composerImpl.changed(sentenceIdx) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            changed |= composerImpl.changedInstance(revealed) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            changed |= composerImpl.changed(selectedBlankIdxInSentence) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            changed |= composerImpl.changedInstance(onToggleBlank) ? 16384 : 8192;
        }
        // 0x2493 and 9362 (0x2492) apply the skip rule to the five fields: the body is skipped
        // only when all five are unchanged and nothing forces a run.
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x2493) != 9362)) {
            FlowLayoutKt.FlowRow(null, Arrangements.spacedBy(5), Arrangements.spacedBy(10), null, 0, 0,
                    ComposableLambdas.remember(1703097511, new ClozeStudyLambda(tokens, revealed, sentenceIdx,
                            selectedBlankIdxInSentence, onToggleBlank), composerImpl),
                    composerImpl, 1573296, 57);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new IntensiveDetailLambda(tokens, sentenceIdx, revealed,
                    selectedBlankIdxInSentence, onToggleBlank, i));
        }
    }

    /**
     * Walks the tokens in order. A plain token becomes one text per word so the flow can wrap
     * between any two words. A blank becomes a Row of lead punctuation, the Blank and tail
     * punctuation, so the punctuation never wraps away from its blank.
     */
    private static final Unit clozeLineContent(List tokens, Set revealed, int sentenceIdx,
            Integer selectedBlankIdxInSentence, Function2 onToggleBlank, FlowRowScope $this$FlowRow,
            Composer composer, int i) {
        Intrinsics.checkNotNullParameter($this$FlowRow, "$this$FlowRow");
        boolean shouldRun = (i & 0x11) != 16;
        int forceFlag = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
            for (ClozeText.Token token : (List<ClozeText.Token>) tokens) {
                if (token instanceof ClozeText.Token.Plain) {
                    composerImpl.startReplaceGroup(-622826897);
                    String text = ((ClozeText.Token.Plain) token).getText();
                    Intrinsics.checkNotNullParameter(text, "input");
                    // Split on whitespace so the FlowRow can wrap between words.
                    Matcher matcher = WHITESPACE.toPattern().matcher(text);
                    Iterable parts;
                    // Text with no whitespace becomes a one-element list. If that text is empty or
                    // blank, the filter below drops it and nothing is emitted.
                    if (!matcher.find()) {
                        parts = CollectionsKt.listOf(text.toString());
                    } else {
                        ArrayList pieces = new ArrayList<>(10);
                        int start = 0;
                        do {
                            pieces.add(text.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        pieces.add(text.subSequence(start, text.length()).toString());
                        parts = pieces;
                    }
                    ArrayList words = new ArrayList<>();
                    for (Object part : parts) {
                        if (!StringsKt.isBlank((String) part)) {
                            words.add(part);
                        }
                    }
                    int size = words.size();
                    for (int index = 0; index < size; index++) {
                        String word = (String) words.get(index);
                        long fontSize = IntensiveLyricsKt.getBODY_SP();
                        long bodySp = IntensiveLyricsKt.getBODY_SP();
                        TextUnits.checkArithmetic(bodySp);
                        long lineHeight = TextUnits.pack(TextUnitValues.value(bodySp) * 1.35F,
                                bodySp & 0xff00000000L);
                        TextWeight weight = TextWeight.body;
                        Texts.text(word, null, ((Palette) composerImpl.consume(PaletteLocals.local)).content,
                                fontSize, null, weight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null,
                                composerImpl, 199680, 0, 130002);
                    }
                    composerImpl.end(false);
                    continue;
                }
                // Any token type other than Plain or Blank closes its own group and then throws,
                // so an unknown subtype fails loudly instead of being skipped.
                if (!(token instanceof ClozeText.Token.Blank)) {
                    composerImpl.startReplaceGroup(1365376779);
                    composerImpl.end(false);
                    throw new NoWhenBranchMatchedException();
                }
                composerImpl.startReplaceGroup(1365399519);
                Alignment.Vertical rowAlignment = Alignments.blankRow;
                MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangements.rowArrangement, rowAlignment,
                        composerImpl, 48);
                int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = ModifierMaterializer.materialize(Modifier.Companion, composerImpl);
                NodeConstructor constructor = NodeSetters.constructor;
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdates.set(measurePolicy, NodeSetters.setMeasurePolicy, composerImpl);
                ComposeUpdates.set(localMap, NodeSetters.setCompositionLocals, composerImpl);
                KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    KeyHashUpdates.update(keyHash, composerImpl, keyHash, keyHashSetter);
                }
                ComposeUpdates.set(materialized, NodeSetters.setModifier, composerImpl);
                ClozeText.Token.Blank blank = (ClozeText.Token.Blank) token;
                // Lead punctuation is emitted only when present. The empty case opens a group with
                // a shared key so the slot structure stays the same either way.
                if (blank.getLead().length() > 0) {
                    composerImpl.startReplaceGroup(583715249);
                    Punct(blank.getLead(), composerImpl, 0);
                } else {
                    composerImpl.startReplaceGroup(907962210);
                }
                composerImpl.end(false);
                String answer = blank.getAnswer();
                // Revealed is looked up by value as ClozeKey(sentence index, blank ordinal), so it
                // depends on ClozeKey equality and on the ordinal staying the same between
                // maskings.
                boolean isRevealed = revealed.contains(new ClozeKey(sentenceIdx, blank.getOrdinal()));
                int ordinal = blank.getOrdinal();
                // Only the blank whose ordinal matches the hinted index shows the placeholder; a
                // null index hints none in this sentence.
                boolean isHinted = selectedBlankIdxInSentence != null
                        && ordinal == selectedBlankIdxInSentence.intValue();
                // The toggle callback is cached and rebuilt when onToggleBlank, the sentence index
                // or the token instance changes, so each Blank keeps a stable onClick.
                boolean toggleChanged = composerImpl.changed(onToggleBlank) | composerImpl.changed(sentenceIdx);
                boolean blankChanged = composerImpl.changedInstance(token) | toggleChanged;
                Object onClick = composerImpl.rememberedValue();
                if (blankChanged || onClick == Composer.Companion.getEmpty()) {
                    onClick = new BlankToggleLambda(onToggleBlank, sentenceIdx, blank);
                    composerImpl.updateRememberedValue(onClick);
                }
                // Flags of 0 make Blank compare every argument against its own slots.
                Blank(answer, isRevealed, isHinted, (Function0) onClick, composerImpl, 0);
                if (blank.getTail().length() > 0) {
                    composerImpl.startReplaceGroup(583727377);
                    Punct(blank.getTail(), composerImpl, 0);
                } else {
                    composerImpl.startReplaceGroup(907962210);
                }
                // Closes, in order, the tail group, the Row node (end with true) and the replace
                // group of the Blank branch.
                composerImpl.end(false);
                composerImpl.end(true);
                composerImpl.end(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reports the sentence index and the blank's ordinal; the cast requires the token to be a
     * Blank.
     */
    private static final Unit toggleBlank(Function2 onToggleBlank, int sentenceIdx, ClozeText.Token token) {
        onToggleBlank.invoke(sentenceIdx, ((ClozeText.Token.Blank) token).getOrdinal());
        return Unit.INSTANCE;
    }

    private static final Unit clozeLineArgs(List tokens, int sentenceIdx, Set revealed,
            Integer selectedBlankIdxInSentence, Function2 onToggleBlank, int changed, Composer composer, int i) {
        ClozeLine(tokens, sentenceIdx, revealed, selectedBlankIdxInSentence, onToggleBlank, composer,
                ComposeUpdates.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a punctuation fragment next to a blank in the body size, the content color and a line
     * height of 1.35 times the body size, the same metrics as plain words, so it lines up with
     * them.
     */
    private static final void Punct(String text, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(866151936);
        int changed;
        if ((i & 6) == 0) {
            changed = i | (composerImpl.changed(text) ? 4 : 2);
        } else {
            changed = i;
        }
        // Punct has a single field at bits 1-3, so (changed & 3) == 2 means the text is unchanged
        // and not forced, and the body is skipped.
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            long fontSize = IntensiveLyricsKt.getBODY_SP();
            long bodySp = IntensiveLyricsKt.getBODY_SP();
            TextUnits.checkArithmetic(bodySp);
            long lineHeight = TextUnits.pack(TextUnitValues.value(bodySp) * 1.35F, 0xff00000000L & bodySp);
            TextWeight weight = TextWeight.body;
            // changed & 0xe passes the text's own flag field on to the text call, so an unchanged
            // fragment is not compared a second time.
            Texts.text(text, null, ((Palette) composerImpl.consume(PaletteLocals.local)).content, fontSize, null,
                    weight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composerImpl,
                    changed & 0xe | 0x30c00, 0, 130002);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // Restart keeps the original flags, and punctWrapper adds bit 0 when the scope runs
            // again.
            restartScope.updateScope(new PunctRestoreLambda(text, i, 1));
        }
    }

    private static final Unit punctWrapper(String text, int changed, Composer composer, int i) {
        Punct(text, composer, ComposeUpdates.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    // Entry points used by the lambda classes.

    public static final Unit invokePunct(String text, int changed, Composer composer, int i) {
        // The static entries below let lambda objects defined elsewhere reach the private bodies;
        // each one forwards its arguments unchanged.
        return punctWrapper(text, changed, composer, i);
    }

    public static final Unit invokeTierSelect(Function1 onTier, ClozeText.HintTier tier) {
        return invokeTier(onTier, tier);
    }

    /**
     * Entry used for the drawBehind block; the accent color and path effect captured there come
     * straight from Blank.
     */
    public static final Unit drawBlankUnderline(long accent, PathEffect pathEffect, DrawScope $this$drawBehind) {
        return blankUnderline(accent, pathEffect, $this$drawBehind);
    }

    public static Unit invokeClozeLineContent(List tokens, Set revealed, int sentenceIdx,
            Integer selectedBlankIdxInSentence, Function2 onToggleBlank, FlowRowScope rowScope, Composer composer,
            int i) {
        // Body of each ClozeLine FlowRow, reached with the row scope and the flags of the current
        // composer.
        return clozeLineContent(tokens, revealed, sentenceIdx, selectedBlankIdxInSentence, onToggleBlank, rowScope,
                composer, i);
    }

    public static Unit invokeClozeLineRestart(List tokens, int sentenceIdx, Set revealed,
            Integer selectedBlankIdxInSentence, Function2 onToggleBlank, int changed, Composer composer, int i) {
        // Restart entry for ClozeLine; clozeLineArgs ORs bit 0 into the saved flags.
        return clozeLineArgs(tokens, sentenceIdx, revealed, selectedBlankIdxInSentence, onToggleBlank, changed,
                composer, i);
    }

    public static Unit rowContent(IntensiveUiState state, Function0 onToggle, Function1 onSelect,
                                  FlowRowScope scope, Composer composer, int i) {
        // Body of the header chip row; onToggle receives the playback chip's tap and onSelect the
        // chosen hint tier.
        return hintRowContent(state, onToggle, onSelect, scope, composer, i);
    }

    public static Unit invokeBlankSemantics(boolean revealed, SemanticsPropertyReceiver receiver) {
        return blankSemantics(revealed, receiver);
    }

    public static Unit invokeSentenceList(IntensiveUiState state, Function1 onTapSentence, List tokens, Pair hint,
            Function2 onToggleBlank, LazyListScope lazyScope) {
        // Builds the lazy list items from the parallel token lists and the first-blank pair.
        return sentenceListContent(state, onTapSentence, tokens, hint, onToggleBlank, lazyScope);
    }

    public static Unit invokeToggleBlank(Function2 onToggleBlank, int sentenceIdx, ClozeText.Token.Blank blank) {
        // Bridges a blank's tap to onToggleBlank with that blank's sentence index and ordinal.
        return toggleBlank(onToggleBlank, sentenceIdx, blank);
    }

    public static Unit invokeClozeBodyRestart(ColumnScope scope, IntensiveUiState state, Function1 onTier,
            Function0 onToggleOriginal, Function2 onToggleBlank, Function1 onTapSentence, int changed,
            Composer composer, int i) {
        return clozeBodyWrapper(scope, state, onTier, onToggleOriginal, onToggleBlank, onTapSentence, changed,
                composer, i);
    }

    public static Unit invokeBlankRestart(String word, boolean revealed, boolean hinted, Function0 onClick,
            int changed, Composer composer, int i) {
        // Restart entry for Blank; blankWrapper adds bit 0 so the saved arguments are drawn again.
        return blankWrapper(word, revealed, hinted, onClick, changed, composer, i);
    }

    // Plays the tapped sentence.
    static final class TapSentence implements Function0 {
        /**
         * Captured so every sentence row keeps its own callback and index; SentenceItem rebuilds
         * this object when either of them changes.
         */
        final Function1 onTapSentence;
        final int index;

        public TapSentence(Function1 onTapSentence, int index) {
            this.onTapSentence = onTapSentence;
            this.index = index;
        }

        @Override
        public Object invoke() {
            tap();
            return Unit.INSTANCE;
        }

        public final void tap() {
            // Passes the boxed index to onTapSentence; the callee decides what a tap does.
            onTapSentence.invoke(index);
        }
    }

    // Content type of each sentence item; always null.
    public static final class SentenceContentType implements Function1 {
        /**
         * The sentence list whose size the lazy list uses; it is read here only to check the index
         * bounds.
         */
        final List items;

        public SentenceContentType(List items) {
            this.items = items;
        }

        @Override
        public Object invoke(Object value) {
            return invoke(((Number) value).intValue());
        }

        /**
         * Reading the item makes an out-of-range index throw before the null type is returned, so
         * every valid item shares one content type.
         */
        public final Object invoke(int index) {
            items.get(index);
            return null;
        }
    }

    // One sentence of the list: its cloze line and, when shown, its translation.
    public static final class SentenceItem implements Function4 {
        /**
         * Per-position item content; tokens must run parallel to items, and hint is null or a
         * (sentence index, ordinal) pair.
         */
        final List items;
        final Function1 onTapSentence;
        final IntensiveUiState state;
        final List tokens;
        final Pair hint;
        final Function2 onToggleBlank;

        public SentenceItem(List items, Function1 onTapSentence, IntensiveUiState state, List tokens, Pair hint,
                Function2 onToggleBlank) {
            this.items = items;
            this.onTapSentence = onTapSentence;
            this.state = state;
            this.tokens = tokens;
            this.hint = hint;
            this.onToggleBlank = onToggleBlank;
        }

        @Override
        public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
            invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer,
                    ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
            int dirty;
            // Flags for the item scope (bits 1-3) and the index (bits 4-6) are filled in from the
            // slot table when the caller gave none.
            if ((changed & 6) == 0) {
                dirty = changed | (((ComposerImpl) composer).changed(itemScope) ? 4 : 2);
            } else {
                dirty = changed;
            }
            if ((changed & 0x30) == 0) {
                dirty |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
            }
            // The item body is skipped only when both fields report unchanged and bit 0 is clear.
            boolean shouldRun = (dirty & 0x93) != 146;
            int forceFlag = dirty & 1;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                SentenceRow row = (SentenceRow) items.get(index);
                composerImpl.startReplaceGroup(-1058631327);
                Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                boolean tapChanged = composerImpl.changed(onTapSentence);
                // Keeps the index's three-bit field where it sits, so it can later be handed to
                // ClozeLine as its sentenceIdx field at the same bit position.
                int indexBits = dirty & 0x70;
                // XOR with 0x30 yields a result above 32 only for field values of 0 or 64 and
                // higher, and in those cases the index is compared against the slot. A field of
                // exactly 32 counts as changed, and 16 or 48 are taken as unchanged. A change in
                // onTapSentence also forces a rebuild.
                boolean rememberChanged = ((indexBits ^ 0x30) > 32 && composerImpl.changed(index)
                        || (dirty & 0x30) == 32) | tapChanged;
                Object onClick = composerImpl.rememberedValue();
                if (rememberChanged || onClick == Composer.Companion.getEmpty()) {
                    onClick = new TapSentence(onTapSentence, index);
                    composerImpl.updateRememberedValue(onClick);
                }
                // The whole column, including the Chinese line, is one click target with a fixed
                // accessibility label, so tapping anywhere in the item reports its index.
                Modifier clickable = ClickableKt.clickable$default(fillWidth, false, "听这一句原版", null,
                        (Function0) onClick, 13);
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(2),
                        Alignments.sentenceColumn, composerImpl, 6);
                int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = ModifierMaterializer.materialize(clickable, composerImpl);
                NodeConstructor constructor = NodeSetters.constructor;
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdates.set(measurePolicy, NodeSetters.setMeasurePolicy, composerImpl);
                ComposeUpdates.set(localMap, NodeSetters.setCompositionLocals, composerImpl);
                KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
                if (composerImpl.getInserting()
                        || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    KeyHashUpdates.update(keyHash, composerImpl, keyHash, keyHashSetter);
                }
                ComposeUpdates.set(materialized, NodeSetters.setModifier, composerImpl);
                // The masked English line appears unless the current tier shows only Chinese.
                if (!state.getHintTier().getOnlyChinese()) {
                    composerImpl.startReplaceGroup(2145196855);
                    List lineTokens = (List) tokens.get(index);
                    Set<ClozeKey> revealed = state.getRevealed();
                    Pair selected = hint;
                    Integer selectedOrdinal = null;
                    // The hinted blank only applies to the sentence it belongs to.
                    if (selected != null) {
                        if (((Number) selected.getFirst()).intValue() != index) {
                            selected = null;
                        }
                        if (selected != null) {
                            selectedOrdinal = (Integer) selected.getSecond();
                        }
                    }
                    // Passing indexBits gives ClozeLine the sentenceIdx flag already known here;
                    // the other fields are zero, so ClozeLine compares them itself.
                    ClozeBodyKt.ClozeLine(lineTokens, index, revealed, selectedOrdinal, onToggleBlank, composerImpl,
                            indexBits);
                } else {
                    composerImpl.startReplaceGroup(2140758244);
                }
                composerImpl.end(false);
                // The Chinese line is shown when the tier shows only Chinese or when cnVisible is
                // set, and even then only when the translation is not blank. The empty groups
                // share a single key, so the slot layout does not depend on which case applies.
                if (!state.getHintTier().getOnlyChinese() && !state.getCnVisible()) {
                    composerImpl.startReplaceGroup(2140758244);
                } else {
                    composerImpl.startReplaceGroup(2145638729);
                    if (!StringsKt.isBlank(row.getCn())) {
                        composerImpl.startReplaceGroup(2145707642);
                        String cn = row.getCn();
                        long bodySp = IntensiveLyricsKt.getBODY_SP();
                        TextUnits.checkArithmetic(bodySp);
                        // Translation text uses 0.6 times the body size while keeping its unit
                        // bits; for example, a 16 sp body gives 9.6 sp.
                        long fontSize = TextUnits.pack(TextUnitValues.value(bodySp) * 0.6F, 0xff00000000L & bodySp);
                        Texts.text(cn, null, ((Palette) composerImpl.consume(PaletteLocals.local)).subdued, fontSize,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0,
                                131058);
                    } else {
                        composerImpl.startReplaceGroup(2140758244);
                    }
                    composerImpl.end(false);
                }
                // Closes the translation branch group, the Column node (end with true) and the
                // item's replace group. The return then skips the skipToGroupEnd call meant for
                // the skipped case.
                composerImpl.end(false);
                composerImpl.end(true);
                composerImpl.end(false);
                return;
            }
            // Reached only when the skip check fails, so the previously composed item content is
            // kept unchanged.
            composerImpl.skipToGroupEnd();
        }
    }
}
