/*
 * Builds a letter user code from a user id, and displayUserCode prefers a non-blank code from the
 * server, falling back to userIdCode otherwise.
 */
package com.dorrevo.app.feature.entitlement;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public abstract class UserCodeKt {
    /**
     * These are the checksum weights. Letter position i uses WEIGHTS[i % 12], so letter strings
     * longer than twelve wrap around.
     */
    private static final int[] WEIGHTS = new int[]{1, 3, 5, 7, 9, 11, 15, 17, 19, 21, 23, 25};

    /**
     * 由 userId 计算用户码："TM" + (userId + 100000) 的 26 进制大写字母 + 一位加权校验字母；
     * userId 为空或为负时返回 null。
     */
    public static final String userIdCode(Long userId) {
        if (userId != null) {
            if (userId.longValue() >= 0L) {
                // The offset of 100000 ensures even id 0 yields several letters: 100000 becomes F
                // R Y E in base 26, with A standing for 0.
                long value = (long)100000 + userId.longValue();
                StringBuilder builder = new StringBuilder();
                while (value > 0) {
                    int digit = (int)(value % 26);
                    builder.insert(0, (char) (65 + digit));
                    value /= (long)26;
                }

                String letters = builder.toString();
                Intrinsics.checkNotNullExpressionValue(letters, "toString(...)");
                int checksum = 0;
                for (int i = 0, length = letters.length(); i < length; ++i) {
                    int[] weights = WEIGHTS;
                    checksum += (letters.charAt(i) - 65) * weights[i % weights.length];
                }

                // For id 0 the weighted sum is 5*1 + 17*3 + 24*5 + 4*7 = 204, and 204 % 26 = 22,
                // so the check letter is W and the code is TMFRYEW.
                return "TM" + letters + (char)(65 + (checksum % 26));
            }
        }

        return null;
    }

    /**
     * 展示用的用户码：优先用服务端下发的 userCode；
     * 为空或空白时回退到按 userId 本地计算。
     */
    public static final String displayUserCode(String serverCode, Long userId) {
        String code;
        if (serverCode != null) {
            if (StringsKt.isBlank(serverCode)) {
                // A blank server code is treated the same as a missing one, so the local code is
                // used instead.
                serverCode = null;
            }
            if (serverCode != null) {
                code = serverCode;
                return code;
            }
        }

        code = userIdCode(userId);
        return code;
    }
}
