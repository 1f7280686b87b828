/*
 * Runs up to twelve separate coroutine bodies from one class. A constructor fixes a variant number
 * in a. create copies the captured values into a fresh instance bound to a new completion, and
 * invoke calls create and then invokeSuspend. invokeSuspend dispatches first on a and then on the
 * resume label b. Before any call that may return COROUTINE_SUSPENDED, a body stores the locals it
 * still needs in c and d and sets b, and the matching b branch reads them back when resumed.
 * Fields e and f never change after construction.
 */
package androidx.lifecycle

import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import ca.e1_2
import e.k_2
import e.l_2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import k2.a2_2
import s.i2_2
import s.v1_2
import y0.b1_2
import y0.r2_2

/**
 * Several suspend lambdas merged into one class; [a] selects which one runs,
 * [b] is the resume label and [c]/[d] hold captured values or values kept across suspensions.
 */
class d0_2 : i9.i_2, q9.e_2 {
    /**
     * Resume label: 0 on the first entry. Each suspending step sets it before its call, so the
     * next invokeSuspend goes to the matching branch. A label that a body does not handle throws
     * IllegalStateException.
     */
    @JvmField
    var b: Int = 0

    /**
     * Fixed at construction, it decides both which branch create rebuilds and which body
     * invokeSuspend runs. The typed constructors hard-code 0, 1, 5, 8 or 9, and the generic ones
     * take it from their variant argument.
     */
    @JvmField
    val a: Int

    /**
     * Set only by the constructors; create passes e and f on unchanged to every new instance.
     */
    @JvmField
    val e: Any?

    @JvmField
    val f: Any?

    @JvmField
    var c: Any? = null

    /**
     * Some constructors fill c and d. create puts the invoke argument into d for variants 1, 3, 5,
     * 6 and 11, and into c for variant 8. The bodies then overwrite both to carry locals across
     * suspensions.
     */
    @JvmField
    var d: Any? = null

    /**
     * Variant 1: block goes into c so that d stays free for the scope that create assigns.
     */
    constructor(lifecycle: q_2, minState: p_2, block: b0.e_2, completion: g9.c_2?) : super(2, completion) {
        a = 1
        e = lifecycle
        f = minState
        c = block
    }

    /**
     * Used for variants 2, 3, 6 and 11; d starts null and is filled by create where that variant
     * takes the invoke argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: g9.c_2?, variant: Int) : super(2, completion) {
        a = variant
        c = first
        e = second
        f = third
    }

    /**
     * Used for variants 4, 7 and 10, which read their first captured value from d rather than from
     * the invoke argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: g9.c_2?, variant: Int) : super(2, completion) {
        a = variant
        d = first
        c = second
        e = third
        f = fourth
    }

    /**
     * Variant 0: c and d start null and are used only by the body to keep the lock and the block
     * across suspensions.
     */
    constructor(mutex: ka.d_2, block: b0.e_2, completion: g9.c_2?) : super(2, completion) {
        a = 0
        f = mutex
        e = block
    }

    /**
     * Variant 9: c and d start null and later hold node and lock across the first suspension.
     */
    constructor(node: p0.n_2, block: q9.e_2, completion: g9.c_2?) : super(2, completion) {
        a = 9
        e = node
        f = block
    }

    /**
     * Variant 5: d is left for the scope that create assigns.
     */
    constructor(factory: q9.c_2, reference: AtomicReference<Any?>, block: q9.e_2, completion: g9.c_2?) : super(2, completion) {
        a = 5
        c = factory
        e = reference
        f = block
    }

    /**
     * Variant 8: c is left for the scope that create supplies, and d later holds the velocity
     * holder.
     */
    constructor(state: b1_2, owner: o.e0_2, completion: g9.c_2?) : super(2, completion) {
        a = 8
        e = state
        f = owner
    }

