package com.dorrevo.app.core.content;

/**
 * Declares no members; implementing it requires no methods.
 */
public interface LessonPreloader {
}
