/*
 * Click listener that forwards the click event and a stored no-argument action together. It calls
 * the terms handler when kind is 0 and the privacy handler for any other kind.
 */
package app.ui.lambdas;

import com.dorrevo.app.ui.PrivacyConsentDialogKt;

import functions.Function0;

import text.ClickEvent;
import text.ClickListener;

/**
 * 点击回调：按 {@code kind} 转发到 {@code PrivacyConsentDialogKt}。
 */
public final class PrivacyConsentCallback implements ClickListener {
    public final int kind;
    public final Function0 action;

    public PrivacyConsentCallback(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(ClickEvent e) {
        switch (kind) {
            case 0:
                PrivacyConsentDialogKt.onTermsClick(action, e);
                return;
            default:
                PrivacyConsentDialogKt.onPrivacyClick(action, e);
                return;
        }
    }
}
