package com.dorrevo.app.feature.home;

/**
 * Stores the anchor date used by the home review.
 */
public interface ReviewAnchorStore {
    /**
     * All anchor dates pass in and out as String values.
     */
    java.lang.String peek();

    java.lang.String current(boolean isYesterdayReachable);

    void clearIfAnchored(java.lang.String anchorDate);

    void set(java.lang.String date);

    void clear();
}
