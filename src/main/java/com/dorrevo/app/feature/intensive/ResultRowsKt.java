/*
 * Turns a WAV file's size into an m:ss duration label.
 */
package com.dorrevo.app.feature.intensive;

import java.io.File;

import kotlin.text.StringsKt;

/** 分享卡行：录音时长标签。 */
public abstract class ResultRowsKt {

    // 秒数 → m:ss。
    public static final String formatDuration(final int secs) {
        final int s = secs % 60;
        // Minutes are neither padded nor capped: 75 gives "1:15" and 3600 gives "60:00".
        return secs / 60 + ":" + StringsKt.padStart(String.valueOf(s), 2, '0');
    }

    // WAV（头 44B + PCM）按 byteRate 折算时长；>0 秒才返回。
    public static final String wavDurationLabel(final File url, final long byteRate) {
        int secs = 0;
        if (url != null && url.isFile()) {
            // For example, 44 + 96000 bytes at byteRate 32000 gives 3 s, labelled "0:03".
            // Fractions are truncated, so anything under one second returns null.
            final long pcm = url.length() - 44L;
            if (pcm > 0L && byteRate > 0L) {
                secs = (int) (pcm / byteRate);
                return secs > 0 ? formatDuration(secs) : null;
            }
        }
        return null;
    }
}
