/*
 * Names which audio a playback clip refers to: the user's recording, the original, or the whole
 * original passage.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** 播放片段所指的音频类型 */
public enum ClipRole {
    Mine,          // 我的录音
    Original,      // 原声
    OriginalWhole; // 整段原声

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
