package com.dorrevo.app.feature.home;

import g9.c_2;

/**
 * Supplies the title shown to a guest.
 */
public interface GuestTitleSource {
    /**
     * Delivers the title as a String through the given $completion.
     */
    Object title(c_2<? super String> $completion);
}
