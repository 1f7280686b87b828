/*
 * Lets one two-argument callback class re-run either the assessment summary or the assessment
 * details for a stored response and int. Kind 0 picks the summary and every other kind picks the
 * details.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.assess.AssessResponse;
import com.dorrevo.app.feature.intensive.AssessSheetKt;

public final class AssessSheetFunction implements function.ComposeLambda2 {
    // Selects which callback this shared function forwards to.
    public final int kind;
    public final AssessResponse response;
    public final int value;

    public AssessSheetFunction(AssessResponse assessResponse, int i, int i2) {
        this.kind = i2;
        this.response = assessResponse;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a runtime.Composer and the second an Integer, because both
        // are cast before forwarding.
        switch (this.kind) {
            case 0:
                return AssessSheetKt.recomposeAssessSummary(this.response, this.value, (runtime.Composer) obj, ((Integer) obj2).intValue());
            default:
                return AssessSheetKt.recomposeAssessDetails(this.response, this.value, (runtime.Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
