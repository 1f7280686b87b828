/*
 * Bundles unrelated one-argument callbacks into one Function1 class: the opcode fixed at
 * construction picks the branch of invoke, and the receiver supplies the object that branch casts
 * it to. Each branch casts both receiver and argument to its own types, works on them, and returns
 * either a computed value or Unit. The primary constructor accepts any opcode. The second
 * constructor always sets 21, which, like any value not matched by 0 to 20, runs the edit-command
 * formatting branch. An instance keeps no state beyond its opcode and receiver.
 */
package app.coroutines

import android.content.Context
import com.dorrevo.app.core.audio.LoopMode
import com.dorrevo.app.core.audio.PlaybackController
import com.dorrevo.app.core.audio.PlaybackService
import com.dorrevo.app.core.content.BundledLessons
import com.dorrevo.app.ui.PredictiveBackProgress
import com.dorrevo.app.ui.applyPredictiveBackGraphics
import j2.d2_2
import j2.e2_2
import java.util.concurrent.CancellationException
import s.v1_2
import y0.y1_2

/**
 * Shared single-argument function object; [opcode] selects which body runs against [receiver].
 */
class DispatchLambda : Function1<Any?, Any?> {
    /**
     * Read on every invoke; values 0 through 20 have their own branch, and every other value,
     * negative ones included, falls to the else branch.
     */
    val opcode: Int
    /**
     * Its expected type depends on opcode and is only cast inside invoke, so a receiver that
     * doesn't match its opcode fails when invoked, not at construction; branch 19 is the only one
     * that casts to a nullable type.
     */
    val receiver: Any?

