/*
 * Every call to a returns a new r1.d0_2 around the same r1.h, whatever size, layout direction and
 * density are passed.
 */
package app.ui.glue;

public final class MeasurePolicyProvider implements r1.n0_2 {
    public final r1.h path;

    public MeasurePolicyProvider(r1.h path) {
        this.path = path;
    }

    @Override
    public final r1.j0_2 a(long size, g3.m_2 layoutDirection, g3.c_2 density) {
        return new r1.d0_2(this.path);
    }
}
