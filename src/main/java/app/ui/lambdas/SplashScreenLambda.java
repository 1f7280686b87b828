/*
 * Stores the splash bar's settings. On each composition call, it passes them with the Composer and
 * change flags to SplashScreenKt.callBar and returns its result.
 */
package app.ui.lambdas;

import com.dorrevo.app.ui.SplashScreenKt;

import functions.ComposeLambda2;

import runtime.Composer;

/**
 * 双参回调 {@code (composer, changed)}：转发到 {@code SplashScreenKt}。
 */
public final class SplashScreenLambda implements ComposeLambda2 {
    public final int count;
    public final boolean animated;
    public final long fromValue;
    public final long toValue;
    public final int style;

    public SplashScreenLambda(int count, int style, long fromValue, long toValue, boolean animated) {
        this.count = count;
        this.animated = animated;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.style = style;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer c = (Composer) a;
        int changed = (Integer) b;
        // The argument order differs from the constructor's, with animated moved to second place
        // and style to fifth. Both orders must stay matched when either signature changes.
        return SplashScreenKt.callBar(count, animated, fromValue, toValue, style, c, changed);
    }
}
