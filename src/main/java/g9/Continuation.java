/*
 * Declares a resumable callback that exposes its context and accepts one result.
 */
package g9;

public interface Continuation<T> {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
