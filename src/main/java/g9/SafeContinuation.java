/*
 * Wraps a continuation so a value given to resumeWith reaches the delegate at most once, using a
 * volatile state field changed only by compare-and-set. The context and caller frame come from the
 * delegate. The constructor starts in the suspended state, so the first resumeWith forwards its
 * value and any later one throws.
 */
package g9;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import i9.d_2;

public final class SafeContinuation implements Continuation, d_2 {
    /**
     * Bound to the volatile field by its name "result"; renaming or retyping that field makes
     * newUpdater throw when the class is initialized.
     */
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    private volatile Object result;
    public final Continuation delegate;

    @Override
    public final d_2 getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof d_2) {
            return (d_2) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    public SafeContinuation(Continuation continuation) {
        h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
        this.delegate = continuation;
        this.result = suspended;
    }

    @Override
    public final void resumeWith(Object value) {
        // An undecided state just stores the value; a suspended state is switched to resumed
        // and the delegate is resumed exactly once.
        while (true) {
            Object current = this.result;
            h9.a_2 undecided = h9.a_2.UNDECIDED;
            if (current == undecided) {
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                do {
                    if (updater.compareAndSet(this, undecided, value)) {
                        return;
                    }
                } while (updater.get(this) == undecided);
            } else {
                h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
                if (current == suspended) {
                    AtomicReferenceFieldUpdater updater2 = RESULT_UPDATER;
                    h9.a_2 resumed = h9.a_2.RESUMED;
                    do {
                        if (updater2.compareAndSet(this, suspended, resumed)) {
                            this.delegate.resumeWith(value);
                            return;
                        }
                    } while (updater2.get(this) == suspended);
                } else {
                    // Example: after new SafeContinuation(d), resumeWith(x) moves the state from
                    // suspended to RESUMED and calls d.resumeWith(x); a second resumeWith finds
                    // RESUMED and throws here.
                    throw new IllegalStateException("Already resumed");
                }
            }
        }
    }

    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }
}
