package com.dorrevo.app.feature.lesson;

public abstract class LessonListViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
