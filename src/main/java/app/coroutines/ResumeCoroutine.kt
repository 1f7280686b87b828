/*
 * Implements a three-argument suspend callback as a two-state machine. Each invoke builds a fresh
 * instance for the given continuation, copies the scope and the offset's a into it and steps it
 * once, so calls never share label or fields. State 0 starts the press work, and state 1 only
 * finishes after that work resumed it.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Press callback that runs the press interaction of [node] while it is enabled and has an interaction source.
 */
class ResumeCoroutine(
    val node: PressablePointerNode,
    completion: Continuation<Any?>?,
) : SuspendLambda(3, completion),
    Function3<s.a1_2, q1.b_2, Continuation<Any?>, Any?> {
    var label: Int = 0
    var gestureScope: s.a1_2? = null
    var offset: Long = 0L

    override fun invoke(p0: s.a1_2, p1: q1.b_2, p2: Continuation<Any?>): Any? {
        val coroutine = ResumeCoroutine(this.node, p2)
        coroutine.gestureScope = p0
        coroutine.offset = p1.a
        return coroutine.invokeSuspend(Unit)
    }

    override fun invokeSuspend(p0: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            k7.a_2.I(p0)
        } else {
            k7.a_2.I(p0)
            val scope = this.gestureScope
            val offset = this.offset
            val node: PressableNode = this.node
            if (node.enabled) {
                // label becomes 1 before the call so that a resume lands in the finishing branch;
                // a disabled node or a null interactionSource returns Unit at once.
                this.label = 1
                val interactionSource = node.interactionSource
                if (interactionSource != null &&
                    ca.a0_2.i(PressInteractionCoroutine(scope, offset, interactionSource, node, null), this) === suspended
                ) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
