/*
 * Three auth screen modes; $ENTRIES backs the Kotlin entries list in declaration order.
 */
package com.dorrevo.app.feature.auth;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * 登录 / 注册 / 重置密码 三个模式。
 */
public enum AuthMode {
    PASSWORD_LOGIN,
    SMS_REGISTER,
    RESET_PASSWORD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
