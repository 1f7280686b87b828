/*
 * Models a context with no elements as one shared INSTANCE. get gives null, fold returns the
 * initial value without calling operation, and minusKey returns the context unchanged. plus
 * returns its argument, so INSTANCE.plus(c) is c.
 */
package g9;

import java.io.Serializable;

import r9.r_2;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final f_2 get(g_2 key) {
        r_2.e(key, "key");
        return null;
    }

    @Override
    public final Object fold(Object initial, q9.e_2 operation) {
        return initial;
    }

    @Override
    public final CoroutineContext minusKey(g_2 key) {
        r_2.e(key, "key");
        return this;
    }

    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        r_2.e(context, "context");
        return context;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
