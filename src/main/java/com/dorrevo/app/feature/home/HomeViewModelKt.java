package com.dorrevo.app.feature.home;

import kotlin.text.StringsKt;

/**
 * Day number parsed from an id marked with "day". Returns null for a malformed id.
 */
public abstract class HomeViewModelKt {
    static final Integer dayOf(String $this$dayOf) {
        // Parsing runs before the "day" check; null from either step yields null.
        Integer intOrNull = StringsKt.toIntOrNull(StringsKt.removePrefix($this$dayOf, "day"));
        if (intOrNull == null) {
            return null;
        }
        if (!StringsKt.startsWith($this$dayOf, "day", false)) {
            return null;
        }
        return intOrNull;
    }
}
