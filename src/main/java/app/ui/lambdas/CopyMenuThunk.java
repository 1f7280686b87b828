/*
 * Holds a clipboard handle, some text and a composition state fixed at construction. When invoked
 * with no arguments, it hands all three to one of three copy handlers chosen by kind and returns
 * that handler's result.
 */
package app.ui.lambdas;

import com.dorrevo.app.ui.CopySentenceMenuKt;

import functions.Function0;

import platform.ClipboardHandle;

import runtime.CompositionState;

/**
 * 无参回调：按 {@code kind} 转发到 {@code CopySentenceMenuKt} 中对应的复制处理。
 */
public final class CopyMenuThunk implements Function0 {
    public final int kind;
    public final ClipboardHandle model;
    public final String text;
    public final CompositionState owner;

    /**
     * kind is the last parameter but is stored first. It never changes after construction and
     * alone decides which handler invoke reaches.
     */
    public CopyMenuThunk(ClipboardHandle model, String text, CompositionState owner, int kind) {
        this.kind = kind;
        this.model = model;
        this.text = text;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return CopySentenceMenuKt.copyTextToClipboard(model, text, owner);
            case 1:
                return CopySentenceMenuKt.copyTextAndDismiss(model, text, owner);
            // Any kind other than 0 or 1 lands here, so 2 and every larger or negative value copy
            // the secondary text.
            default:
                return CopySentenceMenuKt.copySecondaryTextAndDismiss(model, text, owner);
        }
    }
}
