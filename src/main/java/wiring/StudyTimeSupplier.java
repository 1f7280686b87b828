/*
 * Deferred call on a study time tracker: kind 0 starts tracking and any other kind stops it,
 * returning the tracker method's result.
 */
package wiring;

import com.dorrevo.app.feature.progress.StudyTimeTracker;

import q9.a_2;

public final class StudyTimeSupplier implements a_2 {
    public final int kind;
    public final StudyTimeTracker tracker;

    /**
     * Both directions share one class, so the int alone decides whether tracking starts or stops.
     */
    public StudyTimeSupplier(StudyTimeTracker studyTimeTracker, int i) {
        this.kind = i;
        this.tracker = studyTimeTracker;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StudyTimeTracker.startTracking(this.tracker);
            default:
                return StudyTimeTracker.stopTracking(this.tracker);
        }
    }
}
