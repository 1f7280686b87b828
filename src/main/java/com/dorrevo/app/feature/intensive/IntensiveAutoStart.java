/*
 * Decides which automatic action to start when the study screen shows a state, given the phases
 * already auto-started. Nothing starts while loading, on error, outside the Idle sentence step, or
 * for a phase already in the set. Otherwise Intro starts the intro, Mumble starts a sentence only
 * when starts is non-empty, and the remaining phases never auto-start.
 */
package com.dorrevo.app.feature.intensive;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 *  进入学习页的自动启动决策：{@code s} = 当前界面状态。
 *  每个阶段只自动开始一次（{@code already} 中的阶段不再自动开始）。
 */
public final class IntensiveAutoStart {
    public static final IntensiveAutoStart INSTANCE = new IntensiveAutoStart();

    private IntensiveAutoStart() {
    }

    public static Action decide(IntensiveUiState s, Set<? extends IntensivePhase> already) {
        Intrinsics.checkNotNullParameter(s, "s");
        Intrinsics.checkNotNullParameter(already, "already");
        if (s.getLoading() || s.getError() != null) {
            return Action.None;
        }
        if (s.getStep() != SentenceStep.Idle) {
            return Action.None;
        }
        // decide never adds to already, so a phase starts only once only if the caller records
        // each phase it has started.
        if (already.contains(s.getPhase())) {
            return Action.None;
        }

        return switch (s.getPhase()) {
            case Intro -> Action.Intro;
            case Mumble ->
                    !s.getStarts().isEmpty() ? Action.Sentence : Action.None;
            case Compare -> Action.None;
            case Challenge -> Action.None;
            case Finish -> Action.None;
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    public enum Action {
        None, Intro, Sentence;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
