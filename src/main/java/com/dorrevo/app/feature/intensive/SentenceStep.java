/*
 * Names the six states of the sentence read-along state machine; the enum holds no transition
 * logic of its own.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 跟读状态机。
 */
public enum SentenceStep {
    Idle,
    Playing,
    Recording,
    Stopping,
    Replaying,
    AwaitingRecord
    ;
    private static final EnumEntries<SentenceStep> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
