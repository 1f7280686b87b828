/*
 * Runs one of many suspend bodies through a single function type, picked by an index fixed at
 * construction. Each branch casts the stored receiver and two arguments to the types it needs, and
 * uses the invoke parameter as a scope, event or pair as that body requires. The bodies include
 * queueing bring-into-view requests, collecting flows into producer state, starting sessions,
 * draining the snapshot-apply channel, publishing press interactions, running scroll mutations,
 * broadcasting table invalidations and completing a deferred. Each index must be paired with
 * arguments of the matching types, or a cast fails with ClassCastException.
 */
package app.flow.operators

import callbacks.IndexedCallback
import collectors.CollectBlock
import collectors.StateCollector
import emitters.IndexedCollector
import fa.m_2
import foundation.MutateBlock
import foundation.MutationPriority
import foundation.PressNode
import foundation.PressTiming
import gestures.DragLogic
import gestures.DragProcessor
import gestures.PressScope
import gestures.ScrollController
import gestures.ScrollStep
import gestures.ScrollingLogic
import gestures.ScrollingScope
import gestures.ViewRequest
import geometry.Position
import handlers.IndexedValueProvider
import hosts.SessionHost
import indication.IndicationState
import interaction.InteractionEvent
import interaction.InteractionPublisher
import interaction.InteractionSource
import interaction.PressInteraction
import invalidation.InvalidationNotifier
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import layout.Coordinates
import loading.ValueLoader
import observers.ObservedCallback
import observers.ObservedTarget
import platform.SnapshotApplyScheduler
import pointer.BoundsSource
import pointer.PointerChange
import pointer.ScopedTask
import pointerinput.InputEvent
import pointerinput.InputHandler
import pointerinput.InputNode
import pointerinput.InputResetException
import pointerinput.InputScope
import producers.IndexedProducer
import runtime.ContentValue
import runtime.ProducerStateScope
import runtime.ScopedContentBlock
import runtime.SnapshotValue
import runtime.StateFlows
import runtime.StateHolder
import sessions.SessionNode
import sessions.SessionRequest
import sessions.SessionStarter
import snapshots.Snapshots

/**
 * Several suspend lambda bodies sharing one class; [lambdaIndex] selects the body that runs.
 */
