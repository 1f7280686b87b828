/*
 * Registers two semantics actions on the node passed to invoke, each an r2.a_2 wrapping an
 * ActionDispatcher over the same callback and scope. isEnabled picks the pair: keys r2.i_2.x and z
 * with kinds 0 and 1, or y and A with kinds 2 and 3.
 */
package app.ui.callbacks;

public final class ScreenLaunchHandler implements q9.c_2 {
    public final boolean isEnabled;
    public final a0.e_2 callback;
    public final ca.x_2 scope;

    public ScreenLaunchHandler(boolean isEnabled, a0.e_2 callback, ca.x_2 scope) {
        this.isEnabled = isEnabled;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object o) {
        r2.x_2 semantics = (r2.x_2) o;
        boolean isEnabled = this.isEnabled;
        a0.e_2 callback = this.callback;
        ca.x_2 scope = this.scope;
        // Fixed at construction, so a change to it needs a new handler before it alters which keys
        // are set.
        if (isEnabled) {
            ActionDispatcher firstDispatcher = new ActionDispatcher(callback, scope, 0);
            x9.h[] properties = r2.v_2.a;
            r2.w_2 firstKey = r2.i_2.x;
            r2.a_2 firstAction = new r2.a_2(null, firstDispatcher);
            // The node must be an r2.j_2; any other r2.x_2 fails here with ClassCastException.
            r2.j_2 config = (r2.j_2) semantics;
            config.e(firstKey, firstAction);
            ActionDispatcher secondDispatcher = new ActionDispatcher(callback, scope, 1);
            config.e(r2.i_2.z, new r2.a_2(null, secondDispatcher));
        } else {
            ActionDispatcher firstDispatcher = new ActionDispatcher(callback, scope, 2);
            x9.h[] properties = r2.v_2.a;
            r2.w_2 firstKey = r2.i_2.y;
            r2.a_2 firstAction = new r2.a_2(null, firstDispatcher);
            r2.j_2 config = (r2.j_2) semantics;
            config.e(firstKey, firstAction);
            ActionDispatcher secondDispatcher = new ActionDispatcher(callback, scope, 3);
            config.e(r2.i_2.A, new r2.a_2(null, secondDispatcher));
        }
        return c9.f0_2.a;
    }
}
