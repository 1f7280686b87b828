package com.dorrevo.app.feature.playlist;

import java.util.List;

/**
 * Maps a list index to key(items.get(index)), reading the list at call time; an index outside the
 * list throws.
 */
public final class PickerItemsKey implements q9.Function1 {
    final q9.Function1 key;
    final List items;

    public PickerItemsKey(q9.Function1 key, List items) {
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    public final Object invoke(int index) {
        return this.key.invoke(this.items.get(index));
    }
}
