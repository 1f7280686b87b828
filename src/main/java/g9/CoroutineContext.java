/*
 * Declares lookup, folding, key removal and combination over a context keyed by g_2.
 */
package g9;

public interface CoroutineContext {
    f_2 get(g_2 key);

    Object fold(Object initial, q9.e_2 operation);

    CoroutineContext minusKey(g_2 key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
