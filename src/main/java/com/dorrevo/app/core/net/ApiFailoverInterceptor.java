package com.dorrevo.app.core.net;

import android.util.Log;

import d9.CollectionsKt;
import d9.IterablesKt;

import g4.a_2;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import l4.d_2;

import r4.Request;

import r9.Intrinsics;

import ra.HttpUrl;
import ra.Interceptor;
import ra.Response;

import w9.IntRange;
import w9.RangesKt;

import wa.RealInterceptorChain;

import z9.StringsKt;

/**
 * API 多基座顺序回退：只处理发往已知 API 基座主机的请求，
 * 依次尝试各基座（上次成功的基座优先）。
 *
 * <p>只有 IO 异常才换下一个基座；服务器返回的任何响应（含 503）都原样交回。</p>
 */
public final class ApiFailoverInterceptor implements Interceptor {

    private static final class Companion {}
    private static final Companion Companion = new Companion();
    private final List<HttpUrl> bases;
    private final Set<String> baseHosts;
    /**
     * Written only after a server answered, so later calls start from the last base that worked.
     * Concurrent calls may overwrite each other; that only changes which base is tried first. It
     * starts at 0, so the first listed base is tried first.
     */
    private volatile int stickyIdx;

    public ApiFailoverInterceptor(List<String> baseUrls) {
        Intrinsics.e(baseUrls, "baseUrls");
        List<String> list = CollectionsKt.B0(baseUrls);
        bases = new ArrayList<>(IterablesKt.v0(list, 10));
        for (Object obj : list) {
            String url = StringsKt.S((String) obj, '/');
            Intrinsics.e(url, "<this>");
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.d(null, url);
            bases.add(builder.a());
        }
        List<String> hosts = new ArrayList<>(IterablesKt.v0(bases, 10));
        for (HttpUrl base : bases) {
            hosts.add(base.d);
        }
        // Only hosts are kept: any request to one of these hosts is taken over, whatever its path.
        baseHosts = CollectionsKt.Z0(hosts);
    }

    /**
     * 无请求体的请求遇到任何 IO 错误都可换基座重发；
     * 有请求体时只有连接类错误（拒绝/DNS/不可达/TLS 握手）才换下一个基座。
     */
    private boolean mayRetryOnAnotherBase(IOException e, boolean hasBody) {
        // Connection-stage errors happen before any request data is sent, so a request with a body
        // is resent only when it cannot have reached a server.
        if (!hasBody) {
         return true;
        }
        return e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof NoRouteToHostException
                || e instanceof PortUnreachableException
                || e instanceof SSLHandshakeException;
    }

    /** 尝试顺序：上次成功的基座在前，其余按原顺序。 */
    private List<Integer> order() {
        int sticky = RangesKt.d(stickyIdx, 0, d_2.d0(bases));
        List<Integer> thisCollection = d_2.i0(sticky);
        IntRange thisCollection2 = d_2.c0(bases);
        List<Integer> others = new ArrayList<>();
        for (int idx : thisCollection2) {
            if (idx != sticky) {
                others.add(idx);
            }
        }
        return CollectionsKt.N0(thisCollection, others);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.e(chain, "chain");
            RealInterceptorChain real = (RealInterceptorChain) chain;
            Request original = real.e;
            // Requests to other hosts pass through once, with no rewrite and no retry.
            if (!baseHosts.contains(original.b.d)) {
                return real.b(original);
            }
            boolean hasBody = original.e != null;
            IOException last = null;
            for (int idx : order()) {
                HttpUrl base = bases.get(idx);
                // The original URL is copied and only three parts are taken from the chosen base,
                // so path and query stay as the caller built them.
                HttpUrl.Builder urlBuilder = original.b.f();
                urlBuilder.f(base.a);
                urlBuilder.c(base.d);
                urlBuilder.e(base.e);
                HttpUrl url = urlBuilder.a();
                try {
                    a_2 requestBuilder = original.j();
                    requestBuilder.b = url;
                    Request retry = requestBuilder.i();
                    Response response = real.b(retry);
                    // Any response counts as success here, including 4xx and 5xx, because the
                    // server was reached.
                    stickyIdx = idx;
                    return response;
                } catch (Exception e) {
                    // Non-IO failures stop the loop at once; no other base is tried.
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                    last = (IOException) e;
                    // Later bases are skipped: the caller gets this error, not the last base's.
                    if (!mayRetryOnAnotherBase(last, hasBody)) {
                        Log.d("TmApi",
                                original.b.b() + " 失败且不可换基座重发: "
                                + last.getClass().getSimpleName());
                        throw last;
                    }
                    Log.d("TmApi",
                            original.b.b() + " 在 " + base.d + " 连不上 ("
                            + last.getClass().getSimpleName() + "), 试下一个基座");
                }
            }
            // last stays null only if the loop never ran.
            if (last == null) {
                last = new IOException("所有 API 基座都连不上");
            }
            // When every base fails, the caller sees the error from the last base tried.
            throw last;
        } catch (Throwable undeclared) {
            // Lets the checked IOException leave a method that declares none.
            throw rethrow(undeclared);
        }
    }

    // 接口方法未声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged. The return type only
        // lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
