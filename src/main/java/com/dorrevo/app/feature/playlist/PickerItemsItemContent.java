/*
 * Draws one row of the lesson list. invoke takes a row position, fetches that PickerRow from items
 * and hands it, with titles and onAdd, to PickerRowItem, or calls Q instead when N returns false.
 */
package com.dorrevo.app.feature.playlist;

import c9.Unit;

import java.util.List;
import java.util.Map;

import q9.Function4;

import y.d_2;

import y0.o_2;
import y0.s_2;

public final class PickerItemsItemContent implements Function4 {
    final q9.Function1 onAdd;
    final List items;
    final Map titles;

    public PickerItemsItemContent(List list, Map map, q9.Function1 onAdd) {
        this.items = list;
        this.titles = map;
        this.onAdd = onAdd;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxes the index and changed arguments, so both must be Numbers; the result is always
        // Unit.a.
        invoke((d_2) obj, ((Number) obj2).intValue(), (o_2) obj3, ((Number) obj4).intValue());
        return Unit.a;
    }

    public final void invoke(d_2 items, int it, o_2 composer, int $changed) {
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= ((s_2) composer).f(items) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= ((s_2) composer).d(it) ? 32 : 16;
        }
        s_2 composerImpl = (s_2) composer;
        // Worked check: with changed 0 and both compare calls false, dirty is 2|16 = 18, and 18 &
        // 147 = 18, not 146, so the test is true; only with 128 also set in changed does it reach
        // 146.
        if (composerImpl.N($dirty & 1, ($dirty & 147) != 146)) {
            PlaylistHomeViewModel.PickerRow row = (PlaylistHomeViewModel.PickerRow) this.items.get(it);
            composerImpl.W(-1957874874);
            PlaylistAddCourseScreenKt.PickerRowItem(
                    row,
                    this.titles,
                    this.onAdd,
                    composerImpl,
                    0);
            composerImpl.p(false);
            return;
        }
        composerImpl.Q();
    }
}
