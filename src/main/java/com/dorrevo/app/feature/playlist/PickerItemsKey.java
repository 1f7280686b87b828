/*
 * Turns an item-to-key function into a position-based one: invoke reads items at the index and
 * returns key applied to that element, so each key follows the list's current contents.
 */
package com.dorrevo.app.feature.playlist;

import java.util.List;

public final class PickerItemsKey implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function1 key;
    final List items;

    public PickerItemsKey(kotlin.jvm.functions.Function1 key, List items) {
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        return this.key.invoke(this.items.get(index));
    }
}
