/*
 * Converts between server date-time strings that carry no zone offset and epoch milliseconds,
 * reading and writing both in the device's default time zone. As a result, the same string maps to
 * different milliseconds on devices set to different zones.
 */
package com.dorrevo.app.feature.entitlement;

import kotlin.Result.Failure;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

/** 按 ISO 本地日期时间格式解析服务端时间（按本地时区），失败返回 null。 */
public abstract class ServerDateTimeKt {
    public static final Long parseServerDateTimeMs(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        Object result;
        try {
            result = LocalDateTime.parse(raw, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(ZoneId.systemDefault())
                    .toInstant().toEpochMilli();
        } catch (Throwable th) {
            // Any exception, including one from an unparseable string, becomes a failure result,
            // which the next line turns into null. A null raw throws before the try block.
            result = ResultKt.createFailure(th);
        }
        return (Long) (result instanceof Failure ? null : result);
    }
    /** 毫秒 → ISO 本地日期时间字符串（本地时区）。 */
    public static final String formatServerDateTime(long epochMs) {
        String text = LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMs), ZoneId.systemDefault())
                .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        Intrinsics.checkNotNullExpressionValue(text, "format(...)");
        return text;
    }
}
