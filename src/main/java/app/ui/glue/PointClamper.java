/*
 * Maps pointer positions between a container and a text layout and answers hit questions against
 * layoutResult. Positions are longs that pack two floats, x in the upper 32 bits and y in the
 * lower 32, and each method unpacks and repacks them with Float.intBitsToFloat and
 * floatToRawIntBits. textCoordinates starts null and is public and mutable. Until it is set and
 * both coordinate objects report Q() true, the conversions return their input unchanged.
 * offsetForPosition and isPositionOnText clamp and convert first, then query layoutResult.
 */
package app.ui.glue;

public final class PointClamper {
    public final u2.k0_2 layoutResult;
    /**
     * Null after construction. While it stays null, clampToBounds uses q1.c_2.e as its bounds and
     * both conversions pass positions through unchanged.
     */
    public h2.v_2 textCoordinates;
    public h2.v_2 containerCoordinates;

    public PointClamper(u2.k0_2 layoutResult, h2.v_2 containerCoordinates) {
        this.layoutResult = layoutResult;
        this.textCoordinates = null;
        this.containerCoordinates = containerCoordinates;
    }

    /** Clamps a packed position into the bounds of the text coordinates within the container. */
    public final long clampToBounds(long position) {
        h2.v_2 layoutCoords = this.textCoordinates;
        // Fallback bounds, kept whenever textCoordinates is null, reports Q() false, or
        // containerCoordinates is null.
        q1.c_2 rect2 = q1.c_2.e;
        if (layoutCoords != null) {
            q1.c_2 rect3 = null;
            if (layoutCoords.Q()) {
                h2.v_2 layoutCoords2 = this.containerCoordinates;
                if (layoutCoords2 != null) {
                    rect3 = layoutCoords2.n(layoutCoords, true);
                }
            } else {
                rect3 = rect2;
            }
            if (rect3 != null) {
                rect2 = rect3;
            }
        }
        float intBitsToFloat = Float.intBitsToFloat((int) (position >> 32));
        float x = rect2.a;
        // Each axis is clamped on its own: a value below a becomes a, a value above c becomes c,
        // otherwise it is kept. With a = 0 and c = 100, x = 150 gives 100 and x = -5 gives 0. A
        // NaN coordinate fails both comparisons and stays NaN.
        if (!(intBitsToFloat < x)) {
            float intBitsToFloat2 = Float.intBitsToFloat((int) (position >> 32));
            float maxX = rect2.c;
            if (!(intBitsToFloat2 > maxX)) {
                maxX = Float.intBitsToFloat((int) (position >> 32));
            }
            x = maxX;
        }
        float intBitsToFloat3 = Float.intBitsToFloat((int) (position & 4294967295L));
        float y = rect2.b;
        if (!(intBitsToFloat3 < y)) {
            float intBitsToFloat4 = Float.intBitsToFloat((int) (position & 4294967295L));
            float maxY = rect2.d;
            if (!(intBitsToFloat4 > maxY)) {
                maxY = Float.intBitsToFloat((int) (position & 4294967295L));
            }
            y = maxY;
        }
        // y is masked to 32 bits so the sign extension of a negative int cannot overwrite the x
        // half.
        return (Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32);
    }

    /**
     * clamp decides whether the position is first forced into the bounds. The position is then
     * moved into text coordinates before layoutResult.b.g turns it into an int.
     */
    public final int offsetForPosition(boolean clamp, long position) {
        if (clamp) {
            position = clampToBounds(position);
        }
        long textPosition = toTextPosition(position);
        return this.layoutResult.b.g(textPosition);
    }

    /** Whether the clamped position lies horizontally within its line. */
    public final boolean isPositionOnText(long position) {
        long textPosition = toTextPosition(clampToBounds(position));
        float y = Float.intBitsToFloat((int) (textPosition & 4294967295L));
        u2.k0_2 result = this.layoutResult;
        // The line is chosen from y alone. x is then compared inclusively with result.d(line) and
        // result.e(line), so a point exactly on either edge counts and a NaN x gives false.
        int line = result.b.e(y);
        int xBits = (int) (textPosition >> 32);
        return Float.intBitsToFloat(xBits) >= result.d(line) && Float.intBitsToFloat(xBits) <= result.e(line);
    }

    /** Converts a position from container coordinates into text coordinates. */
    public final long toTextPosition(long position) {
        h2.v_2 layoutCoords = this.textCoordinates;
        if (layoutCoords != null) {
            h2.v_2 layoutCoords2 = null;
            // Both coordinate objects must be non-null and report Q() true; in every other case
            // the position comes back unchanged.
            if (layoutCoords.Q()) {
                h2.v_2 layoutCoords3 = this.containerCoordinates;
                if (layoutCoords3 != null && layoutCoords3.Q()) {
                    layoutCoords2 = layoutCoords3;
                }
                if (layoutCoords2 != null) {
                    return layoutCoords.v(layoutCoords2, position);
                }
            }
        }
        return position;
    }

    /** Converts a position from text coordinates into container coordinates. */
    public final long fromTextPosition(long position) {
        h2.v_2 layoutCoords = this.textCoordinates;
        if (layoutCoords != null) {
            h2.v_2 layoutCoords2 = null;
            if (layoutCoords.Q()) {
                h2.v_2 layoutCoords3 = this.containerCoordinates;
                if (layoutCoords3 != null && layoutCoords3.Q()) {
                    layoutCoords2 = layoutCoords3;
                }
                if (layoutCoords2 != null) {
                    // Same guards as toTextPosition, with the receiver and argument of v swapped,
                    // so containerCoordinates is the receiver here.
                    return layoutCoords2.v(layoutCoords, position);
                }
            }
        }
        return position;
    }
}
