package com.dorrevo.app.core.net;

import android.content.Context;

import com.dorrevo.app.core.store.DeviceIdStore;
import com.dorrevo.app.core.store.TokenStore;

import g4.a_2;

import r4.Request;

import r9.Intrinsics;

import ra.Interceptor;
import ra.Response;

import wa.RealInterceptorChain;

/**
 * 统一请求头：
 * - X-Device-Id：设备 ID；
 * - X-Platform: android；
 * - Authorization: Bearer <token>（有才加）。
 */
public final class TmHeadersInterceptor implements Interceptor {
    private final Context appContext;

    public TmHeadersInterceptor(Context appContext) {
        Intrinsics.e(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.e(chain, "chain");
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.e;
        a_2 requestBuilder = request.j();
        // The device ID is read again for each request and always sent.
        requestBuilder.n("X-Device-Id", DeviceIdStore.INSTANCE.get(appContext));
        requestBuilder.n("X-Platform", "android");
        // The token is read for each request, so once it is cleared on logout, later requests go
        // out without Authorization. SessionInterceptor then ignores their 401s.
        String token = TokenStore.INSTANCE.token(appContext);
        if (token != null) {
            // With no token the header is left out entirely, not sent empty.
            requestBuilder.n("Authorization", "Bearer " + token);
        }
        Request request2 = requestBuilder.i();
        return realChain.b(request2);
    }
}
