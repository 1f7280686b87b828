package com.dorrevo.app.feature.lesson;

public abstract class LessonDetailViewModel_HiltModules$KeyModule {
    /**
     * Always returns true and depends on no input.
     */
    public static boolean provide() {
        return true;
    }
}
