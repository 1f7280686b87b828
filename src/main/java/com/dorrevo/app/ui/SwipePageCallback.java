package com.dorrevo.app.ui;

import app.coroutine.steps.w_2;

import q9.e_2;

import r9.a0_2;

public final class SwipePageCallback implements e_2 {
    public final a0_2 swipeState;

    public SwipePageCallback(a0_2 swipeState) {
        this.swipeState = swipeState;
    }

    @Override
    public final Object invoke(Object delta, Object v) {
        // Both casts are unchecked. A non-Float or null second argument throws before
        // applyDragOffset runs.
        w_2 dragState = (w_2) delta;
        float floatValue = (Float) v;
        return EdgeSwipeKt$swipePage$1$1.applyDragOffset(this.swipeState, dragState, floatValue);
    }
}
