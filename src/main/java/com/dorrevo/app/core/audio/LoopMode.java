/*
 * Three loop modes whose ordinals 0, 1 and 2 match the mode numbers checked by
 * LessonEndPlan.nextIndex.
 */
package com.dorrevo.app.core.audio;

/** 循环播放模式：不循环（Off）、单集（One）、列表循环（All）。 */
public enum LoopMode {
    Off,
    One,
    All;
}
