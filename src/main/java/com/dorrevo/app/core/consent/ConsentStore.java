/*
 * Decides whether the user's privacy consent is on record, stored as a timestamp string under a
 * single legacy preference key. evaluate checks that key first. If it is not set, an existing
 * login token counts as earlier consent, and evaluate records it before answering, so the next
 * call returns Granted. Otherwise the caller gets NeedsDialog and is expected to call grant once
 * the user accepts.
 */
package com.dorrevo.app.core.consent;

import android.content.Context;

import com.dorrevo.app.core.store.LegacyPrefs;
import com.dorrevo.app.core.store.TokenStore;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ConsentStore {

    public static final ConsentStore INSTANCE = new ConsentStore();

    private ConsentStore() {
    }

    public static Decision evaluate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (INSTANCE.hasConsent(context)) {
            return Decision.Granted;
        }
        // A stored login token counts as consent given in an older app version
        if (TokenStore.INSTANCE.token(context) != null) {
            INSTANCE.grant(context);
            return Decision.GrantedByLegacyLogin;
        }
        return Decision.NeedsDialog;
    }

    public static void grant(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Stores the current epoch milliseconds as text. hasConsent only checks that the value is
        // non-blank, so the timestamp itself is not read here.
        LegacyPrefs.INSTANCE.write(context, "tm_privacy_consent_v1", String.valueOf(System.currentTimeMillis()));
    }

    public static boolean hasConsent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String it = LegacyPrefs.INSTANCE.read(context, "tm_privacy_consent_v1");
        // A missing, empty or whitespace-only value counts as no consent.
        return (it == null || StringsKt.isBlank(it)) ? false : true;
    }

    public enum Decision {
        Granted,
        GrantedByLegacyLogin,
        NeedsDialog;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        /**
         * Both granted variants count as granted, including the one inferred from a stored token;
         * only NeedsDialog does not.
         */
        public final boolean isGranted() {
            return this != NeedsDialog;
        }
    }
}
