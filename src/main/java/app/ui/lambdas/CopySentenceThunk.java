/*
 * Captures a sentence source and a composition state. When invoked, it passes both to the primary
 * or secondary sentence action in CopySentenceMenuKt and returns that action's result.
 */
package app.ui.lambdas;

import com.dorrevo.app.ui.CopySentenceMenuKt;

import functions.Function0;

import runtime.CompositionState;

import source.SentenceSource;

/**
 * 无参回调：按 {@code kind} 转发到 {@code CopySentenceMenuKt} 中对应的处理。
 */
public final class CopySentenceThunk implements Function0 {
    public final int kind;
    public final SentenceSource source;
    public final CompositionState target;

    public CopySentenceThunk(SentenceSource source, CompositionState target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return CopySentenceMenuKt.primarySentenceAction(source, target);
            // Only kind 0 reaches the primary action; every other value, not just 1, runs the
            // secondary one.
            default:
                return CopySentenceMenuKt.secondarySentenceAction(source, target);
        }
    }
}
