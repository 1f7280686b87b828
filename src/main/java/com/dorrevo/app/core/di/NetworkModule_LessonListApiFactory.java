/*
 * Creates the LessonListApi proxy from the given Retrofit through NetworkModule, then returns it
 * once Dagger's non-null provider check succeeds.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.feature.lesson.LessonListApi;

import retrofit2.Retrofit;

public abstract class NetworkModule_LessonListApiFactory implements Factory {

    public static LessonListApi lessonListApi(Retrofit retrofit) {
        LessonListApi api = NetworkModule.INSTANCE.lessonListApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
