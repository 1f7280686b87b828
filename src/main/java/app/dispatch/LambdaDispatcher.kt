/*
 * Acts as a single no-argument function object whose invoke switches on kind and casts arg to the
 * type that branch expects, so each instance carries one fixed action and its one input. A
 * mismatched kind and arg only fails, with a cast exception, when invoke runs, not at
 * construction. Most branches delegate to one other call. The longer ones drain observer buffers
 * under a lock, build a database helper, send a RemoteAction intent, and compose a polymorphic
 * serializer descriptor through the companion's openPolyScope.
 */
package app.dispatch

import app.ui.callbacks.DispatchLambda2
import app.ui.glue.Resolver
import app.ui.glue.ScrollAnimation
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.util.Log
import android.view.inputmethod.InputMethodManager
import com.dorrevo.app.feature.auth.WechatAuth
import com.dorrevo.app.feature.entitlement.AlipayRepository
import com.dorrevo.app.feature.home.rememberMonthState
import com.dorrevo.app.feature.intensive.ClozeText
import com.dorrevo.app.feature.intensive.intensiveScreenStep
import com.dorrevo.app.feature.messages.MessagesRepository
import com.dorrevo.app.feature.messages.MessagesViewModel
import com.dorrevo.app.feature.messages.openMessages
import com.dorrevo.app.feature.playlist.PlaylistPlayerViewModel
import com.dorrevo.app.feature.playlist.onNeedLogin
import com.dorrevo.app.feature.profile.loadVocabulary
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel
import java.time.YearMonth
import java.util.ArrayList

/**
 * Runs one of several small actions, chosen by [kind], on [arg].
 */
