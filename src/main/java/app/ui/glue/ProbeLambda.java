/*
 * Answers a Boolean probe about a ProbeSource. Kinds 0 and 1 behave identically: they return false
 * for a null source and otherwise delegate to a new kind 2 instance. Kind 2, and any other value,
 * reads the source's text and its latest layout result and returns r9.r_2.a of the two.
 */
package app.ui.glue;

public final class ProbeLambda implements q9.a_2 {
    public final int kind;
    public final ProbeSource source;

    public ProbeLambda(ProbeSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        u2.j0_2 layoutState;
        switch (this.kind) {
            case 0:
                ProbeSource probeSource = this.source;
                return probeSource != null ? ((Boolean) new ProbeLambda(probeSource, 2).invoke()).booleanValue() : false;
            case 1:
                ProbeSource probeSource2 = this.source;
                return probeSource2 != null ? ((Boolean) new ProbeLambda(probeSource2, 2).invoke()).booleanValue() : false;
            default:
                // Compares the current text with the text of the last layout result
                ProbeSource probeSource3 = this.source;
                u2.g_2 textLayout = probeSource3.text;
                // layoutHolder stays null when no layout result is stored or its .a is null, and
                // that null is what gets passed on. This branch reads source without a null check.
                u2.g_2 layoutHolder = null;
                u2.k0_2 layoutState2 = (u2.k0_2) probeSource3.layoutResult.getValue();
                if (layoutState2 != null && (layoutState = layoutState2.a) != null) {
                    layoutHolder = layoutState.a;
                }
                return Boolean.valueOf(r9.r_2.a(textLayout, layoutHolder));
        }
    }
}
