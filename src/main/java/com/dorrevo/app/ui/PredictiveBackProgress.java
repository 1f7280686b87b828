package com.dorrevo.app.ui;

import y0.f1_2;
import y0.g1_2;
import y0.y0_2;
import y0.z0_2;

/**
 * Holds back-gesture progress (starts at 0f) and edge (starts at 0) in separate delegates.
 */
public final class PredictiveBackProgress {
    private final y0_2 progress$delegate = new f1_2(0.0f);
    private final z0_2 edge$delegate = new g1_2(0);

    public final int getEdge() {
        return ((g1_2) this.edge$delegate).g();
    }

    public final float getProgress() {
        return ((f1_2) this.progress$delegate).g();
    }

    /**
     * Clears only progress; edge keeps its last value until it is set again.
     */
    public final void reset$app_storeRelease() {
        setProgress$app_storeRelease(0.0f);
    }

    public final void setEdge$app_storeRelease(int i) {
        ((g1_2) this.edge$delegate).h(i);
    }

    public final void setProgress$app_storeRelease(float f) {
        ((f1_2) this.progress$delegate).h(f);
    }
}
