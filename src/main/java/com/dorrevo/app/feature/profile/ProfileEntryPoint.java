/*
 * Exposes the assessment-consent repository, auth repository, WeChat binder and word cache through
 * one interface, so profile code can look up all four together.
 */
package com.dorrevo.app.feature.profile;

import com.dorrevo.app.feature.assess.AssessConsentRepository;
import com.dorrevo.app.feature.auth.AuthRepository;
import com.dorrevo.app.feature.auth.WechatBinder;
import com.dorrevo.app.feature.vocabulary.WordCache;

public interface ProfileEntryPoint {
    AssessConsentRepository assessConsent();

    AuthRepository authRepository();

    WechatBinder wechatBinder();

    WordCache wordCache();
}