class LambdaDispatcher(val kind: Int, val arg: Any?) : () -> Any? {
    /**
     * kind is read on every call; values outside 0 to 28, negative ones included, fall to the else
     * branch, which reads the input method service from a view holder.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { val owner = arg as Host
               // The hook is built with the same owner whose lifecycle it is added to, and the
               // branch yields Unit.
               owner.lifecycle.addObserver(LifecycleHook(owner, 0)); Unit }
        1 -> arg as graphics.PointerInput
        2 -> { val t = arg as toggle.Toggle
               // The toggle is not changed here; the callback receives the negation of the current
               // enabled value, so enabled true calls onToggle(false).
               t.onToggle.invoke(!t.enabled); Unit }
        3 -> WechatAuth.createApi(arg as WechatAuth)
        4 -> runtime.Checks.fromArray(arg as Array<*>)
        5 -> arg as snapshot.Snapshot
        6 -> { val s = arg as scroll.ScrollState
               ScrollAnimation(s, 0f) }
        7 -> (arg as Resolver).resolve()
        8 -> { val src = arg as timing.TimeSource
               timing.Duration(src.elapsed()) }
        9 -> arg.let { smv -> val b = smv as fling.FlingState; run {
            val key = b.offset.value as graphics.Vec2
            // 9205357640488583168 packs two NaN halves: no value set
            if (key.packed != 9205357640488583168L && !graphics.Vec2.isInvalid(key.packed))
                b.source.lookup(key.packed)
            else null
        } }
        10 -> AlipayRepository.sharedPrefsOf(arg as AlipayRepository)
        11 -> arg.let { p -> val params = p as database.DbParams; run {
            val cfg = config.Config(7, false)
            cfg.handler = null
            // The helper uses params' context, name and factory with a fresh Config whose handler
            // is cleared first; write-ahead logging then follows params.walEnabled before the
            // helper is returned.
            val h: SQLiteOpenHelper = database.DatabaseOpenHelper(params.context, params.name, cfg, params.factory)
            h.setWriteAheadLoggingEnabled(params.walEnabled)
            h
        } }
        12 -> rememberMonthState(arg as YearMonth)
        13 -> arg.let { e -> val save = e as saving.PendingSave
               // A null value throws IllegalArgumentException with this message before anything is
               // registered.
               val value = requireNotNull(save.value) { "Value should be initialized" }
               save.registry.register(save, value) }
        14 -> arg.let { t -> val src = t as saving.SaveTarget; run {
            val b = util.Bundles.toBundle()
            src.saver.save(b)
            // The saver writes into a new bundle; if it adds nothing, null is returned instead of
            // an empty bundle.
            if (b.isEmpty) null else b
        } }
        15 -> arg.let { rng -> ClozeText.nextRandom(rng as runtime.RandomSource) }
        16 -> intensiveScreenStep(arg as state.Step)
        17 -> arg.let { ev -> run {
            val b = ev as observers.Group
            do {
                // busy is tested and set under the lock, so a nested call from a consumer on the
                // same thread takes the reentrant lock, sees busy and skips, while other threads
                // wait; finally clears busy even if a consumer throws.
                synchronized(b.lock) {
                    if (!b.busy) {
                        b.busy = true
                        try {
                            val f1 = b.entries
                            val content = f1.content
                            val count = f1.size
                            var entryIdx = 0
                            while (entryIdx < count) {
                                val entry = content[entryIdx] as observers.Entry
                                // Hand every occupied slot of the buffer to the consumer, then clear it
                                val buffer = entry.buffer
                                val consumer = entry.consumer
                                buffer.elements.let { stash ->
                                    val packed = buffer.metadata
                                    val last = packed.size - 2
                                    if (last >= 0) {
                                        var group = 0
                                        while (true) {
                                            var mask = packed[group]
                                            // For each byte of the group word this keeps the top
                                            // bit only where that byte's top bit is set and its
                                            // lowest bit is clear, so a group is skipped only when
                                            // all eight bytes match that pattern.
                                            val spec = mask.inv() shl 7 and mask and
                                                -0x7f7f7f7f7f7f7f80L
                                            if (spec != -0x7f7f7f7f7f7f7f80L) {
                                                // While group is below last the difference is
                                                // negative, its inverse has a clear sign bit, and
                                                // slots is 8; at group == last the inverse of 0 is
                                                // -1, the shift gives 1, and slots is 7, which also
                                                // ends the loop below.
                                                val slots = 8 - ((group - last).inv() ushr 31)
                                                for (i in 0 until slots) {
                                                    // Only bytes below 128, whose top bit is clear, send
                                                    // their slot to the consumer; the stash index is
                                                    // group times 8 plus i, so group 2, i 3 reads
                                                    // element 19.
                                                    if ((mask and 0xFFL) < 128L) {
                                                        consumer(stash[(group shl 3) + i])
                                                    }
                                                    mask = mask shr 8
                                                }
                                                if (slots != 8) break
                                            }
                                            if (group == last) break
                                            group++
                                        }
                                    }
                                    // Clearing after the scan keeps the same elements from being
                                    // handed over again on the next pass of the outer loop.
                                    buffer.clear()
                                }
                                entryIdx++
                            }
                        } finally { b.busy = false }
                    }
                }
            } while (b.hasPending())
            Unit
        } }
        18 -> (arg as storage.Cursor).readRow()
        19 -> { (arg as storage.Resource).close(); Unit }
        20 -> arg.let { ac -> run {
            val pi = (ac as RemoteAction).actionIntent
            // On SDK 34 and up the intent is sent with a basic ActivityOptions bundle and a
            // cancelled PendingIntent is only logged; below 34 the plain send lets
            // CanceledException reach the caller.
            if (Build.VERSION.SDK_INT >= 34) {
                try { pi.send(window.WindowOptions.wrap(ActivityOptions.makeBasic()).toBundle()) }
                catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $pi error: $e")
                }
            } else {
                pi.send()
            }
            Unit
        } }
        21 -> openMessages(arg as MessagesViewModel)
        22 -> MessagesRepository.readDismissed(arg as MessagesRepository)
        23 -> arg.let { b -> val f = b as nodes.Flagged
               // A disabled node is not closed; the shared empty value is returned instead.
               if (f.enabled) util.NodeOps.closeIt(f) else values.EmptyHolder.empty }
        24 -> onNeedLogin(arg as PlaylistPlayerViewModel)
        25 -> { val b = arg as kotlinx.serialization.PolymorphicSerializer<*>
               LambdaDispatcher.openPolyScope(b) }
        26 -> { val b = arg as ArrayList<*>
               // Only the first element is used; an empty list throws IndexOutOfBoundsException,
               // and an element of another type fails the casts.
               val he = b[0]
               val builder = (he as reflection.Holder) as serialsupport.Builder
               builder.build() }
        27 -> loadVocabulary(arg as VocabularyViewModel)
        // The descriptor is combined with its own parameters list.
        28 -> (arg as descriptors.Descriptor).let { lazyDesc ->
                  serialsupport.Serializers.combine(lazyDesc, lazyDesc.parameters)
               }
        else -> { val holder = arg as views.ViewHolder
                  // The service is looked up through the context of the holder's view; a null
                  // result fails the non-null cast.
                  val view = holder.view
                  (view.context.getSystemService("input_method")) as InputMethodManager }
    }

    companion object {
        // Builds the polymorphic descriptor and ties it to the serializer's base class.
        fun openPolyScope(b: kotlinx.serialization.PolymorphicSerializer<*>): descriptors.ContextualDescriptor {
            // The descriptor is named kotlinx.serialization.Polymorphic, has the polymorphic kind
            // and no parameters, and receives a DispatchLambda2 built with 19 and this serializer;
            // the result is then wrapped with the serializer's baseClass.
            val descriptor = builders.DescriptorBuilders.buildDescriptor(
                "kotlinx.serialization.Polymorphic",
                descriptors.DescriptorKinds.polymorphic,
                arrayOf<descriptors.ParameterDescriptor>(),
                DispatchLambda2(19, b))
            return descriptors.ContextualDescriptor(descriptor, b.baseClass)
        }
    }
}
