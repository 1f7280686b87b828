package com.dorrevo.app.core.di;

import com.dorrevo.app.feature.progress.StudyTimeFlusher;
import com.dorrevo.app.feature.progress.StudyTimeTracker;

import dagger.internal.Factory;

import t9.a_2;

public abstract class ProgressModule_StudyTimeFlusherFactory implements Factory<StudyTimeFlusher> {
    /**
     * This class holds no state. Each call asks ProgressModule for a flusher built around the
     * given tracker.
     */
    public static StudyTimeFlusher studyTimeFlusher(StudyTimeTracker studyTimeTracker) {
        StudyTimeFlusher flusher = ProgressModule.INSTANCE.studyTimeFlusher(studyTimeTracker);
        a_2.u(flusher);
        return flusher;
    }
}
