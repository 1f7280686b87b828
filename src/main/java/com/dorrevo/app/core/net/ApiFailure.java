/*
 * Maps any throwable from an API call to one of three failure kinds, and otherwise rethrows it.
 * Server carries the HTTP status and, when the error body parses, the decoded ApiErrorBody, from
 * which it derives its message, error code, per-field errors and the paywall check. Network wraps
 * IO errors, and Malformed covers serialization errors and anything else. Cancellation is rethrown
 * rather than mapped, and an existing ApiFailure is returned unchanged.
 */
package com.dorrevo.app.core.net;

import kotlin.Result.Failure;
import kotlin.Unit;

import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

/** 统一网络错误模型 */
public abstract sealed class ApiFailure extends Exception permits ApiFailure.Malformed, ApiFailure.Network, ApiFailure.Server {

    public static final Companion Companion = new Companion();
    /**
     * Unknown keys are ignored, so extra fields in a server error body do not make the whole parse
     * fail.
     */
    private static final Json json;

    static {
        json = JsonKt.Json(Json.Default, ApiFailure::configureJson);
    }

    public static Unit configureJson(JsonBuilder builder) {
        return json$lambda$0(builder);
    }

    private static final Unit json$lambda$0(JsonBuilder $this$Json) {
        Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
        $this$Json.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }

    /**
     * Private, so only the nested subclasses listed in permits can extend this class.
     */
    private ApiFailure(String message) {
        super(message);
    }

    public static ApiFailure from(Throwable t) {
        return Companion.from(t);
    }

    public static final class Companion {

        private Companion() {
        }

        public final ApiFailure from(Throwable t) {
            try {
                Intrinsics.checkNotNullParameter(t, "t");
                if (t instanceof CancellationException) {
                    // Rethrowing keeps coroutine cancellation from being reported as a network or
                    // server failure.
                    throw t;
                }
                if (t instanceof ApiFailure) {
                    // Mapping is idempotent: an already mapped failure comes back as the same
                    // object.
                    return (ApiFailure) t;
                }
                if (t instanceof HttpException) {
                    int code = ((HttpException) t).code();
                    Object result;
                    try {
                        Response response = ((HttpException) t).response();
                        if (response != null) {
                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                String text = responseBody.string();
                                result = (ApiErrorBody) json.decodeFromString(
                                        (DeserializationStrategy) ApiErrorBody.Companion.serializer(), text);
                            } else {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                    } catch (Throwable e) {
                        // Any failure reading or decoding the error body is captured here instead
                        // of thrown. Example: a 500 with body "oops" fails to decode, body becomes
                        // null, and the message is "HTTP 500".
                        result = ResultKt.createFailure(e);
                    }
                    ApiErrorBody body = (ApiErrorBody) (result instanceof Failure ? null : result);
                    return new Server(code, body);
                }
                if (t instanceof IOException) {
                    return new Network(t);
                }
                if (t instanceof SerializationException) {
                    return new Malformed(t);
                }
                // Serialization errors and every other throwable both end up as Malformed.
                return new Malformed(t);
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // 方法未声明受检异常，原样抛出
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class Malformed extends ApiFailure {

        public Malformed(Throwable e) {
            // Only the cause's message is copied, and the exception passed in is not attached as
            // the cause.
            super(e != null ? e.getMessage() : null);
        }
    }

    public static final class Network extends ApiFailure {

        public Network(Throwable e) {
            super(e != null ? e.getMessage() : null);
        }
    }

    public static final class Server extends ApiFailure {
        private final int code;
        private final ApiErrorBody body;

        public Server(int code, ApiErrorBody body) {
            // The server's message wins when present. Otherwise, for example, a 404 with no
            // parsable body reads "HTTP 404".
            super(body != null && body.getMessage() != null ? body.getMessage() : "HTTP " + code);
            this.code = code;
            this.body = body;
        }

        /**
         * Returns null when there is no body, no details map, or no entry for the field.
         */
        public final String fieldError(String field) {
            Intrinsics.checkNotNullParameter(field, "field");
            ApiErrorBody body = this.body;
            if (body != null) {
                Map<String, String> details = body.getDetails();
                if (details != null) {
                    return details.get(field);
                }
            }
            return null;
        }

        public final ApiErrorBody getBody() {
            return body;
        }

        public final int getCode() {
            return code;
        }

        public final String getErrorCode() {
            ApiErrorBody body = this.body;
            if (body != null) {
                return body.getErrorCode();
            }
            return null;
        }

        public final boolean isPaywall() {
            // True only for an exact, case-sensitive match, and false when there is no body or
            // errorCode.
            return Intrinsics.areEqual(getErrorCode(), "PAYWALL_REQUIRED");
        }
    }
}