@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class FlowTransformLambda private constructor(
        private val lambdaIndex: Int,
        private val receiver: Any?,
        private val firstArgument: Any?,
        private val secondArgument: Any?
) : suspend (Any?) -> Unit {

    /**
     * Leaves the receiver null, so it suits only bodies that read just the two arguments, such as
     * index 10 built by branch 11.
     */
    constructor(firstArgument: Any?, secondArgument: Any?, lambdaIndex: Int) :
            this(lambdaIndex, null, firstArgument, secondArgument)

    constructor(receiver: Any?, firstArgument: Any?, secondArgument: Any?, lambdaIndex: Int) :
            this(lambdaIndex, receiver, firstArgument, secondArgument)

    /**
     * Fixes index 5 and puts the channel in secondArgument, the slot branch 5 consumes.
     */
    constructor(channel: Channel<Unit>) : this(5, null, null, channel)

    /**
     * Fixes index 16: branch 16 joins the job from firstArgument before running the block from
     * secondArgument.
     */
    constructor(job: Job, block: suspend (CoroutineScope) -> Unit) : this(16, null, job, block)

    /**
     * Fixes index 15 and stores the block as the receiver, which branch 15 invokes with the scope
     * and the change's position.
     */
    constructor(block: suspend (PressScope, Position) -> Unit, pressScope: PressScope, change: PointerChange) :
            this(15, block, pressScope, change)

    /**
     * The meaning of p1 depends on the branch: a scope, an input event, a pair, or unused.
     */
    override suspend fun invoke(p1: Any?) {
        when (lambdaIndex) {
            0 -> {
                val requester = receiver as BringIntoViewRequester
                val viewNode = requester.viewNode
                val boundsProvider = RequestedBoundsProvider(requester, firstArgument as Coordinates, secondArgument as BoundsSource)
                val bounds = boundsProvider.invoke()
                // Returns at once when the bounds are null or already fully visible; otherwise the
                // caller stays suspended until its request's continuation is resumed or cancelled.
                if (bounds != null && !viewNode.isFullyVisible(bounds, viewNode.viewportSize)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = ViewRequest(boundsProvider, continuation)
                        val queue = viewNode.requestQueue
                        val requests = queue.requests
                        // Bounds are read again inside the suspension, and a null result resumes
                        // the caller immediately without queueing anything.
                        val currentBounds = boundsProvider.invoke()
                        if (currentBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            continuation.invokeOnCancellation(IndexedCallback(1, queue, request))
                            // Newest request goes after the last one whose bounds contain it, otherwise first.
                            run insert@{
                                // Scans from newest to oldest. Example: the new bounds are
                                // (0,0,100,100), entry 1 is (10,10,20,20) and entry 0 is
                                // (0,0,200,200). Entry 1 lies inside the new bounds, so the
                                // intersection equals it and nothing is cancelled. Entry 0
                                // contains the new bounds, so the request is inserted at index 1.
                                for (i in requests.size - 1 downTo 0) {
                                    val otherBounds = (requests.content[i] as ViewRequest).bounds.invoke()
                                    if (otherBounds != null) {
                                        val intersection = currentBounds.intersect(otherBounds)
                                        if (intersection == currentBounds) {
                                            requests.add(i + 1, request)
                                            return@insert
                                        }
                                        // An entry that neither contains the new bounds nor lies
                                        // inside them cancels itself and every newer entry, then
                                        // the scan goes on to older ones.
                                        if (intersection != otherBounds) {
                                            val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            for (j in requests.size - 1 downTo i) {
                                                (requests.content[j] as ViewRequest).continuation.cancel(cause)
                                            }
                                        }
                                    }
                                }
                                // Reached when no entry contains the new bounds, including when
                                // the queue is empty.
                                requests.add(0, request)
                            }
                            // Only launches an animation when none is running, so two animations
                            // are never started for one queue.
                            if (!viewNode.isAnimating) {
                                viewNode.launchAnimation()
                            }
                        }
                    }
                }
            }
            1 -> {
                val stateScope = secondArgument as ProducerStateScope
                val flow = firstArgument as Flow<Any?>
                val context = receiver as CoroutineContext
                // With an empty context the flow is collected in the caller's context; any other
                // context is entered through withContext for the collection.
                if (context == EmptyCoroutineContext) {
                    flow.collect(StateCollector(stateScope, 0))
                } else {
                    withContext(context, CollectBlock(flow, stateScope, null, 0))
                }
            }
            2 -> {
                (firstArgument as FlowCollector<Any?>).emitAll((secondArgument as ChannelFlow<Any?>).produceImpl(p1 as CoroutineScope))
            }
            3 -> {
                (receiver as SessionStarter).onStart?.invoke()
                (firstArgument as SessionHost).start(secondArgument as SessionRequest)
            }
            4 -> {
                val node = firstArgument as SessionNode
                try {
                    node.onStart?.invoke()
                    (secondArgument as SessionHost).start(node)
                } finally {
                    // In finally, so onEnd runs whether start returns, throws or is cancelled.
                    node.onEnd?.invoke()
                }
            }
            5 -> {
                (secondArgument as Channel<Unit>).consumeEach {
                    // The flag is cleared before the check, so a change made during this pass can
                    // schedule another signal.
                    SnapshotApplyScheduler.isScheduled.set(false)
                    var hasModified = false
                    // Only the emptiness test holds the lock; advancing the global snapshot
                    // happens after the lock is released.
                    synchronized(Snapshots.lock) {
                        val modified = Snapshots.globalSnapshot.modified
                        if (modified != null && modified.isNotEmpty()) {
                            hasModified = true
                        }
                    }
                    if (hasModified) {
                        Snapshots.advanceGlobalSnapshot()
                    }
                }
            }
            6 -> {
                val target = firstArgument as ObservedTarget
                StateFlows.snapshotFlow(IndexedProducer(10, target))
                        .collect(m_2(p1 as ProducerStateScope, target, secondArgument as StateHolder, 2))
            }
            7 -> {
                StateFlows.snapshotFlow(IndexedValueProvider(firstArgument as SnapshotValue, 1))
                        .collect(IndexedCollector(3, secondArgument as ObservedCallback, p1 as CoroutineScope))
            }
            8 -> {
                val interaction = firstArgument as PressInteraction
                // If the coroutine is cancelled during this delay, the interaction is never
                // published and the node's pressInteraction is left unchanged.
                delay(PressTiming.tapDelay)
                (receiver as InteractionPublisher).publish(interaction)
                (secondArgument as PressNode).pressInteraction = interaction
            }
            9 -> {
                (receiver as InteractionPublisher).publish(firstArgument as InteractionEvent)
                (secondArgument as DisposableHandle?)?.dispose()
            }
            10 -> {
                val scrolling = (firstArgument as ScrollController).isScrollingState
                // The flag stays true for the whole block, and the finally resets it on normal
                // return, exception or cancellation.
                scrolling.value = true
                try {
                    (secondArgument as suspend (ScrollingScope) -> Unit)(p1 as ScrollingScope)
                } finally {
                    scrolling.value = false
                }
            }
            11 -> {
                val controller = receiver as ScrollController
                val mutex = controller.mutex
                val scrollTarget = controller.scrollTarget
                val priority = firstArgument as MutationPriority
                // Wraps the caller's block as index 10, so the controller's scrolling flag is set
                // while the mutation runs.
                val block = FlowTransformLambda(controller, secondArgument, 10)
                // Runs the mutation inside a child coroutineScope, so this call returns only after
                // every coroutine it launches has finished.
                coroutineScope(MutateBlock(priority, mutex, block, scrollTarget, null))
            }
            12 -> {
                (firstArgument as DragProcessor).invoke(IndexedCallback(2, p1 as InputScope, secondArgument as DragLogic))
            }
            13 -> {
                (firstArgument as DragProcessor).invoke(IndexedCallback(3, p1 as ScrollStep, secondArgument as ScrollingLogic))
            }
            14 -> {
                val logic = firstArgument as ScrollingLogic
                // The outer scope must be stored before the block runs, because the block receives
                // the logic's step scope, not p1.
                logic.outerScope = p1 as ScrollingScope
                (secondArgument as suspend (ScrollStep) -> Unit)(logic.stepScope)
            }
            15 -> {
                (receiver as suspend (PressScope, Position) -> Unit)(
                        firstArgument as PressScope,
                        Position((secondArgument as PointerChange).position)
                )
            }
            16 -> {
                val scope = p1 as CoroutineScope
                (firstArgument as Job).join()
                (secondArgument as suspend (CoroutineScope) -> Unit)(scope)
            }
            17 -> {
                (firstArgument as InteractionSource).interactions()
                        .collect(IndexedCollector(4, secondArgument as IndicationState, p1 as CoroutineScope))
            }
            18 -> {
                val notifier = secondArgument as InvalidationNotifier
                // Duplicates collapse: ["a","b","a"] becomes {a, b}.
                val tables = setOf(*(firstArgument as Array<String>))
                // Changed tables go to the flow first, then to the registered observers.
                notifier.changedTables.emit(tables)
                val registry = notifier.observerRegistry
                val lock = registry.lock
                lock.lock()
                val entries = try {
                    // The observer list is copied while the lock is held, so notifications run
                    // without the lock.
                    registry.observers.values.toList()
                } finally {
                    lock.unlock()
                }
                // Each wrapper passes on the changed tables that its observer watches.
                for (entry in entries) {
                    entry.notifyByTableNames(tables)
                }
            }
            19 -> {
                (receiver as suspend (Any?) -> Unit)(firstArgument)
                (secondArgument as CoroutineScope).cancel(InputResetException())
            }
            20 -> {
                // A holder shared with the collector, so each emission can see the value stored by
                // the previous one.
                val latest = Ref.ObjectRef<Any?>()
                StateFlows.snapshotFlow(firstArgument as () -> Any?)
                        .collect(m_2(latest, p1 as CoroutineScope, secondArgument as suspend (Any?) -> Any?, 3))
            }
            21 -> {
                (firstArgument as suspend (InputHandler, InputEvent) -> Unit)((secondArgument as InputNode).handler, p1 as InputEvent)
            }
            22 -> {
                val pair = p1 as Pair<*, *>
                (firstArgument as suspend (InputHandler, InputEvent, Any?) -> Unit)(
                        (secondArgument as InputNode).handler,
                        pair.first as InputEvent,
                        pair.second
                )
            }
            23 -> {
                val result = firstArgument as Ref.ObjectRef<Any?>
                // The loaded value is passed back through the shared reference instead of as a
                // return value.
                result.element = (secondArgument as ValueLoader).load()
            }
            24 -> {
                val deferred = firstArgument as CompletableDeferred<Any?>
                // runCatching catches every Throwable the task throws, including
                // CancellationException, and turns it into exceptional completion of the deferred.
                val result = runCatching { (secondArgument as ScopedTask).invoke(p1 as CoroutineScope) }
                val failure = result.exceptionOrNull()
                if (failure == null) {
                    // On success the deferred completes with the task's value, which may itself be
                    // null.
                    deferred.complete(result.getOrNull())
                } else {
                    deferred.completeExceptionally(failure)
                }
            }
            25 -> {
                (firstArgument as ScopedContentBlock).invoke(p1 as CoroutineScope, secondArgument as ContentValue)
            }
            else -> {
                val flow = secondArgument as Flow<Any?>
                val context = firstArgument as CoroutineContext
                val stateScope = p1 as ProducerStateScope
                // Same as branch 1, except the state scope comes from p1 and the context and flow
                // come from the two arguments.
                if (context == EmptyCoroutineContext) {
                    flow.collect(StateCollector(stateScope, 2))
                } else {
                    withContext(context, CollectBlock(flow, stateScope, null, 1))
                }
            }
        }
    }
}
