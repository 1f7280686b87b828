/*
 * Keeps a u2.g_2 twice: initial stays fixed, while current starts equal to it and may be
 * reassigned.
 */
package app.ui.glue;

public final class StyleSnapshot {
    public final u2.g_2 initial;
    public u2.g_2 current;

    public StyleSnapshot(u2.g_2 textLayout) {
        this.initial = textLayout;
        this.current = textLayout;
    }
}
