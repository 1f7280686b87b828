/*
 * Composable callback for the back and error text components of TmComponentsKt. It holds a content
 * action, a label and two index values, and the constructor used sets which component runs.
 */
package app.ui.lambdas;

import com.dorrevo.app.ui.TmComponentsKt;

import functions.ComposeLambda2;
import functions.Function0;

import runtime.Composer;

/**
 * 双参回调 {@code (composer, changed)}：按 {@code kind} 转发到 {@code TmComponentsKt}。
 */
public final class TmTextLambda implements ComposeLambda2 {
    public final int kind;
    public final Function0 content;
    public final String label;
    public final int colorIndex;
    public final int sizeIndex;

    /**
     * Parameter order alone selects kind. (content, label) here gives kind 0, the back component,
     * while (label, content) below gives kind 1, the error component.
     */
    public TmTextLambda(Function0 content, String label, int colorIndex, int sizeIndex) {
        this.kind = 0;
        this.content = content;
        this.label = label;
        this.colorIndex = colorIndex;
        this.sizeIndex = sizeIndex;
    }

    public TmTextLambda(String label, Function0 content, int colorIndex, int sizeIndex) {
        this.kind = 1;
        this.label = label;
        this.content = content;
        this.colorIndex = colorIndex;
        this.sizeIndex = sizeIndex;
    }

    @Override
    public Object invoke(Object a, Object b) {
        int k = kind;
        Composer c = (Composer) a;
        int changed = (Integer) b;
        switch (k) {
            case 0:
                // Both branches pass label before content, whichever constructor built the object,
                // followed by the color and size indices and the call's Composer and change flags.
                return TmComponentsKt.invokeTmBack(
                        label, content, colorIndex, sizeIndex, c, changed);
            default:
                return TmComponentsKt.invokeTmError(
                        label, content, colorIndex, sizeIndex, c, changed);
        }
    }
}
