/*
 * Holds a float progress and an int edge in Compose snapshot state, so reads made during
 * composition are tracked and refreshed when either value changes.
 */
package com.dorrevo.app.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class PredictiveBackProgress {
    private final MutableFloatState progress$delegate = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    private final MutableIntState edge$delegate = SnapshotIntStateKt.mutableIntStateOf(0);

    public final int getEdge() {
        return this.edge$delegate.getIntValue();
    }

    public final float getProgress() {
        return this.progress$delegate.getFloatValue();
    }

    /**
     * Only progress returns to 0; edge keeps its last value.
     */
    public final void reset() {
        setProgress(0.0f);
    }

    public final void setEdge(int i) {
        this.edge$delegate.setIntValue(i);
    }

    public final void setProgress(float f) {
        this.progress$delegate.setFloatValue(f);
    }
}
