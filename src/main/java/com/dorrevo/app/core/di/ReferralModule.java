/*
 * Holds one shared ReferralModule instance whose referralApi method turns a Retrofit instance into
 * a ReferralApi implementation.
 */
package com.dorrevo.app.core.di;

import com.dorrevo.app.feature.referral.ReferralApi;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ReferralModule {
    public static final ReferralModule INSTANCE = new ReferralModule();

    private ReferralModule() {
    }

    public final ReferralApi referralApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit.create generates the implementation from the interface's declarations; the
        // following check turns a null into an immediate exception.
        Object api = retrofit.create(ReferralApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "create(...)");
        return (ReferralApi) api;
    }
}
