/*
 * Wraps a check-then-dispatch step as a no-argument function. invoke calls the callback's a() or
 * d() check, and only when that returns true it builds an a0.x_2 task for the callback and passes
 * it with the scope to ca.a0_2.v. It then returns a Boolean saying whether that happened.
 * ScreenLaunchHandler builds two of these per call, with kinds 0 and 1 or kinds 2 and 3.
 */
package app.ui.callbacks;

/**
 * Launches the gated action in the scope when the gate allows it and returns whether it did.
 */
public final class ActionDispatcher implements q9.a_2 {
    /**
     * Picks the branch in invoke: 0 and 2 behave the same, and so do 1, 3 and any other value.
     */
    public final int kind;
    public final a0.e_2 callback;
    public final ca.x_2 scope;

    public ActionDispatcher(a0.e_2 callback, ca.x_2 scope, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    a0.e_2 callback = this.callback;
                    boolean launched;
                    if (callback.a()) {
                        // The task is built only after a() returned true, so a false check passes
                        // nothing to ca.a0_2.v. The third argument 0 goes with a(), and 1 goes
                        // with d() below.
                        a0.x_2 task = new a0.x_2(callback, null, 0);
                        ca.a0_2.v(scope, null, task, 3);
                        launched = true;
                    } else {
                        launched = false;
                    }
                    return launched;
                }
            case 1:
                {
                    a0.e_2 callback = this.callback;
                    boolean launched;
                    if (callback.d()) {
                        // This matches the default branch exactly, so kind 1 and every kind from 3
                        // up give the same result.
                        a0.x_2 task = new a0.x_2(callback, null, 1);
                        ca.a0_2.v(scope, null, task, 3);
                        launched = true;
                    } else {
                        launched = false;
                    }
                    return launched;
                }
            case 2:
                {
                    a0.e_2 callback = this.callback;
                    boolean launched;
                    if (callback.a()) {
                        a0.x_2 task = new a0.x_2(callback, null, 0);
                        ca.a0_2.v(scope, null, task, 3);
                        launched = true;
                    } else {
                        launched = false;
                    }
                    return launched;
                }
            default:
                {
                    a0.e_2 callback = this.callback;
                    boolean launched;
                    if (callback.d()) {
                        a0.x_2 task = new a0.x_2(callback, null, 1);
                        ca.a0_2.v(scope, null, task, 3);
                        launched = true;
                    } else {
                        launched = false;
                    }
                    return launched;
                }
        }
    }
}
