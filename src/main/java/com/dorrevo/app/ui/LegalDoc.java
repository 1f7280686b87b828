/*
 * Enumerates two legal documents, each pairing a bundled asset path, a display title and an online
 * address.
 */
package com.dorrevo.app.ui;

import kotlin.enums.EnumEntriesKt;

public enum LegalDoc {
    TERMS("legal/terms.html", "用户协议", "https://legal-docs.example/terms.html"),
    PRIVACY("legal/privacy.html", "隐私政策", "https://legal-docs.example/privacy.html");

    private static final /* synthetic */ kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String assetPath;
    private final String liveUrl;
    private final String title;

    /**
     * The parameter order is asset path, title, address, matching the constants above rather than
     * the field order.
     */
    private LegalDoc(String assetPath, String title, String liveUrl) {
        this.assetPath = assetPath;
        this.title = title;
        this.liveUrl = liveUrl;
    }

    public final String getAssetPath() {
        return this.assetPath;
    }

    /**
     * Does not return the stored address as is: it returns the result of passing it through
     * HttpClients.host.
     */
    public final String getLiveUrl() {
        return com.dorrevo.app.core.net.HttpClients.host(this.liveUrl);
    }

    public final String getTitle() {
        return this.title;
    }
}
