/*
 * Base for a context element that carries its own key. fold applies operation once to (initial,
 * this), and getKey returns the key from the constructor. get, minusKey and plus pass this element
 * to t9.a_2 helpers. get and minusKey are not final, so subclasses may override them.
 */
package g9;

import q9.e_2;

public abstract class a_2 implements f_2 {
    public final g_2 key;

    public a_2(g_2 key) {
        this.key = key;
    }

    @Override
    public f_2 get(g_2 key) {
        return t9.a_2.D(this, key);
    }

    @Override
    public final Object fold(Object initial, e_2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(g_2 key) {
        return t9.a_2.K(this, key);
    }

    @Override
    public final g_2 getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return t9.a_2.N(this, coroutineContext);
    }
}
