/*
 * Captures twelve values at construction and, on each invoke, passes them unchanged with the
 * composer to android.support.v4.media.session.b_2.b. The incoming Integer is only cast-checked,
 * and a fixed y0.b_2.C(1) is sent in its place.
 */
package app.ui.callbacks;

import w.c1_2;

public final class MediaSessionBinder implements q9.e_2 {
    public final a0.e_2 callback;
    public final k1.r_2 modifier;
    public final c1_2 colors;
    public final a0.p_2 shapes;
    public final float elevation;
    public final k1.i_2 border;
    public final t.f_2 textStyle;
    public final boolean enabled;
    public final c2.a_2 interaction;
    public final t.k_2 contentPadding;
    public final q.h contentDescription;
    public final g1.e_2 content;

    /**
     * The trailing flags parameter is not stored, so it has no effect on invoke.
     */
    public MediaSessionBinder(a0.e_2 callback, k1.r_2 modifier, c1_2 colors, a0.p_2 shapes, float elevation, k1.i_2 border,
            t.f_2 textStyle, boolean enabled, c2.a_2 interaction, t.k_2 contentPadding, q.h contentDescription,
            g1.e_2 content, int flags) {
        this.callback = callback;
        this.modifier = modifier;
        this.colors = colors;
        this.shapes = shapes;
        this.elevation = elevation;
        this.border = border;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.interaction = interaction;
        this.contentPadding = contentPadding;
        this.contentDescription = contentDescription;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        y0.o_2 composer = (y0.o_2) o;
        ((Integer) o1).getClass();
        // Fixed rather than derived from o1, so the caller's changed bits never reach the callee.
        int changed = y0.b_2.C(1);
        android.support.v4.media.session.b_2.b(callback, modifier, colors, shapes, elevation, border, textStyle, enabled,
                interaction, contentPadding, contentDescription, content, composer, changed);
        return c9.f0_2.a;
    }
}
