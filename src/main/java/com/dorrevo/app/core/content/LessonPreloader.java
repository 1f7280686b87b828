package com.dorrevo.app.core.content;

/**
 * Warms a lesson ahead of time: its manifest, then its media.
 */
public interface LessonPreloader {
    void warm(String lessonId);
}
