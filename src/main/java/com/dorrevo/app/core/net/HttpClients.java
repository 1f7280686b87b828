package com.dorrevo.app.core.net;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

/**
 * 共享 OkHttpClient：TmHeaders + Session + ApiFailover 拦截器链。
 * 单例 —— 全 App 共用同一个客户端。
 */
public final class HttpClients {
    /**
     * volatile makes double-checked locking publish the fully built client to other threads.
     */
    private static volatile OkHttpClient shared;
    public static final HttpClients INSTANCE = new HttpClients();
    /**
     * The order matters: the first base is tried first until another one succeeds. The setting
     * dorrevo.api.base (a system property) replaces them with one base, e.g. a server on this machine.
     */
    public static final List<String> API_BASES = System.getProperty("dorrevo.api.base") != null
            ? CollectionsKt.listOf(System.getProperty("dorrevo.api.base"))
            : CollectionsKt.toList(ArraysKt.asList(new String[]{"https://service.example/api",
            "https://app.service.example/api"}));

    private HttpClients() {
    }

    /**
     * The setting dorrevo.hosts.base (a system property) points every other fixed host at one
     * server on this machine, the host's name leading the path: https://content.example/x becomes
     * base/content.example/x. Unset, the URL stays as it is.
     */
    public static String host(String url) {
        String base = System.getProperty("dorrevo.hosts.base");
        return base == null ? url : base.replaceAll("/+$", "") + "/" + url.substring(url.indexOf("://") + 3);
    }

    public final List<String> getAPI_BASES() {
        return API_BASES;
    }

    /**
     * Only the first caller's context is used. Later calls return the same client whatever context
     * they pass.
     */
    public static OkHttpClient shared(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // 双重检查的懒加载
        OkHttpClient shared = HttpClients.shared;
        if (shared == null) {
            OkHttpClient shared1;
            synchronized (HttpClients.class) {
                shared1 = HttpClients.shared;
                if (shared1 == null) {
                    HttpClients httpClients = HttpClients.INSTANCE;
                    // The application context is kept, not the caller's, because the client lives
                    // as long as the process.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    shared1 = httpClients.build(applicationContext);
                    HttpClients.shared = shared1;
                }
            }
            return shared1;
        }
        return shared;
    }

    private OkHttpClient build(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, timeUnit);
        builder.readTimeout(20L, timeUnit);
        builder.retryOnConnectionFailure(false);
        builder.callTimeout(25L, timeUnit);
        // 统一头：X-Device-Id / X-Platform / Authorization
        builder.addInterceptor(new TmHeadersInterceptor(context));
        // 401/403 自动清登录态
        builder.addInterceptor(new SessionInterceptor(context));
        // API 多基座顺序 failover
        builder.addInterceptor(new ApiFailoverInterceptor(API_BASES));
        // Interceptors run in the order added. Headers come first, so SessionInterceptor can see
        // Authorization. Failover runs last, so every base gets the same headers, and
        // SessionInterceptor sees only the final response.
        return builder.build();
    }
}
