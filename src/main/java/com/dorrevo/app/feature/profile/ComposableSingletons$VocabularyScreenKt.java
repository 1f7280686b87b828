/*
 * Holds fixed content for the vocabulary screen: a back icon, a search field hint and an All
 * courses label. Each body takes only a composer and changed flags and is wrapped once in a static
 * RestartableLambda. Each is reachable by a getLambda accessor or a public static entry point.
 * Each emits its content only when shouldExecute returns true and otherwise skips its group.
 */
package com.dorrevo.app.feature.profile;

import app.ui.callbacks.SlotContentLambda;

import androidx.compose.foundation.layout.d_2;

import c9.Unit;

import g1.RestartableLambda;

import k1.EmptyModifier;

import q9.ComposeLambda2;

import t9.NavIcons;

import u0.FilterState;
import u0.IconViews;
import u0.TextViews;
import u0.ThemeLocals;

import y0.Composer;
import y0.ComposerCore;

public final class ComposableSingletons$VocabularyScreenKt {
    public static final ComposableSingletons$VocabularyScreenKt INSTANCE = new ComposableSingletons$VocabularyScreenKt();
    /**
     * Wrappers are created once at class load and shared; the trailing int is the key repeated in
     * the accessor names.
     */
    private static ComposeLambda2 backButtonLambda = new RestartableLambda(new SlotContentLambda(22), false, 602628463);
    private static ComposeLambda2 searchHintTextLambda = new RestartableLambda(new SlotContentLambda(23), false, 52878819);
    private static ComposeLambda2 allCoursesTextLambda = new RestartableLambda(new SlotContentLambda(24), false, -797124000);

    // Public entry points for the private lambda bodies below.
    public static Unit allCoursesTextContent(Composer composer, int changed) {
        return allCoursesTextLambda$lambda$24(composer, changed);
    }

    public static Unit backButtonContent(Composer composer, int changed) {
        return backButtonLambda$lambda$20(composer, changed);
    }

    public static Unit searchHintTextContent(Composer composer, int changed) {
        return searchHintTextLambda$lambda$22(composer, changed);
    }

    public final ComposeLambda2 getLambda$602628463$app_storeRelease() {
        return backButtonLambda;
    }

    /**
     * Back icon: NavIcons.back() drawn with content description 返回 (Back) and a modifier from
     * d_2.i applied to EmptyModifier with 30. It is tinted with contentColor from the themed
     * FilterState, which is looked up only on the execute path.
     */
    private static final Unit backButtonLambda$lambda$20(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            IconViews.icon(NavIcons.back(), "返回", d_2.i(EmptyModifier.INSTANCE, 30), ((FilterState) composerCore.consume(ThemeLocals.localFilterState)).contentColor, composer, 432, 0);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda2 getLambda$52878819$app_storeRelease() {
        return searchHintTextLambda;
    }

    /**
     * Search field hint: 搜索词或释义 (search a word or its definition).
     */
    private static final Unit searchHintTextLambda$lambda$22(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextViews.text("搜索词或释义", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposeLambda2 getLambda$_797124000$app_storeRelease() {
        return allCoursesTextLambda;
    }

    /**
     * All courses (全部课程) label.
     */
    private static final Unit allCoursesTextLambda$lambda$24(Composer composer, int changed) {
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextViews.text("全部课程", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            composerCore.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
