/*
 * Lists the reasons the prompt can be shown for, each with string resource ids for title, body and
 * hint. NotificationPrimeDialog uses Playback when no reason is given, shows the title alone, and
 * joins body and hint into one text.
 */
package com.dorrevo.app.ui;

import com.dorrevo.app.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PrimeReason {
    Playback(R.string.notif_prime_title, R.string.notif_prime_body, R.string.notif_prime_hint),
    DailyReminder(R.string.notif_prime_reminder_title, R.string.notif_prime_reminder_body, R.string.notif_prime_reminder_hint);
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int bodyRes;
    private final int hintRes;
    private final int titleRes;

    /**
     * The constructor takes title, body and hint in that order, so swapping arguments in a
     * constant would show the wrong text in the title or body slot.
     */
    PrimeReason(int titleRes, int bodyRes, int hintRes) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.hintRes = hintRes;
    }

    public final int getBodyRes() {
        return this.bodyRes;
    }

    public final int getHintRes() {
        return this.hintRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
