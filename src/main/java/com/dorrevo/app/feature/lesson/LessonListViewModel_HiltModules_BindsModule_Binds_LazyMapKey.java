/*
 * Holds LessonListViewModel's fully qualified class name as a string map key.
 */
package com.dorrevo.app.feature.lesson;

public abstract class LessonListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.lesson.LessonListViewModel";
}
