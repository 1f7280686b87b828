/*
 * Adds device, platform and bearer-token headers to each outgoing request before passing it on.
 * The device id and token are read from their stores on every call, so a token saved or cleared
 * takes effect from the next request. No shared state is kept here beyond the application context.
 */
package com.dorrevo.app.core.net;

import android.content.Context;

import com.dorrevo.app.core.store.DeviceIdStore;
import com.dorrevo.app.core.store.TokenStore;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * 统一请求头：
 * - X-Device-Id：设备 ID；
 * - X-Platform: android；
 * - Authorization: Bearer <token>（有才加）。
 */
public final class TmHeadersInterceptor implements Interceptor {
    private final Context appContext;

    public TmHeadersInterceptor(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // header() overwrites any value the caller already set for these names.
        requestBuilder.header("X-Device-Id", DeviceIdStore.INSTANCE.get(appContext));
        requestBuilder.header("X-Platform", "android");
        String token = TokenStore.INSTANCE.token(appContext);
        // With no stored token the request goes out without Authorization. SessionInterceptor then
        // leaves any 401 or 403 on it alone.
        if (token != null) {
            requestBuilder.header("Authorization", "Bearer " + token);
        }
        Request request2 = requestBuilder.build();
        return realChain.proceed(request2);
    }
}
