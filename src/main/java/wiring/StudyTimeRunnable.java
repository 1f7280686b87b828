/*
 * Runnable that hands a wiring object and a study time tracker to the background handler for kind
 * 0 or to the foreground handler for any other kind.
 */
package wiring;

import com.dorrevo.app.feature.progress.StudyTimeTracker;
import com.dorrevo.app.feature.progress.StudyTimeWiring$install$3;

public final class StudyTimeRunnable implements Runnable {
    public final int kind;
    public final StudyTimeWiring$install$3 wiring;
    public final StudyTimeTracker tracker;

    /**
     * The kind comes last, after the two objects it will pass on, and only 0 selects the
     * background path.
     */
    public StudyTimeRunnable(StudyTimeWiring$install$3 studyTimeWiring$install$3, StudyTimeTracker studyTimeTracker, int i) {
        this.kind = i;
        this.wiring = studyTimeWiring$install$3;
        this.tracker = studyTimeTracker;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                StudyTimeWiring$install$3.runOnEnterBackground(this.wiring, this.tracker);
                return;
            default:
                StudyTimeWiring$install$3.runOnEnterForeground(this.wiring, this.tracker);
                return;
        }
    }
}
