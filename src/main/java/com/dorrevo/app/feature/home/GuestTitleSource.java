package com.dorrevo.app.feature.home;

import kotlin.coroutines.Continuation;

/**
 * Supplies the title shown to a guest.
 */
public interface GuestTitleSource {
    /**
     * Delivers the title as a String through the given $completion.
     */
    Object title(Continuation<? super String> $completion);
}