    constructor(
        opcode: Int,
        receiver: Any?,
    ) {
        this.opcode = opcode
        this.receiver = receiver
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (opcode) {
            0 -> {
                val state = receiver as ScrollPositionState
                val delta = p0 as Float
                val valueState = state.valueState
                // The incoming delta and the fraction carried in accumulator are added to
                // valueState.g(), and the sum goes to w9.e_2.c with bounds 0 and
                // maxValueState.g().
                val target = valueState.g() + delta + state.accumulator
                val clamped = w9.e_2.c(target, 0.0f, state.maxValueState.g().toFloat())
                val withinBounds = target == clamped
                val consumed = clamped - valueState.g()
                val rounded = Math.round(consumed)
                valueState.h(valueState.g() + rounded)
                // Keep the sub-pixel remainder for the next delta.
                state.accumulator = consumed - rounded
                // Example: with g() at 10, accumulator 0 and delta 2.6, target is 12.6; if c
                // returns 12.6, h gets 10 + 3, accumulator keeps -0.4 and the delta 2.6 is
                // returned. When c returns another value, only consumed is returned.
                return if (!withinBounds) consumed else delta
            }
            // Opcodes 1, 6, 7, 8 and 10 pass receiver and argument straight to a named helper and
            // return its result.
            1 -> return applyPredictiveBackGraphics(receiver as PredictiveBackProgress, p0 as r1.x_2)
            2 -> {
                val node = receiver as s.o1_2
                val coordinates = p0 as h2.v_2
                val handler = node.N
                // The coordinates are stored before the check so P0 already sees them; the P0/Q0
                // check runs only while C is set, and C is cleared on every call, so it runs at
                // most once until C is set again.
                handler.A = coordinates
                if (handler.C) {
                    val bounds = handler.P0()
                    if (bounds != null && !handler.Q0(bounds, handler.D)) {
                        handler.B = true
                        handler.R0()
                    }
                }
                handler.C = false
                return Unit
            }
            3 -> {
                val scrollable = receiver as v1_2
                val offset = p0 as q1.b_2
                // Uses the raw a of the offset between the receiver's k and j, and wraps the
                // result in a new q1.b_2.
                val result = scrollable.c(scrollable.k, offset.a, scrollable.j)
                return q1.b_2(result)
            }
            4 -> {
                val database = receiver as u6.t_2
                val db = p0 as f7.a_2
                database.g = db
                return Unit
            }
            5 -> {
                val database = receiver as u6.w_2
                val config = p0 as u6.a_2
                return database.createOpenHelper(config)
            }
            6 -> return PlaybackController.applyLoopMode(receiver as LoopMode, p0 as r6.x_2)
            7 -> return PlaybackController.applyQueue(receiver as List<Any?>, p0 as r6.x_2)
            8 -> return PlaybackService.onFlagChanged(receiver as PlaybackService, p0 as Boolean)
            9 -> {
                val group = receiver as a1.e_2
                val items = group.a
                val count = group.c
                // Only the first c entries of a are visited, so slots at index c or beyond are
                // never touched; each entry is cast to h2.n0_2, and a failed cast stops the loop
                // midway.
                for (i in 0 until count) {
                    (items[i] as h2.n0_2).b()
                }
                return Unit
            }
            10 -> return BundledLessons.readLesson(receiver as Context, p0 as String)
            11 -> {
                val scroller = receiver as y.v_2
                // The sign is flipped here and flipped back on return, so the result has the same
                // sign convention as the argument.
                var delta = -(p0 as Float)
                // A negative delta needs d() and a positive one needs a(); when the needed check
                // fails, the branch returns 0 without touching h or d.
                if (delta < 0.0f && !scroller.d() || delta > 0.0f && !scroller.a()) {
                    delta = 0.0f
                } else {
                    if (!(Math.abs(scroller.h) <= 0.5f)) {
                        v.a_2.c("entered drag with non-zero pending scroll")
                    }
                    scroller.d = true
                    scroller.h += delta
                    // Only more than half a unit pending triggers a move; smaller amounts stay in
                    // h for later calls. The rounded amount must be accepted by f of the value in
                    // scroller.f and, when c is set, by c.f too; if c.f gives null, the move is
                    // dropped even though the first f accepted it.
                    if (Math.abs(scroller.h) > 0.5f) {
                        val pending = scroller.h
                        val rounded = Math.round(pending)
                        var moved = (scroller.f.getValue() as y.p_2).f(rounded, !scroller.b)
                        if (moved != null) {
                            val previous = scroller.c
                            if (previous != null) {
                                val previousMoved = previous.f(rounded, true)
                                if (previousMoved != null) {
                                    scroller.c = previousMoved
                                } else {
                                    moved = null
                                }
                            }
                        }
                        if (moved != null) {
                            scroller.f(moved, scroller.b, true)
                            scroller.v_3.setValue(Unit)
                            scroller.h(pending - scroller.h, moved)
                        } else {
                            val remeasurement = scroller.k
                            if (remeasurement != null) {
                                remeasurement.k()
                            }
                            scroller.h(pending - scroller.h, scroller.g())
                        }
                    }
                    // Whatever is still pending was not consumed.
                    if (!(Math.abs(scroller.h) <= 0.5f)) {
                        // Example: an argument of 3 gives delta -3 and h -3; if h still holds -3
                        // here, delta becomes 0, h is reset and the call returns 0.
                        delta -= scroller.h
                        scroller.h = 0.0f
                    }
                }
                return -delta
            }
            12 -> {
                (receiver as y0.y_2).z(p0)
                return Unit
            }
            13 -> {
                val recomposer = receiver as y1_2
                val cause = p0 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                // The argument may be null, and then the exception has no cause.
                cancellation.initCause(cause)
                // Both outcomes run under the recomposer.b monitor: with a job in c, t.j gets
                // ShuttingDown and the job gets the cancellation; without one, the cancellation is
                // kept in d and t.j gets ShutDown.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    if (job != null) {
                        val stateFlow = recomposer.t
                        val shuttingDown = y0.v1_2.ShuttingDown
                        stateFlow.j(null, shuttingDown)
                        job.d(cancellation)
                        recomposer.q = null
                        job.p(q8.d_2(10, recomposer, cause))
                    } else {
                        recomposer.d = cancellation
                        val stateFlow = recomposer.t
                        val shutDown = y0.v1_2.ShutDown
                        stateFlow.j(null, shutDown)
                    }
                }
                return Unit
            }
            14 -> {
                val target = receiver as l.g0_2
                // Only arguments of type i1.a0_2 get f(4) first; every argument, null included, is
                // then passed to target.a.
                if (p0 is i1.a0_2) {
                    p0.f(4)
                }
                target.a(p0)
                return Unit
            }
            15 -> {
                val loader = receiver as y2.e_2
                val request = p0 as y2.q_2
                val fontFamily = request.b
                val weight = request.c
                val style = request.d
                val extra = request.e
                // The request is copied with its first field set to null and b through e kept, so
                // requests differing only in that field reach the loader alike; only a of the
                // result is returned.
                return loader.a(y2.q_2(null, fontFamily, weight, style, extra)).a
            }
            16 -> {
                val action = receiver as a8.a_2
                // Branches 16, 17 and 18 ignore the argument.
                return action.invoke()
            }
            17 -> {
                val state = receiver as z.s_2
                return e.c_2(10, state)
            }
            18 -> {
                val state = receiver as z.a0_2
                return e.c_2(12, state)
            }
            19 -> {
                val predicate = receiver as h1.h?
                return if (predicate != null) predicate.a(p0) else true
            }
            20 -> {
                val collected = receiver as r9.d0_2
                val node = p0 as e2_2
                // The node must be both e2_2 and z.t0_2. Its v is appended to collected.a, and the
                // first hit creates that list through l4.d_2.l0, so the list exists only after at
                // least one node was seen; the returned action is always
                // SkipSubtreeAndContinueTraversal.
                val prefetchState = (node as z.t0_2).v
                var list = collected.a as MutableList<z.e0_2>?
                if (list != null) {
                    list.add(prefetchState)
                } else {
                    list = l4.d_2.l0(arrayOf<z.e0_2>(prefetchState))
                }
                collected.a = list
                return d2_2.SkipSubtreeAndContinueTraversal
            }
            else -> {
                val current = receiver as z2.g_2
                val command = p0 as z2.g_2
                // Marks the command that is being applied when the log is printed.
                val marker = if (current === command) " > " else "   "
                val builder = StringBuilder().append(marker)
                val description: String
                // The two text commands are spelled out by hand and print only the text's length
                // and the cursor position, never the text itself; s, e, f and u use their own
                // toString, i and d have fixed names, and any other type is named by its class.
                if (command is z2.a_2) {
                    val text = StringBuilder("CommitTextCommand(text.length=")
                    text.append(command.a.b.length)
                    text.append(", newCursorPosition=")
                    description = a5.r_2.n(text, command.b, ')')
                } else if (command !is z2.t_2) {
                    if (command is z2.s_2) {
                        description = command.toString()
                    } else if (command is z2.e_2) {
                        description = command.toString()
                    } else if (command is z2.f_2) {
                        description = command.toString()
                    } else if (command is z2.u_2) {
                        description = command.toString()
                    } else if (command is z2.i_2) {
                        description = "FinishComposingTextCommand()"
                    } else if (command is z2.d_2) {
                        description = "DeleteAllCommand()"
                    } else {
                        val className = r9.e0_2.a(command.javaClass).c()
                        // When c() gives null, the placeholder name is used.
                        description = "Unknown EditCommand: " + (className ?: "{anonymous EditCommand}")
                    }
                } else {
                    val text = StringBuilder("SetComposingTextCommand(text.length=")
                    text.append(command.a.b.length)
                    text.append(", newCursorPosition=")
                    description = a5.r_2.n(text, command.b, ')')
                }
                return builder.append(description).toString()
            }
        }
    }

    /**
     * Fixes opcode 21 and keeps current as receiver, so each formatted command is compared against
     * current by identity.
     */
    constructor(
        current: z2.g_2,
        owner: z2.h,
    ) {
        this.opcode = 21
        this.receiver = current
    }
}
