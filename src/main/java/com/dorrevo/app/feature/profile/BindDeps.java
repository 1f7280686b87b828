/*
 * Holds the auth repository and the WeChat binder together, so profile binding code can receive
 * both as one value.
 */
package com.dorrevo.app.feature.profile;

import com.dorrevo.app.feature.auth.AuthRepository;
import com.dorrevo.app.feature.auth.WechatBinder;

import kotlin.jvm.internal.Intrinsics;

final class BindDeps {
    private final AuthRepository auth;
    private final WechatBinder wechatBinder;

    public BindDeps(AuthRepository auth, WechatBinder wechatBinder) {
        // Only auth is checked for null; wechatBinder is stored exactly as given.
        Intrinsics.checkNotNullParameter(auth, "auth");
        this.auth = auth;
        this.wechatBinder = wechatBinder;
    }

    public final AuthRepository getAuth() {
        return this.auth;
    }

    public final WechatBinder getWechatBinder() {
        return this.wechatBinder;
    }
}
