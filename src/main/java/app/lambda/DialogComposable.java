package app.lambda;

import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.update.UpdateDialogKt;
import com.dorrevo.app.ui.NotificationPrimeDialogKt;
import com.dorrevo.app.ui.PrivacyConsentDialogKt;

/**
 * Composable callbacks that pass the captured callback, the composer and the changed mask to
 * one dialog part chosen by {@code kind}.
 */
public final class DialogComposable implements q9.e_2 {

    /** selects the lambda body to run */
    public final int kind;

    /** the captured callback */
    public final q9.a_2 content;

    /**
     * Kind comes first, then the callback.
     */
    public DialogComposable(int kind, q9.a_2 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds run in pairs: 2 and 3 are confirm and dismiss, 4 and 5 are accept and decline. Any
        // value above 4, or a negative one, yields consentDeclineButton.
        switch (kind) {
            case 0:
                // Whichever part is chosen gets the same content callback. Composer and changed
                // are cast, so other types throw ClassCastException.
                return ProfileScreenKt.logoutConfirmContent(content, (y0.o_2) composer, (Integer) changed);
            case 1:
                return UpdateDialogKt.updateDialogContent(content, (y0.o_2) composer, (Integer) changed);
            case 2:
                return NotificationPrimeDialogKt.primeDialogConfirmButton(content, (y0.o_2) composer, (Integer) changed);
            case 3:
                return NotificationPrimeDialogKt.primeDialogDismissButton(content, (y0.o_2) composer, (Integer) changed);
            case 4:
                return PrivacyConsentDialogKt.consentAcceptButton(content, (y0.o_2) composer, (Integer) changed);
            default:
                return PrivacyConsentDialogKt.consentDeclineButton(content, (y0.o_2) composer, (Integer) changed);
        }
    }
}
