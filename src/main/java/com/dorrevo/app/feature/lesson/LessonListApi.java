package com.dorrevo.app.feature.lesson;

import hb.f_2;

import kotlin.coroutines.Continuation;

/**
 * Suspend calls: the declared Object return stands in for the result delivered through the
 * Continuation.
 */
public interface LessonListApi {
    @f_2("content/published")
    Object published(Continuation<? super PublishedGate> continuation);

    @f_2("progress/state")
    Object state(Continuation<? super ProgressState> continuation);
}
