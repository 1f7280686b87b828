/*
 * Adds one interceptor to the given builder that stamps a fixed Referer on every request it sends,
 * and returns the same builder so calls can be chained.
 */
package com.dorrevo.app.core.net;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

public abstract class StaticNetKt {
    public static final OkHttpClient.Builder withStaticReferer(OkHttpClient.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Interceptor interceptor = new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                Intrinsics.checkNotNullParameter(chain, "chain");
                Request request = ((RealInterceptorChain) chain).request();
                Request.Builder requestBuilder = request.newBuilder();
                // header() replaces any Referer already on the request instead of adding a second
                // one.
                requestBuilder.header("Referer", "https://service.example/");
                return ((RealInterceptorChain) chain).proceed(requestBuilder.build());
            }
        };
        builder.addInterceptor(interceptor);
        return builder;
    }
}
