/*
 * Implements three c2.a_2 callbacks over a captured e_2 that t0 reads as an s0 with a fling
 * behaviour in field d. b0 wraps the result of g3.q_2.a(available, 0f, 0f, 1) in a g3.q_2. S
 * throws CancellationException when source is 2 and the x half of available is nonzero, and
 * otherwise returns 0. t0 acts only for source 1 with a nonzero velocity, bounding the x half of
 * available between two page-derived limits and feeding the negated result to state.k.e.
 */
package app.ui.callbacks;

import java.util.concurrent.CancellationException;

import app.ui.callbacks.e_2;
import app.ui.callbacks.i0_2;
import app.ui.callbacks.s0;

import y0.f1_2;

public final class NestedScrollHandler implements c2.a_2 {
    public final e_2 content;

    public NestedScrollHandler( e_2 content ) {
        super();
        s.x0_2 orientation_null_0 = s.x0_2.Vertical;

        this.content = content;
    }

    @Override
    public Object b0(long consumed, long available, g9.c_2 cVar) {
        s.x0_2 orientation_null_0 = s.x0_2.Vertical;
        s.x0_2 orientation_null_1 = s.x0_2.Vertical;
        long flingVelocity = g3.q_2.a(available, 0f, 0f, 1);
        return new g3.q_2(flingVelocity);
    }

    @Override
    public long S(int source, long consumed, long available) {
        if (source == 2) {
            s.x0_2 orientation_null_0 = s.x0_2.Vertical;
            // the high 32 bits hold the x component
            if (Float.intBitsToFloat((int) (available >> 32)) != 0.0f) {

                throw new CancellationException("Scroll cancelled");
            }
        }
        return 0L;
    }

    @Override
    public long t0(int source, long available) {
        s.x0_2 orientation_null_0 = s.x0_2.Vertical;
        s0 state = this.content;
        i0_2 snapFlingBehavior = state.d;
        // Returns 0 for any source other than 1, or when the velocity g() is within 1e-6 of zero.
        if (source != 1 || Math.abs(((f1_2) snapFlingBehavior.d).g()) <= 1e-06) {
            return 0L;
        }
        float initialVelocityPx = ((f1_2) snapFlingBehavior.d).g();
        float pageSize = state.n();
        // The limits are velocity times n(), and that product plus the spacing term, with the
        // order swapped for positive velocity. For example, n() 100 and l().b + l().c 50 give -200
        // and -150 for velocity -2, and 150 and 200 for velocity 2.
        float remainder = initialVelocityPx * pageSize;
        float pageSizeWithSpacing = (state.l().b + state.l().c) * (-Math.signum(((f1_2) snapFlingBehavior.d).g()));
        float offsetLimit = remainder + pageSizeWithSpacing;
        if (((f1_2) snapFlingBehavior.d).g() > 0.0f) {
            offsetLimit = remainder;
            remainder = offsetLimit + pageSizeWithSpacing;
        }

        float deltaToRound = Float.intBitsToFloat((int) (available >> 32));
        // The x delta and the two limits go to w9.e_2.c, and its negation is the offset handed to
        // state.k.e.
        float offset = -w9.e_2.c(deltaToRound, remainder, offsetLimit);
        float dragDelta = -state.k.e(offset);
        s.x0_2 orientation_null_1 = s.x0_2.Vertical;
        // keep the available y component, replace x with the consumed drag
        float availableY = Float.intBitsToFloat((int) (available & 0xffffffffL));
        long consumedX = Float.floatToRawIntBits(dragDelta);
        long consumed = Float.floatToRawIntBits(availableY) & 0xffffffffL | consumedX << 32;
        return consumed;
    }
}
