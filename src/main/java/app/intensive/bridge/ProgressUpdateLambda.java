/*
 * Single-argument callback with two roles chosen by label. With label 0 it draws a progress track
 * into a DrawScope using the captured filter state and float. Any other label makes it a per-frame
 * tick for a PlaybackTimer held in arg1, with the float acting as a time scale. The timer's time
 * base starts on the first unpaused frame; elapsed time is then divided by the scale before the
 * timer is updated.
 */
package app.intensive.bridge;

import core.Unit;

import com.dorrevo.app.feature.intensive.IntensiveControlsKt;

import animation.PlaybackTimer;

import math.Rounding;

import state.FilterState;

import draw.DrawScope;

import runtime.TimeBase;

import functions.ValueFunction;

public final class ProgressUpdateLambda implements ValueFunction {
    public final Object arg1;
    public final float value;
    public final int label;

    public ProgressUpdateLambda(float v, int label, Object arg) {
        this.label = label;
        arg1 = arg;
        value = v;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (label) {
            case 0: {
                DrawScope receiver = (DrawScope) obj;
                FilterState filterState = (FilterState) arg1;
                return IntensiveControlsKt.drawProgressTrack(filterState, value, receiver);
            }
            default: {
                PlaybackTimer timer = (PlaybackTimer) arg1;
                long frameTime = (Long) obj;
                boolean paused = timer.isPaused();
                TimeBase timeBase = timer.timeBase;
                // Paused frames do nothing and return Unit, so the time base never starts while
                // the timer is paused.
                if (!paused) {
                    // Long.MIN_VALUE marks a time base that has not started. The first unpaused
                    // frame anchors it at that frame's time and marks the timer running, so
                    // elapsed is 0 on that frame.
                    if (timeBase.current() == -9223372036854775808L) {
                        timeBase.start(frameTime);
                        timer.state.running.setValue(Boolean.TRUE);
                    }
                    long elapsed = frameTime - timeBase.current();
                    float scale = value;
                    // A zero scale skips the division rather than divide by zero; otherwise, for
                    // example, elapsed 1000 with scale 2.0 becomes 500.
                    if (scale != 0.0f) {
                        elapsed = Rounding.toLong((double) elapsed / scale);
                    }
                    if (timer.target == null) {
                        timer.playTime.start(elapsed);
                    }
                    // The first argument tells update whether the scale is zero, in which case
                    // elapsed is still the raw difference.
                    timer.update(scale == 0.0f, elapsed);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
