/*
 * Rewrites calls aimed at any known API host so they go through a list of interchangeable API
 * bases, moving to the next base when the call fails with an IO error. The constructor parses the
 * base URLs once into a list and a host set. intercept() passes through any request whose host is
 * not in that set. For the others it walks order(), swapping scheme, host and port, and asks
 * mayRetryOnAnotherBase() after each IO error whether moving on is allowed. The index of the base
 * that last returned a response is kept across calls, so later requests try that base first.
 */
package com.dorrevo.app.core.net;

import android.util.Log;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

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
    /**
     * Only host names are compared when deciding whether a request is an API call, so scheme and
     * port play no part, and bases sharing a host collapse to one entry.
     */
    private final Set<String> baseHosts;
    /**
     * Volatile so a success recorded on one thread is seen by the next call on another. It starts
     * at 0, so the first base leads until another base returns a response.
     */
    private volatile int stickyIdx;

    /**
     * HttpUrl.get throws on an unparsable URL, so a bad base fails here rather than on the first
     * request.
     */
    public ApiFailoverInterceptor(List<String> baseUrls) {
        Intrinsics.checkNotNullParameter(baseUrls, "baseUrls");
        List<String> list = CollectionsKt.toList(baseUrls);
        bases = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object obj : list) {
            String url = StringsKt.trimEnd((String) obj, '/');
            Intrinsics.checkNotNullParameter(url, "<this>");
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder = HttpUrl.get(url).newBuilder();
            bases.add(builder.build());
        }
        List<String> hosts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bases, 10));
        for (HttpUrl base : bases) {
            hosts.add(base.host());
        }
        baseHosts = CollectionsKt.toSet(hosts);
    }

    /**
     * 无请求体的请求遇到任何 IO 错误都可换基座重发；
     * 有请求体时只有连接类错误（拒绝/DNS/不可达/TLS 握手）才换下一个基座。
     */
    private boolean mayRetryOnAnotherBase(IOException e, boolean hasBody) {
        if (!hasBody) {
         return true;
        }
        // These exceptions arise while opening the connection, before the request and its body are
        // written, so resending a body on another base cannot deliver it twice.
        return e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof NoRouteToHostException
                || e instanceof PortUnreachableException
                || e instanceof SSLHandshakeException;
    }

    /** 尝试顺序：上次成功的基座在前，其余按原顺序。 */
    private List<Integer> order() {
        // The clamp keeps a stale index inside the list. With an empty list the range 0..-1 is
        // empty and coerceIn throws, but then baseHosts is empty and intercept() never calls this.
        // Example: with three bases and stickyIdx 2 the order is [2, 0, 1].
        int sticky = RangesKt.coerceIn(stickyIdx, 0, CollectionsKt.getLastIndex(bases));
        List<Integer> thisCollection = CollectionsKt.listOf(sticky);
        IntRange thisCollection2 = CollectionsKt.getIndices(bases);
        List<Integer> others = new ArrayList<>();
        for (int idx : thisCollection2) {
            if (idx != sticky) {
                others.add(idx);
            }
        }
        return CollectionsKt.plus(thisCollection, others);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            RealInterceptorChain real = (RealInterceptorChain) chain;
            Request original = real.request();
            // Non-API hosts go through once, with no failover.
            if (!baseHosts.contains(original.url().host())) {
                return real.proceed(original);
            }
            boolean hasBody = original.body() != null;
            IOException last = null;
            for (int idx : order()) {
                HttpUrl base = bases.get(idx);
                HttpUrl.Builder urlBuilder = original.url().newBuilder();
                urlBuilder.scheme(base.scheme());
                urlBuilder.host(base.host());
                urlBuilder.port(base.port());
                HttpUrl url = urlBuilder.build();
                try {
                    Request.Builder requestBuilder = original.newBuilder();
                    requestBuilder.url(url);
                    Request retry = requestBuilder.build();
                    Response response = real.proceed(retry);
                    // Any response counts as success, including 4xx and 5xx, so the sticky base
                    // moves to the one that answered.
                    stickyIdx = idx;
                    return response;
                } catch (Exception e) {
                    if (!(e instanceof IOException)) {
                        // Errors other than IO propagate at once, and no other base is tried.
                        throw e;
                    }
                    last = (IOException) e;
                    if (!mayRetryOnAnotherBase(last, hasBody)) {
                        Log.d("TmApi",
                                original.url().redact() + " 失败且不可换基座重发: "
                                + last.getClass().getSimpleName());
                        throw last;
                    }
                    Log.d("TmApi",
                            original.url().redact() + " 在 " + base.host() + " 连不上 ("
                            + last.getClass().getSimpleName() + "), 试下一个基座");
                }
            }
            if (last == null) {
                last = new IOException("所有 API 基座都连不上");
            }
            // The error thrown is the one from the last base tried.
            throw last;
        } catch (Throwable undeclared) {
            // rethrow never returns. Writing "throw" lets the compiler treat this path as ending,
            // while the original IOException reaches the caller unwrapped.
            throw rethrow(undeclared);
        }
    }

    // 接口方法未声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
