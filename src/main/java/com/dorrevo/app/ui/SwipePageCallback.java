/*
 * Adapts a two-argument callback to EdgeSwipeKt.applyDragOffset, passing a pointer change, a float
 * and the shared swipeState, so every event works on the same FloatRef.
 */
package com.dorrevo.app.ui;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;

public final class SwipePageCallback implements Function2 {
    public final Ref.FloatRef swipeState;

    public SwipePageCallback(Ref.FloatRef swipeState) {
        this.swipeState = swipeState;
    }

    @Override
    public final Object invoke(Object delta, Object v) {
        PointerInputChange dragState = (PointerInputChange) delta;
        // Casting or unboxing throws if the arguments are not a PointerInputChange and a non-null
        // Float.
        float floatValue = (Float) v;
        EdgeSwipeKt.applyDragOffset(this.swipeState, dragState, floatValue); return kotlin.Unit.INSTANCE;
    }
}
