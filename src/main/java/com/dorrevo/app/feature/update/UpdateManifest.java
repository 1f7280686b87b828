/*
 * Immutable holder of five nullable update values: version code, version name, url, minimum
 * version code and changelog. Equality, hashing and toString all cover the five fields in
 * constructor order, so two manifests with the same values compare equal and hash alike.
 */
package com.dorrevo.app.feature.update;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateManifest {
    private final String changelog;
    private final Integer minVersionCode;
    private final String url;
    private final Integer versionCode;
    private final String versionName;

    /**
     * No field is checked, and any of them may be null, for example when the JSON key was missing
     * or not a number.
     */
    public UpdateManifest(Integer versionCode, String versionName, String url, Integer minVersionCode, String changelog) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.url = url;
        this.minVersionCode = minVersionCode;
        this.changelog = changelog;
    }

    public final String getChangelog() {
        return this.changelog;
    }

    public final Integer getMinVersionCode() {
        return this.minVersionCode;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Integer getVersionCode() {
        return this.versionCode;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so manifests that both lack a field still
     * match on it.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateManifest)) {
            return false;
        }
        UpdateManifest updateManifest = (UpdateManifest) other;
        return Intrinsics.areEqual(this.versionCode, updateManifest.versionCode) && Intrinsics.areEqual(this.versionName, updateManifest.versionName) && Intrinsics.areEqual(this.url, updateManifest.url) && Intrinsics.areEqual(this.minVersionCode, updateManifest.minVersionCode) && Intrinsics.areEqual(this.changelog, updateManifest.changelog);
    }

    /**
     * A null field adds 0. Example: only changelog "a" gives 97, while only versionCode 1 gives 31
     * multiplied by 31 four times, which is 923521.
     */
    public int hashCode() {
        Integer versionCode = this.versionCode;
        int afterVersionCode = (versionCode == null ? 0 : versionCode.hashCode()) * 31;
        String versionName = this.versionName;
        int afterVersionName = (afterVersionCode + (versionName == null ? 0 : versionName.hashCode())) * 31;
        String url = this.url;
        int afterUrl = (afterVersionName + (url == null ? 0 : url.hashCode())) * 31;
        Integer minVersionCode = this.minVersionCode;
        int afterMinVersionCode = (afterUrl + (minVersionCode == null ? 0 : minVersionCode.hashCode())) * 31;
        String changelog = this.changelog;
        return afterMinVersionCode + (changelog != null ? changelog.hashCode() : 0);
    }

    /**
     * Absent fields print as the word null, the same as for a string holding that text.
     */
    public String toString() {
        return "UpdateManifest(versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", url=" + this.url + ", minVersionCode=" + this.minVersionCode + ", changelog=" + this.changelog + ")";
    }
}
