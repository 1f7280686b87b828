/*
 * Lists the reasons a makeup request can be refused and maps a server error code string to one of
 * them.
 */
package com.dorrevo.app.feature.progress;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.enums.EnumEntriesKt;

public enum MakeupRejection {
    LOCKED,
    MONTHLY_QUOTA_EXHAUSTED,
    DAILY_LIMIT,
    BAD_DAY,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Matches four codes exactly and case-sensitively. Null, empty or any other string falls
         * back to UNKNOWN, so an unrecognised code never throws.
         */
        public static MakeupRejection fromErrorCode(String errorCode) {
            if (errorCode != null) {
                switch (errorCode) {
                    case "MAKEUP_LOCKED":
                        return MakeupRejection.LOCKED;
                    case "MAKEUP_QUOTA_EXHAUSTED":
                        return MakeupRejection.MONTHLY_QUOTA_EXHAUSTED;
                    case "MAKEUP_DAILY_LIMIT":
                        return MakeupRejection.DAILY_LIMIT;
                    case "MAKEUP_BAD_DAY":
                        return MakeupRejection.BAD_DAY;
                }
            }
            return MakeupRejection.UNKNOWN;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
