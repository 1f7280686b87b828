/*
 * Implements the suspend body as a three-state machine whose locals live in fields across
 * suspensions. State 0 builds an ActiveMutation from the job element found through the scope,
 * claims the owner with it and passes itself to d of the owner's mutex. State 1 resumes after that
 * call and runs the block with label set to 2, and state 2 resumes after the block suspended. The
 * block's result or failure ends in one cleanup that clears owner.current while it still holds
 * this mutation, calls a(null) on the lock and rethrows any failure.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Registers a mutation of [priority] with [owner], then runs [block] on [receiver] while holding the owner's mutex.
 * The registration is cleared and the mutex released afterwards, also on failure.
 */
class SessionCoroutine(
    val priority: MutationPriority,
    val owner: MutationLock,
    val block: b0.e_2,
    val receiver: a0.j0_2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<ca.x_2, Continuation<Any?>, Any?> {
    var savedLock: ka.a_2? = null
    /**
     * savedBlock holds the block while label is 0 or 1 and the MutationLock once label is 2.
     * savedScope holds the ca.x_2 scope until state 0 replaces it with the ActiveMutation, and the
     * casts on resume depend on this order.
     */
    var savedBlock: Any? = null
    var savedReceiver: a0.j0_2? = null
    var savedOwner: MutationLock? = null
    var label: Int = 0
    var savedScope: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = SessionCoroutine(priority, owner, block, receiver, completion as Continuation<Any?>)
        coroutine.savedScope = value
        return coroutine as Continuation<Unit>
    }

    /**
     * Each call goes through create, so every invocation gets its own instance and fields.
     */
    override fun invoke(p0: ca.x_2, p1: Continuation<Any?>): Any? =
        (create(p0, p1) as SessionCoroutine).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(p0: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var outcome: Any? = p0
        val lockOwner: MutationLock
        val lock: ka.a_2
        val mutator: ActiveMutation
        var failure: Throwable? = null
        if (state != 0 && state != 1) {
            if (state != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            lockOwner = savedBlock as MutationLock
            lock = savedLock as ka.a_2
            mutator = savedScope as ActiveMutation
            try {
                k7.a_2.I(p0)
            } catch (e: Throwable) {
                failure = e
            }
        } else {
            val mutationReceiver: a0.j0_2?
            val mutationBlock: Function2<Any?, Any?, Any?>
            if (state == 1) {
                lockOwner = savedOwner as MutationLock
                mutationReceiver = savedReceiver
                mutationBlock = savedBlock as Function2<Any?, Any?, Any?>
                lock = savedLock as ka.a_2
                mutator = savedScope as ActiveMutation
                k7.a_2.I(p0)
            } else {
                k7.a_2.I(p0)
                // The !! throws when D returns null, before anything is claimed.
                val element = (savedScope as ca.x_2).s().D(ca.u_2.b)!!
                val job = element as ca.e1_2
                mutator = ActiveMutation(priority, job)
                lockOwner = owner
                MutationLock.claim(lockOwner, mutator)
                val mutex = lockOwner.mutex
                savedScope = mutator
                savedLock = mutex
                mutationBlock = block as Function2<Any?, Any?, Any?>
                savedBlock = mutationBlock
                mutationReceiver = receiver
                savedReceiver = mutationReceiver
                savedOwner = lockOwner
                label = 1
                // label is 1 before d(this), so if that call suspends, the resume enters the state
                // 1 branch with the values saved just above.
                if (mutex.d(this) === suspended) {
                    return suspended
                }
                lock = mutex
            }
            var value: Any? = null
            try {
                savedScope = mutator
                savedLock = lock
                savedBlock = lockOwner
                // Before the block runs, the receiver and owner slots are cleared and savedBlock
                // switches to the lock owner, since state 2 needs only mutator, lock and owner.
                savedReceiver = null
                savedOwner = null
                label = 2
                value = mutationBlock.invoke(mutationReceiver, this)
            } catch (e: Throwable) {
                failure = e
            }
            // A synchronous throw from the block is kept in failure rather than rethrown, so the
            // cleanup below still runs.
            if (failure == null) {
                if (value === suspended) {
                    return suspended
                }
                outcome = value
            }
        }
        // Clear the registration only if it is still ours, then release the mutex.
        val current = lockOwner.current
        try {
            // The loop ends when the swap succeeds or once current holds something other than
            // mutator, so a newer mutation registered meanwhile stays in place.
            while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
            }
            if (failure != null) {
                throw failure
            }
        } catch (e: Throwable) {
            lock.a(null)
            throw e
        }
        // On success, outcome is the block's direct return or, after a resume in state 2, the
        // resumed value p0.
        lock.a(null)
        return outcome
    }
}
