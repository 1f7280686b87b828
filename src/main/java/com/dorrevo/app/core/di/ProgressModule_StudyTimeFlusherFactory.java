/*
 * Builds a StudyTimeFlusher from a StudyTimeTracker through the ProgressModule singleton; Dagger's
 * provides-check throws if the module returns null, so callers never receive a null flusher.
 */
package com.dorrevo.app.core.di;

import com.dorrevo.app.feature.progress.StudyTimeFlusher;
import com.dorrevo.app.feature.progress.StudyTimeTracker;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class ProgressModule_StudyTimeFlusherFactory implements Factory<StudyTimeFlusher> {
    public static StudyTimeFlusher studyTimeFlusher(StudyTimeTracker studyTimeTracker) {
        StudyTimeFlusher flusher = ProgressModule.INSTANCE.studyTimeFlusher(studyTimeTracker);
        Preconditions.checkNotNullFromProvides(flusher);
        return flusher;
    }
}
