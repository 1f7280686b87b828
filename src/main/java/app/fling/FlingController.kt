/*
 * FlingController keeps untyped fields whose contents depend on which of its three constructors
 * ran, and its methods cast them back, so each method works only with the setup that filled those
 * fields. In the first setup, event offsets go into two per-axis trackers and pending events are
 * drained from the payload channel. An animation block then runs while active is true, and finally
 * a follow-up job is launched with a velocity estimated from the trackers. The second setup opens
 * asset streams and posts coded work to an executor.
 */
package app.fling

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import app.ui.glue.r1_2
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import k4.q2_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import collect.a1_2
import collect.g0_2
import collect.i0_2
import r6.c1_2
import r6.w1_2
import s.l1_2
import s.o1_2
import s.r0
import s.s0
import s.t1_2
import s.u0_2
import s.v1_2
import s.x0_2

// One class serving three setups; each constructor decides what the shared fields hold.
class FlingController {
    // True while an animation block is running.
    var active: Boolean = false
    val source: Any?
    val listener: Any?
    val payload: Any?
    var state: Any? = null
    var tracker: Any? = null
    var extra: Any? = null
    var handler: Any? = null

    constructor(host: v1_2, listener: w1_2, handler: g1.d_2, extra: g3.c_2) {
        this.source = host
        this.listener = listener
        this.handler = handler
        this.extra = extra
        // performFling casts this payload to ea.c_2 and drains it through combineAll.
        this.payload = ea.j_2.a(Int.MAX_VALUE, 6, null)
        // applyVelocity reads this object's b and c fields as the trackers for the first and
        // second axis.
        this.tracker = c1_2(2)
    }

    constructor(manager: AssetManager, executor: Executor, callback: t6.b_2, apkName: String, profile: File) {
        active = false
        this.source = executor
        this.listener = callback
        this.payload = apkName
        this.extra = profile
        // The byte array is chosen by platform level: 31 and above share one, 26, 27 and 28 to 30
        // each get their own, and every other level leaves handler null.
        val sdk = Build.VERSION.SDK_INT
        val version: ByteArray?
        if (sdk >= 31) {
            version = t6.c_2.d
        } else {
            version = when (sdk) {
                26 -> t6.c_2.g
                27 -> t6.c_2.f
                28, 29, 30 -> t6.c_2.e
                else -> null
            }
        }
        this.handler = version
    }

    constructor(context: Context, options: Options) {
        this.source = context.applicationContext
        this.listener = options
        @Suppress("UNUSED_VARIABLE")
        val defaults: g0_2 = i0_2.b
        this.payload = a1_2.e
        this.state = q2_2.a
        this.tracker = n4.w_2.a
    }