    /**
     * Builds a new instance with the same a and captured values, so one run's labels and stored
     * locals are never shared with another run. Variants 0, 2, 4, 7, 9 and 10 ignore value.
     * Variants 4, 7 and 10 also pass d on, because they keep a captured value there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: g9.c_2): g9.c_2 {
        when (a) {
            0 -> return d0_2(f as ka.d_2, e as b0.e_2, completion)
            1 -> {
                val lambda = d0_2(e as q_2, f as p_2, c as b0.e_2, completion)
                lambda.d = value
                return lambda
            }
            2 -> return d0_2(c, e, f, completion, 2)
            3 -> {
                val lambda = d0_2(c, e, f, completion, 3)
                lambda.d = value
                return lambda
            }
            4 -> return d0_2(d, c, e, f, completion, 4)
            5 -> {
                val lambda = d0_2(c as q9.c_2, e as AtomicReference<Any?>, f as q9.e_2, completion)
                lambda.d = value
                return lambda
            }
            6 -> {
                val lambda = d0_2(c, e, f, completion, 6)
                lambda.d = value
                return lambda
            }
            7 -> return d0_2(d, c, e, f, completion, 7)
            8 -> {
                val lambda = d0_2(e as b1_2, f as o.e0_2, completion)
                lambda.c = value
                return lambda
            }
            9 -> return d0_2(e as p0.n_2, f as q9.e_2, completion)
            10 -> return d0_2(d, c, e, f, completion, 10)
            else -> {
                // Any a outside 0 to 10 is rebuilt as variant 11, which receives value in d.
                val lambda = d0_2(c, e, f, completion, 11)
                lambda.d = value
                return lambda
            }
        }
    }

    /**
     * Makes a fresh instance for p1 and p2 and starts it with the unit value as its first result.
     * For variants 6 and 8 that run's return value is discarded and COROUTINE_SUSPENDED is
     * returned instead. Variant 6 always ends in a throw, and variant 8's loop exits only by
     * returning COROUTINE_SUSPENDED, so neither body yields a normal value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            6, 8 -> {
                (create(p1, p2 as g9.c_2) as d0_2).invokeSuspend(c9.f0_2.a)
                return h9.a_2.COROUTINE_SUSPENDED
            }
            else -> return (create(p1, p2 as g9.c_2) as d0_2).invokeSuspend(c9.f0_2.a)
        }
    }

    /**
     * result is what the last awaited call produced. Each branch passes it to k7.a_2.I before
     * anything else reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = c9.f0_2.a
        val suspended = h9.a_2.COROUTINE_SUSPENDED
        when (a) {
            // Variant 0 calls d on the object in f, then runs block wrapped in a0.k_2 through
            // ca.a0_2.i. Once the block has been started, a(null) is called on that same object on
            // return and on any throw, including when resumed at label 2.
            0 -> {
                val lock: ka.a_2
                val block: b0.e_2
                when (b) {
                    0 -> {
                        k7.a_2.I(result)
                        val mutex = f as ka.d_2
                        block = e as b0.e_2
                        // The mutex and block go into d and c before b becomes 1, because the
                        // locals are lost if the call suspends; label 1 reads them back.
                        d = mutex
                        c = block
                        b = 1
                        if (mutex.d(this) === suspended) {
                            return suspended
                        }
                        lock = mutex
                    }
                    1 -> {
                        block = c as b0.e_2
                        lock = d as ka.a_2
                        k7.a_2.I(result)
                    }
                    // At label 2 the block has already finished, so only a(null) remains, whether
                    // the result passes or throws.
                    2 -> {
                        lock = d as ka.a_2
                        try {
                            k7.a_2.I(result)
                        } catch (t: Throwable) {
                            lock.a(null)
                            throw t
                        }
                        lock.a(null)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = try {
                    val work = a0.k_2(block, null, 1)
                    d = lock
                    // c is cleared because label 2 reads only the lock, which d keeps.
                    c = null
                    b = 2
                    ca.a0_2.i(work, this)
                } catch (t: Throwable) {
                    lock.a(null)
                    throw t
                }
                if (outcome === suspended) {
                    return suspended
                }
                lock.a(null)
                return unit
            }
            // Variant 1 reads the scope that create stored in d. It passes ha.n_2.a.f and an f0_2
            // built from lifecycle, minState, scope and block to ca.a0_2.F. Label 1 only checks
            // the result before returning unit.
            1 -> {
                when (b) {
                    0 -> {
                        k7.a_2.I(result)
                        val scope = d as ca.x_2
                        // static field read, value unused
                        ca.k0_2.a
                        val dispatcher = ha.n_2.a.f
                        val lifecycle = e as q_2
                        val minState = f as p_2
                        val block = c as b0.e_2
                        val lambda = f0_2(lifecycle, minState, scope, block, null, 0)
                        b = 1
                        if (ca.a0_2.F(dispatcher, lambda, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k7.a_2.I(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 2 returns unit at once unless the a flag of the l_2 in c is set. Otherwise
            // it wraps the channel found in the c field of the d2.j_2 with fa.b_2, joins it
            // through fa.j_2 with a k_2 holding progressCollected, and gives that flow to handler.
            2 -> {
                val progressCollected: r9.z_2
                when (b) {
                    0 -> {
                        k7.a_2.I(result)
                        if (!(c as l_2).a) {
                            return unit
                        }
                        progressCollected = r9.z_2()
                        val handler = e as q9.e_2
                        val channel = (f as d2.j_2).c as ea.c_2
                        val channelFlow = fa.b_2(channel, true)
                        val onCompletion = k_2(progressCollected, null)
                        val progressFlow = fa.j_2(channelFlow, onCompletion)
                        // progressCollected is kept in d so that the check after handler reads the
                        // same object that the k_2 holds.
                        d = progressCollected
                        b = 1
                        if (handler.invoke(progressFlow, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        progressCollected = d as r9.z_2
                        k7.a_2.I(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // If handler returns while progressCollected.a is still false, the run fails with
                // this message instead of returning unit.
                if (!progressCollected.a) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                return unit
            }
            // Variant 3 branches on the ordinal of the value in d, which create sets from the
            // invoke argument. Ordinal 0 collects upstream into stateFlow, and ordinal 2 calls
            // stateFlow.c with initialValue. Any other ordinal, for example 1, returns unit with
            // no call.
            3 -> {
                val stateFlow = e as fa.l0_2
                when (b) {
                    0 -> {
                        k7.a_2.I(result)
                        val ordinal = (d as fa.d0_2).ordinal
                        if (ordinal != 0) {
                            if (ordinal == 2) {
                                // initialValue is compared by identity with fa.b0_2.a. That object
                                // is rejected with UnsupportedOperationException, and any other
                                // value, null included, goes to stateFlow.c.
                                val initialValue = f as Float?
                                if (initialValue === fa.b0_2.a) {
                                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                                }
                                stateFlow.c(initialValue)
                            }
                        } else {
                            val upstream = c as fa.e_2
                            b = 1
                            if (upstream.collect(stateFlow, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> k7.a_2.I(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 4 chooses by the identity of the fa.i0_2 in d. fa.e0_2.a collects upstream
            // into stateFlow at once (label 1). fa.e0_2.b first waits through fa.b0_2.i on
            // stateFlow.g() with an fa.r_2 predicate (label 2) and then collects (label 3). Any
            // other value feeds a command flow to variant 3 instances (label 4).
            4 -> {
                val upstream = c as fa.e_2
                val stateFlow = e as fa.l0_2
                when (b) {
                    0 -> {
                        k7.a_2.I(result)
                        val started = d as fa.i0_2
                        if (started === fa.e0_2.a) {
                            b = 1
                            if (upstream.collect(stateFlow, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        if (started !== fa.e0_2.b) {
                            // The command flow combines started with the subscription count from
                            // stateFlow.g(). It is filtered by fa.k_2 with an fa.h0_2 predicate
                            // and passed through fa.b0_2.g twice.
                            val subscriptionCount = stateFlow.g()
                            val commandSource = fa.g0_2(started, null)
                            // static field read, value unused
                            fa.o_2.a
                            val overflow = ea.a_2.SUSPEND
                            val context = g9.i_2.a
                            val commandFlow = ga.j_2(commandSource, subscriptionCount, context, -2, overflow)
                            val predicate = fa.h0_2(2, null, 0)
                            val commands = fa.b0_2.g(fa.b0_2.g(fa.k_2(commandFlow, predicate, 0)))
                            val initialValue = f as Float?
                            val commandHandler = d0_2(upstream, stateFlow, initialValue, null, 3)
                            // Each command reaches a variant 3 instance built from upstream,
                            // stateFlow and initialValue. Its create stores the command in d,
                            // where variant 3 reads the ordinal.
                            b = 4
                            if (fa.b0_2.f(commands, commandHandler, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        val subscriptionCount = stateFlow.g()
                        val predicate = fa.r_2(2, null)
                        b = 2
                        if (fa.b0_2.i(subscriptionCount, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                    // Labels 1, 3 and 4 each mark a finished final call, so a resume there returns
                    // unit without collecting again.
                    1 -> {
                        k7.a_2.I(result)
                        return unit
                    }
                    2 -> k7.a_2.I(result)
                    3, 4 -> {
                        k7.a_2.I(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only on the fa.e0_2.b path, either directly after the wait or after
                // resuming at label 2. It sets label 3 and then collects.
                b = 3
                if (upstream.collect(stateFlow, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Variant 5 keeps one current k1.t_2 entry in reference. Each run stores its own
            // entry, built from a job made with ca.a0_2.o on the scope's s() and the value that c
            // returns for the scope. If an earlier entry was present, its a is passed to ca.a0_2.h
            // before the run goes on (label 1). Then f is called with the entry's b (label 2).
            5 -> {
                val reference = e as AtomicReference<Any?>
                val current: k1.t_2
                val outcome: Any?
                if (b == 2) {
                    current = d as k1.t_2
                    try {
                        k7.a_2.I(result)
                    } catch (t: Throwable) {
                        // clears the slot only while it still holds this entry
                        while (!reference.compareAndSet(current, null) && reference.get() === current) {
                        }
                        throw t
                    }
                    outcome = result
                } else {
                    when (b) {
                        0 -> {
                            k7.a_2.I(result)
                            val scope = d as ca.x_2
                            val job = ca.a0_2.o(scope.s())
                            val value = (c as q9.c_2).invoke(scope)
                            current = k1.t_2(job, value)
                            // getAndSet installs the new entry before any wait, so a run that
                            // starts later sees this entry as its previous one.
                            val previous = reference.getAndSet(current) as k1.t_2?
                            if (previous != null) {
                                val previousJob: e1_2 = previous.a
                                // current goes into d before label 1, because after resuming, the
                                // block must be called with this same entry.
                                d = current
                                b = 1
                                if (ca.a0_2.h(previousJob, this) === suspended) {
                                    return suspended
                                }
                            }
                        }
                        1 -> {
                            current = d as k1.t_2
                            k7.a_2.I(result)
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = try {
                        val block = f as q9.e_2
                        val value = current.b
                        d = current
                        b = 2
                        val invoked = block.invoke(value, this)
                        if (invoked === suspended) {
                            return suspended
                        }
                        invoked
                    } catch (t: Throwable) {
                        while (!reference.compareAndSet(current, null) && reference.get() === current) {
                        }
                        throw t
                    }
                }
                // On a normal return the slot is cleared by the same conditional loop as on
                // failure, and the block's outcome is returned.
                while (!reference.compareAndSet(current, null) && reference.get() === current) {
                }
                return outcome
            }
            // Variant 6 runs an e0.l0_2, built from the k2.t0_2 in d, the handler in c and the
            // values in e and f, through ca.a0_2.i. Whether that call returns directly or resumes
            // at label 1, the body then throws a new c9.f_2, so it never returns a value.
            6 -> {
                when (b) {
                    0 -> {
                        k7.a_2.I(result)
                        val inputScope = d as k2.t0_2
                        val handler = c as q9.c_2
                        val block = e0.l0_2(inputScope, handler, e as n0.b_2, f as n0.l_2, null, 3)
                        b = 1
                        if (ca.a0_2.i(block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k7.a_2.I(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw c9.f_2()
            }
            // Variant 7 returns unit when r9.r_2.a finds d equal to animatable.e.value. Otherwise
            // it calls o.c_2.c with d as the target, the spec read from the state in e, and 12 as
            // the last argument (label 1).
            7 -> {
                val animatable = c as o.c_2
                when (b) {
                    0 -> {
                        k7.a_2.I(result)
                        if (r9.r_2.a(d, animatable.e.value)) {
                            return unit
                        }
                        val target = d
                        val specState: r2_2 = e as b1_2
                        // static field read, value unused
                        o.e_2.a
                        val spec = specState.value as o.j_2
                        b = 1
                        if (o.c_2.c(animatable, target, spec, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k7.a_2.I(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The listener read from the state in f is called with animatable.d() only after
                // the o.c_2.c call, never on the early equal-value return; a null listener is
                // skipped.
                val listenerState: r2_2 = f as b1_2
                // static field read, value unused
                o.e_2.a
                val listener = listenerState.value as q9.c_2?
                if (listener != null) {
                    listener.invoke(animatable.d())
                }
                return unit
            }
            // Variant 8 starts velocity.a at 1.0, so the first pass runs a frame block without
            // waiting. velocity is passed to each e0.j0_2 frame block, and its a field is read
            // after every pass.
            8 -> {
                val velocity: r9.a0_2
                val scope: ca.x_2
                when (b) {
                    0 -> {
                        k7.a_2.I(result)
                        scope = c as ca.x_2
                        velocity = r9.a0_2()
                        velocity.a = 1.0f
                    }
                    1 -> {
                        velocity = d as r9.a0_2
                        scope = c as ca.x_2
                        k7.a_2.I(result)
                        // Exactly 0.0 makes the run wait through fa.b0_2.i on a flow from n0.p_2
                        // until o.d0_2 matches (label 2), before the next pass.
                        if (velocity.a == 0.0f) {
                            val waitFlow = y0.b_2.A(n0.p_2(2, scope))
                            val condition = o.d0_2(2, null)
                            c = scope
                            d = velocity
                            b = 2
                            if (fa.b0_2.i(waitFlow, condition, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    2 -> {
                        velocity = d as r9.a0_2
                        scope = c as ca.x_2
                        k7.a_2.I(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    val state = e as b1_2
                    val owner = f as o.e0_2
                    val frameBlock = e0.j0_2(state, owner, velocity, scope, 5)
                    c = scope
                    d = velocity
                    b = 1
                    // A non-null result from context.D(a2_2.a) ends the run with
                    // ClassCastException before the frame block is started.
                    if (context.D(a2_2.a) != null) {
                        throw ClassCastException()
                    }
                    // A COROUTINE_SUSPENDED result breaks out and is returned. The resume comes
                    // back at label 1, with scope and velocity read from c and d.
                    if (y0.b_2.s(context).x(frameBlock, this) === suspended) {
                        break
                    }
                    if (velocity.a == 0.0f) {
                        val waitFlow = y0.b_2.A(n0.p_2(2, scope))
                        val condition = o.d0_2(2, null)
                        c = scope
                        d = velocity
                        b = 2
                        if (fa.b0_2.i(waitFlow, condition, this) === suspended) {
                            break
                        }
                    }
                }
                // Only the two suspension breaks leave the loop, so the body never returns a
                // normal value.
                return suspended
            }
            // Variant 9 calls d on node.e. It reuses node.f if that is non-null and not destroyed;
            // otherwise it passes 300L and a k3.a_2 for node to ca.a0_2.H (label 2). Once that
            // step starts, a(null) is called on node.e on return or throw. The classifier,
            // possibly null, then goes with f into an a0.k_2 run through ca.a0_2.H with 200L
            // (label 3).
            9 -> {
                val lock: ka.a_2
                val classifier: TextClassifier?
                if (b == 3) {
                    k7.a_2.I(result)
                    return result
                }
                // At label 2 the awaited result is the classifier itself; a failure still calls
                // a(null) before rethrowing.
                if (b == 2) {
                    lock = d as ka.a_2
                    classifier = try {
                        k7.a_2.I(result)
                        result as TextClassifier?
                    } catch (t: Throwable) {
                        lock.a(null)
                        throw t
                    }
                } else {
                    val node: p0.n_2
                    when (b) {
                        0 -> {
                            k7.a_2.I(result)
                            node = e as p0.n_2
                            val mutex = node.e
                            lock = mutex
                            d = lock
                            c = node
                            b = 1
                            if (mutex.d(this) === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            node = c as p0.n_2
                            lock = d as ka.a_2
                            k7.a_2.I(result)
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    classifier = try {
                        val current = node.f
                        if (current != null && !current.isDestroyed) {
                            current
                        } else {
                            val request = k3.a_2(node, null, 1)
                            d = lock
                            c = null
                            b = 2
                            val outcome = ca.a0_2.H(300L, request, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                            outcome as TextClassifier?
                        }
                    } catch (t: Throwable) {
                        lock.a(null)
                        throw t
                    }
                }
                lock.a(null)
                val block = f as q9.e_2
                val work = a0.k_2(classifier, block, null)
                // c and d are cleared because no branch after label 3 reads them.
                d = null
                c = null
                b = 3
                return ca.a0_2.H(200L, work, this)
            }
            // Variant 10 copies the four edges of the Rect in e into a g3.k_2; for example,
            // Rect(0, 0, 100, 50) gives g3.k_2(0, 0, 100, 50). It passes that with the session in
            // c and the q2.d_2 in d to q2.d_2.a. r1.j0_2.w of the returned g3.k_2 goes to the
            // Consumer in f.
            10 -> {
                val outcome: Any?
                when (b) {
                    0 -> {
                        k7.a_2.I(result)
                        val scrollCapture = d as q2.d_2
                        val session = c as ScrollCaptureSession
                        val rect = e as Rect
                        val left = rect.left
                        val top = rect.top
                        val right = rect.right
                        val bottom = rect.bottom
                        val bounds = g3.k_2(left, top, right, bottom)
                        b = 1
                        outcome = q2.d_2.a(scrollCapture, session, bounds, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        k7.a_2.I(result)
                        outcome = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val captured = outcome as g3.k_2
                (f as Consumer<Any?>).accept(r1.j0_2.w(captured))
                return unit
            }
            else -> {
                val node = c as s.h
                val tracker = node.z
                // job is built only at label 0, where the block needs it. On a resume at label 1
                // it stays null and is not read.
                var job: e1_2? = null
                if (b == 0) {
                    k7.a_2.I(result)
                    job = ca.a0_2.o((d as ca.x_2).s())
                } else if (b != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // b, not job, decides the path. Label 0 starts the block, and label 1 only
                    // checks the result it resumed with.
                    if (b == 0) {
                        node.E = true
                        val scrollable: v1_2 = node.w
                        val priority = q.v0_2.Default
                        val block = e0.l0_2(e as i2_2, node, f as s.d_2, job, null, 4)
                        b = 1
                        if (scrollable.f(priority, block, this) === suspended) {
                            return suspended
                        }
                    } else {
                        k7.a_2.I(result)
                    }
                    tracker.b()
                } catch (cancellation: CancellationException) {
                    node.E = false
                    tracker.a(cancellation)
                    node.B = false
                    throw cancellation
                } catch (t: Throwable) {
                    node.E = false
                    tracker.a(null)
                    node.B = false
                    throw t
                }
                node.E = false
                tracker.a(null)
                node.B = false
                return unit
            }
        }
    }
}
