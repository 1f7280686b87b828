/*
 * Precomputes a 101-entry table of a cubic Bézier easing curve sampled at x = 0, 0.01, ..., 1,
 * then answers queries by linear interpolation. The static block fills sampleTable before
 * solveEasing can run. solveEasing returns the interpolated value and the local slope as a
 * FlingResult.
 */
package motion;

public abstract class CubicBezierEasing {
    /**
     * Entry i holds the curve's y at x = i/100, and entry 100 is fixed at 1.
     */
    public static final float[] sampleTable = new float[101];

    public static FlingResult solveEasing(float x) {
        float distance;
        float velocity;
        float clamped = w9.e_2.c(x, 0.0f, 1.0f);
        // Example: x = 0.255 gives i = 25 and start 0.25, so velocity is (s[26] - s[25]) / 0.01
        // and distance is s[25] + velocity * 0.005.
        int i = (int) (100 * clamped);
        if (i < 100) {
            float start = i / 100.0f;
            float startValue = sampleTable[i];
            velocity = (sampleTable[i + 1] - startValue) / (((i + 1) / 100.0f) - start);
            distance = (velocity * (clamped - start)) + startValue;
        } else {
            // Inputs clamped to 1 land here and get the end point with zero slope.
            distance = 1.0f;
            velocity = 0.0f;
        }
        return new FlingResult(distance, velocity);
    }

    static {
        float[] inverseTable = new float[101];
        // low is not reset for each i: alpha grows with i and x(t) rises on [0,1], so the previous
        // parameter is still a valid lower bound.
        float low = 0.0f;
        float inverseLow = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / 100;
            float high = 1.0f;
            float t;
            float oneMinusT;
            float blend;
            float cube;
            // Bisects for the curve parameter whose value reaches alpha
            while (true) {
                t = (high - low) / 2.0f + low;
                oneMinusT = 1.0f - t;
                blend = t * 3.0f * oneMinusT;
                cube = t * t * t;
                // This is x(t) for a Bézier with x control points 0.175 and 0.35, and bisection
                // stops once it is within 1e-5 of alpha.
                float estimate = (t * 0.35000002f + oneMinusT * 0.175f) * blend + cube;
                if (Math.abs(estimate - alpha) < 1.0E-5d) {
                    break;
                }
                if (estimate > alpha) {
                    high = t;
                } else {
                    low = t;
                }
            }
            // Stores y(t) for y control points 0.5 and 1 at the parameter just found.
            sampleTable[i] = (oneMinusT * 0.5f + t) * blend + cube;
            float inverseHigh = 1.0f;
            float s;
            float oneMinusS;
            float inverseBlend;
            float inverseCube;
            while (true) {
                s = (inverseHigh - inverseLow) / 2.0f + inverseLow;
                oneMinusS = 1.0f - s;
                inverseBlend = s * 3.0f * oneMinusS;
                inverseCube = s * s * s;
                float estimate = (oneMinusS * 0.5f + s) * inverseBlend + inverseCube;
                if (Math.abs(estimate - alpha) < 1.0E-5d) {
                    break;
                }
                if (estimate > alpha) {
                    inverseHigh = s;
                } else {
                    inverseLow = s;
                }
            }
            inverseTable[i] = (s * 0.35000002f + oneMinusS * 0.175f) * inverseBlend + inverseCube;
        }
        inverseTable[100] = 1.0f;
        // The loop stops at 99, so x = 1 is set to the end point directly.
        sampleTable[100] = 1.0f;
    }
}