    /**
     * The velocity is mapped through host.d then host.h, passed to target.a's c with its k and 1,
     * and the result is mapped back through host.e then host.g.
     */
    fun estimateOffset(target: t1_2, velocity: Float): Float {
        val host = source as v1_2
        val scaled = host.h(host.d(velocity))
        val scrolling = target.a
        return host.g(host.e(scrolling.c(scrolling.k, scaled, 1)))
    }

    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, name: String): FileInputStream? {
        // Only FileNotFoundException is caught here; other IOExceptions reach the caller.
        try {
            return manager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            // A message mentioning "compressed" also notifies the listener, but every not-found
            // case returns null.
            if (message != null && message.contains("compressed")) {
                (listener as t6.b_2).n()
            }
            return null
        }
    }

    /**
     * Needs the second constructor, whose source is the Executor.
     */
    fun dispatch(code: Int, data: Serializable?) {
        (source as Executor).execute(d.o_2(this, code, data, 4))
    }

    // Feeds both axes of the event offset into the velocity trackers.
    fun applyVelocity(event: s0) {
        val trackers = tracker as c1_2
        val time = event.b
        // The Long packs two floats as raw bits: the high 32 bits are the first axis and the low
        // 32 the second, so 0x3F80000040000000 feeds 1.0f and 2.0f.
        val offset = event.a
        (trackers.b as e2.d_2).a(Float.fromBits((offset shr 32).toInt()), time)
        (trackers.c as e2.d_2).a(Float.fromBits((offset and 0xffffffffL).toInt()), time)
    }

    suspend fun runAnimation(host: v1_2, block: u0_2) {
        // active reads true only while this coroutine is suspended in the call below.
        active = true
        val scoped = a0.k_2(host, block, null, 20)
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> ca.a0_2.B(scoped, cont) }
        active = false
    }

    companion object {
        @JvmStatic
        suspend fun performFling(
            controller: FlingController,
            host: v1_2,
            initial: s0,
            start: Float,
            end: Float
        ) {
            val current = Ref.ObjectRef<s0>()
            current.element = initial
            controller.applyVelocity(initial)
            // Events already queued are folded into the initial one, so the velocity reflects
            // everything received so far.
            val pending = combineAll(controller.payload as ea.c_2)
            if (pending != null) {
                controller.applyVelocity(pending)
                current.element = current.element.a(pending)
            }
            val velocity = Ref.FloatRef()
            velocity.element = host.g(host.e(current.element.a))
            // No animation runs when r0.a accepts the starting velocity.
            if (r0.a(velocity.element)) {
                return
            }
            val decay = Ref.ObjectRef<Any?>()
            decay.element = o.d_2.b(0.0f, 0.0f, 30)
            val block = u0_2(velocity, decay, current, start, controller, end, host, null)
            controller.runAnimation(host, block)
            val trackers = controller.tracker as c1_2
            var estimated = k7.a_2.f(
                (trackers.b as e2.d_2).b(Float.MAX_VALUE),
                (trackers.c as e2.d_2).b(Float.MAX_VALUE)
            )
            // Without tracked velocity, derive one from the last scroll velocity.
            if (estimated == 0L) {
                // Example: velocity 2500 and end 20 give speed min(25, 20) = 20, so scaled is
                // host.d applied to 1.0, times 20000.
                val speed = Math.min(Math.abs(velocity.element) / 100, end)
                val scaled = host.d(Math.signum(velocity.element)) * speed * 1000
                if (scaled == 0.0f) {
                    estimated = 0L
                } else {
                    // The value goes in the first slot for Horizontal and in the second slot
                    // otherwise.
                    estimated = if (host.d == x0_2.Horizontal) k7.a_2.f(scaled, 0.0f) else k7.a_2.f(0.0f, scaled)
                }
            }
            // handler must hold the g1.d_2 from the first constructor; its node's I.c() supplies
            // the scope for launching l1_2 with the estimate.
            val node = (controller.handler as g1.d_2).a as o1_2
            ca.a0_2.v(node.I.c(), null, l1_2(node, estimated, null, 2), 3)
        }

        @JvmStatic
        suspend fun continueFling(
            controller: FlingController,
            current: Ref.ObjectRef<s0>,
            velocity: Ref.FloatRef,
            host: v1_2,
            decay: Ref.ObjectRef<Any?>,
            timeout: Long
        ): Boolean {
            // A negative timeout ends the fling at once, without waiting.
            if (timeout < 0L) {
                return false
            }
            // Waits up to timeout for the next s0; a null result returns false.
            val next = suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                ca.a0_2.H(timeout, d2.r0(controller, null, 8), cont)
            } as s0?
            return if (next != null) {
                // The old flag c is kept while offset and time come from the new event.
                val flag = current.element.c
                val offset = next.a
                val time = next.b
                current.element = s0(offset, time, flag)
                velocity.element = host.g(host.e(offset))
                decay.element = o.d_2.b(0.0f, 0.0f, 30)
                controller.applyVelocity(next)
                // True keeps the fling going, as long as r0.a rejects the new velocity.
                !r0.a(velocity.element)
            } else {
                false
            }
        }

        // Sums all events still waiting in the channel, or null if there are none.
        @JvmStatic
        fun combineAll(channel: ea.c_2): s0? {
            val events = n0.p_2(7, channel)
            var sum: s0? = null
            val iterator = x3.b_2.f(r1_2(events, null, 2))
            while (iterator.hasNext()) {
                // Events fold left to right, so e1, e2, e3 give (e1.a(e2)).a(e3), and an empty
                // channel leaves sum null.
                var event = iterator.next() as s0
                if (sum != null) {
                    event = sum.a(event)
                }
                sum = event
            }
            return sum
        }
    }
}
