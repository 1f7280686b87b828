/*
 * Declares one callback, so callers can trigger the flush without depending on how it is done.
 */
package com.dorrevo.app.feature.progress;

// 立即冲刷累计的学习时长。
public interface StudyTimeFlusher {
    void flushNow();
}
