package com.dorrevo.app.feature.playlist;

import java.util.List;

/**
 * Maps a list index to contentType(items.get(index)), reading the list at call time; an index
 * outside the list throws.
 */
public final class PickerItemsContentType implements q9.Function1 {
    final q9.Function1 contentType;
    final List items;

    public PickerItemsContentType(q9.Function1 contentType, List items) {
        this.contentType = contentType;
        this.items = items;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    public final Object invoke(int index) {
        return this.contentType.invoke(this.items.get(index));
    }
}
