/*
 * Content-type function that returns null for every item; it keeps no state, so the single
 * INSTANCE is shared.
 */
package com.dorrevo.app.feature.playlist;

public final class PickerItemsDefaultContentType implements kotlin.jvm.functions.Function1 {
    public static final PickerItemsDefaultContentType INSTANCE = new PickerItemsDefaultContentType();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
