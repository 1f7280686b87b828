/*
 * Persists the auth token and two login flags through LegacyPrefs. save() writes all three values,
 * clear() blanks the token and the auto-login flag but keeps the ever-logged-in marker, and
 * token() treats a blank value as absent.
 */
package com.dorrevo.app.core.store;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.text.StringsKt;

/**
 * 鉴权 token 存储：经 LegacyPrefs 读写（读取优先 Capacitor 默认桶，未命中回退
 * 扫描其它 SharedPreferences 文件；写入落默认桶）。
 */
@Keep
public final class TokenStore {
    public static final TokenStore INSTANCE = new TokenStore();

    private TokenStore() {}

    public static void save(Context context, String token) {
        LegacyPrefs prefs = LegacyPrefs.INSTANCE;
        prefs.write(context, "dorrevo_token", token);
        prefs.write(context, "dorrevo_token_ever", "1");
        prefs.write(context, "dorrevo_auto_login", "true");
    }

    /** 当前 token；不存在或为空白时返回 null。 */
    public static String token(Context context) {
        String token = LegacyPrefs.INSTANCE.read(context, "dorrevo_token");
        // The blank check covers the empty string that clear() writes.
        if (token != null && !StringsKt.isBlank(token)) {
            return token;
        }
        return null;
    }

    /** 是否曾登录过（clear() 不会清除该标记）。 */
    public static boolean hasEverLoggedIn(Context context) {
        // Only non-null matters, so even an empty stored value would count as having logged in.
        return LegacyPrefs.INSTANCE.read(context, "dorrevo_token_ever") != null;
    }

    public static void clear(Context context) {
        LegacyPrefs prefs = LegacyPrefs.INSTANCE;
        // Writing empty strings rather than removing the keys keeps a hit in CapacitorStorage.
        // read() therefore never falls back to scanning other files, where another copy of the key
        // could be found.
        prefs.write(context, "dorrevo_token", "");
        prefs.write(context, "dorrevo_auto_login", "");
    }
}
