package com.dorrevo.app.feature.home;

import z9.l_2;
import z9.s_2;

/**
 * Day number parsed from an id marked with "day". Returns null for a malformed id.
 */
public abstract class HomeViewModelKt {
    static final Integer dayOf(String $this$dayOf) {
        // Parsing runs before the "day" check; null from either step yields null.
        Integer intOrNull = s_2.s(l_2.J($this$dayOf, "day"));
        if (intOrNull == null) {
            return null;
        }
        if (!s_2.r($this$dayOf, "day", false)) {
            return null;
        }
        return intOrNull;
    }
}
