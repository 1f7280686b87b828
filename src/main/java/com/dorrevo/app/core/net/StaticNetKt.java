package com.dorrevo.app.core.net;

import g4.a_2;

import r4.Request;

import r9.Intrinsics;

import ra.Interceptor;
import ra.OkHttpClient;
import ra.Response;

import wa.RealInterceptorChain;

public abstract class StaticNetKt {
    /**
     * Changes the given builder and returns it for chaining. The shared client from HttpClients
     * does not use it.
     */
    public static final OkHttpClient.Builder withStaticReferer(OkHttpClient.Builder builder) {
        Intrinsics.e(builder, "<this>");
        Interceptor interceptor = new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) {
                Intrinsics.e(chain, "chain");
                Request request = ((RealInterceptorChain) chain).e;
                a_2 requestBuilder = request.j();
                // Every request through this builder gets the same fixed Referer, whatever its
                // host.
                requestBuilder.n("Referer", "https://service.example/");
                return ((RealInterceptorChain) chain).b(requestBuilder.i());
            }
        };
        builder.c.add(interceptor);
        return builder;
    }
}
