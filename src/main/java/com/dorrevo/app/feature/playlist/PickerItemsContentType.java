/*
 * Turns an item-to-content-type function into a position-based one: invoke reads items at the
 * given index and returns what contentType gives for that element.
 */
package com.dorrevo.app.feature.playlist;

import java.util.List;

public final class PickerItemsContentType implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function1 contentType;
    final List items;

    public PickerItemsContentType(kotlin.jvm.functions.Function1 contentType, List items) {
        this.contentType = contentType;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        // An index outside items makes List.get throw before contentType runs.
        return this.contentType.invoke(this.items.get(index));
    }
}
