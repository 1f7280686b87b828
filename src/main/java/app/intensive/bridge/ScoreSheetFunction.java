/*
 * Holds a label, a Double score and an int so that one two-argument callback class can re-run
 * either a score row (kind 0) or a score label (any other kind) on the assessment sheet. The score
 * is forwarded as the stored Double object, without unboxing, to either target.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.AssessSheetKt;

public final class ScoreSheetFunction implements function.ComposeLambda2 {
    // Selects which callback this shared function forwards to.
    public final int kind;
    public final String label;
    public final Double score;
    public final int value;

    public ScoreSheetFunction(String str, Double d, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.score = d;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return AssessSheetKt.recomposeScoreRow(this.label, this.score, this.value, (runtime.Composer) obj, ((Integer) obj2).intValue());
            default:
                return AssessSheetKt.recomposeScoreLabel(this.label, this.score, this.value, (runtime.Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
