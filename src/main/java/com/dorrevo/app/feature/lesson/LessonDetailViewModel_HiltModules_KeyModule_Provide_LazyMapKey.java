/*
 * Holds LessonDetailViewModel's fully qualified class name as a string map key.
 */
package com.dorrevo.app.feature.lesson;

public abstract class LessonDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.lesson.LessonDetailViewModel";
}
