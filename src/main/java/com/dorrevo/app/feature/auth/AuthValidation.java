/*
 * Stateless form checks: each returns null when the input is valid and a message to show
 * otherwise, so callers treat a non-null result as an error. account picks the phone or email
 * check by Credential kind.
 */
package com.dorrevo.app.feature.auth;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import kotlin.text.StringsKt;

/**
 * 表单校验（纯函数）。
 *
 * 验证码为 **6** 位数字。
 */
public final class AuthValidation {
    public static final AuthValidation INSTANCE = new AuthValidation();

    /**
     * The code must be exactly six ASCII digits: 012345 passes, while 12345 and 1234567 fail.
     */
    private static final Regex CODE = new Regex("^\\d{6}$");
    private static final Regex EMAIL_SHAPE = new Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    public static final int $stable = 8;
    /**
     * Requires eleven digits that start with 1 followed by 3-9: 13800000000 passes, 12000000000
     * fails.
     */
    private static final Regex PHONE = new Regex("^1[3-9]\\d{9}$");

    private AuthValidation() {
    }

    /**
     * Any Credential constant other than PHONE or EMAIL throws NoWhenBranchMatchedException.
     */
    public static String account(Credential kind, String v) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(v, "v");
        switch (kind) {
            case PHONE:
                return phone(v);
            case EMAIL:
                return email(v);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The input is not trimmed, so a leading space makes the code fail.
     */
    public static String code(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (CODE.matches(v)) {
            return null;
        }
        return "\u9a8c\u8bc1\u7801\u4e3a 6 \u4f4d\u6570\u5b57";
    }

    /**
     * The checks run blank, then length, then shape, and the first failure wins; an input of
     * spaces only gets the blank message.
     */
    public static String email(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (StringsKt.isBlank(v)) {
            return "\u8bf7\u8f93\u5165\u90ae\u7bb1";
        }
        if (v.length() > 254) {
            return "\u90ae\u7bb1\u8fc7\u957f";
        }
        if (!EMAIL_SHAPE.matches(v)) {
            return "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7bb1";
        }
        return null;
    }

    /**
     * No separate blank check: an empty string simply fails the pattern.
     */
    public static String phone(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (PHONE.matches(v)) {
            return null;
        }
        return "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7";
    }
}
