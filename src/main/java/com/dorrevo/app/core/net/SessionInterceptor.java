/*
 * Lets each request go through first, then inspects the response to decide whether the session has
 * ended. It filters by status, by the presence of an Authorization header, by path and by the
 * diagnostic tag. It then peeks the body for an errorCode and reason, and passes a throttle shared
 * by every instance. Only then does it clear login state and record a signal whose key depends on
 * the reason. The response returned is the same object obtained from the chain.
 */
package com.dorrevo.app.core.net;

import android.content.Context;
import android.util.Log;

import kotlin.Result.Failure;
import kotlin.Unit;

import com.dorrevo.app.AppBootstrap;
import com.dorrevo.app.core.store.SessionSignals;
import com.dorrevo.app.core.store.TokenStore;
import com.dorrevo.app.feature.auth.UserCache;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.ResultKt;

import kotlinx.serialization.DeserializationStrategy;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

import okhttp3.Request;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

import kotlin.text.StringsKt;

/**
 * 401/403 当即登出：带 Authorization 的请求（/auth/ 下的接口除 /auth/me 外不处理，
 * 带诊断标记的请求也不处理）收到 401，或收到没有 errorCode 的 403 时，
 * 清登录态与用户缓存，并记录会话失效信号。
 *
 * <p>限频：3 秒内只处理一次，整批请求同时回 401 时只登出一次。响应一律原样返回。</p>
 */
public final class SessionInterceptor implements Interceptor {

    private static final class Companion {}
    private static final Companion Companion = new Companion();
    private final Context appContext;
    private final Json json;
    /**
     * Static, so the 3-second window spans every instance and client. It starts at 0, so the first
     * qualifying response is handled.
     */
    private static final AtomicLong lastHandledAt = new AtomicLong();

    public SessionInterceptor(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
        json = JsonKt.Json(Json.Default, SessionInterceptor::configureJson);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Response response = realChain.proceed(request);
        int code = response.code();
        // The header is checked on the request as it reaches this interceptor. HttpClients adds
        // TmHeadersInterceptor earlier in the chain, so a stored token is already attached here.
        if ((code != 401 && code != 403) || ((Headers) request.headers()).get("Authorization") == null) {
            return response;
        }
        String path = request.url().encodedPath();
        // /auth/ 下的接口不处理，/auth/me 除外
        if (StringsKt.contains(path, "/auth/", false) && !path.endsWith("/auth/me")) {
            return response;
        }
        if (request.tag(ApiTransport.DiagnosticTag.class) != null) {
            return response;
        }
        Object result;
        try {
            // peekBody buffers a copy of the whole body without consuming it, so the caller can
            // still read the response.
            String text = response.peekBody(Long.MAX_VALUE).string();
            if (StringsKt.isBlank(text)) {
                text = null;
            }
            if (text != null) {
                result = (ApiErrorBody) json.decodeFromString(
                        (DeserializationStrategy) ApiErrorBody.Companion.serializer(), text);
            } else {
                result = null;
            }
        } catch (Throwable th) {
            // A body that fails to parse counts as having no errorCode, so a 403 with such a body
            // is treated as a lost session.
            result = ResultKt.createFailure(th);
        }
        ApiErrorBody body = (ApiErrorBody) (result instanceof Failure ? null : result);
        // 带 errorCode 的 403 是业务拒绝，不是会话失效
        if (code == 403 && (body != null ? body.getErrorCode() : null) != null) {
            return response;
        }
        long currentTimeMillis = System.currentTimeMillis();
        AtomicLong atomicLong = lastHandledAt;
        long j = atomicLong.get();
        // Example: last handled at 10000 ms, now 12000: the gap is 2000, so skip. At 13500 the
        // compare-and-set runs. If another thread changed the value first, it fails and only that
        // other thread logs out.
        if (currentTimeMillis - j < 3000L || !atomicLong.compareAndSet(j, currentTimeMillis)) {
            return response;
        }
        Log.i("TmApi",
                "登录态失效 code=" + code + " reason=" + (body != null ? body.getReason() : null)
                + " path=" + path + " → 清登录态");
        AppBootstrap.INSTANCE.onLoggedOut(appContext);
        TokenStore.clear(appContext);
        UserCache.INSTANCE.clear(appContext);
        // 被顶号与会话过期分别记录
        String str = Intrinsics.areEqual(body != null ? body.getReason() : null, "device_kicked") ?
                "tm_device_kicked_at" :
                "tm_session_expired_at";
        SessionSignals.INSTANCE.mark(appContext, str);
        return response;
    }

    public static Unit configureJson(JsonBuilder jsonBuilder) {
        return json$lambda$0(jsonBuilder);
    }

    private static final Unit json$lambda$0(JsonBuilder $this$Json) {
        Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
        $this$Json.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
