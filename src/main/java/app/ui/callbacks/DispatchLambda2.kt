/*
 * Routes one-argument callbacks through a single Function1 whose integer kind picks a branch of a
 * when expression. The target given at construction is cast to the type that branch needs and
 * combined with the call's argument. The branches include forwards to feature functions, toString
 * helpers that guard against a collection or map containing itself, descriptor builders for
 * kotlinx serialization, drag clamping, and a long border-drawing branch. That border branch picks
 * a draw strategy per outline type and caches a path, bitmap and draw scope on the node between
 * calls. The instance holds only kind and target, so the same object can be invoked repeatedly,
 * and any caching lives in the target objects.
 */
package app.ui.callbacks

import app.ui.callbacks.a1_2
import app.ui.callbacks.c0_2

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.dorrevo.app.feature.auth.drawWordmarkGradient
import com.dorrevo.app.feature.intensive.AssessCard
import com.dorrevo.app.feature.intensive.assessCardSheetAction
import com.dorrevo.app.feature.intensive.drawCardLayer
import com.dorrevo.app.feature.intensive.drawRecordPulse
import com.dorrevo.app.feature.intensive.recordLayer
import com.dorrevo.app.feature.lesson.drawLessonListContent
import com.dorrevo.app.feature.playlist.PlaylistViewModel
import com.dorrevo.app.feature.playlist.setRate
import com.dorrevo.app.feature.playlist.updatePlaylistPlayerState
import com.dorrevo.app.feature.profile.clipsDisposableEffect
import com.dorrevo.app.feature.progress.RecordingPreviewPlayer
import com.dorrevo.app.feature.progress.StudyTimeTracker
import com.dorrevo.app.feature.progress.StudyTimeWiring
import com.dorrevo.app.feature.progress.createPlayerDisposable
import com.dorrevo.app.feature.vocabulary.SavedWord
import com.dorrevo.app.feature.vocabulary.VocabularyUiState
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel

import app.ui.glue.m2

import j2.e2_2

import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

import na.p1_2

import r6.w1_2

import s.e1_2

import u0.l4_2

import y0.r2_2

/**
 * Shared one-argument callback; [kind] selects which body runs, [target] is the captured object.
 */
class DispatchLambda2(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * The third argument is accepted but not stored, so a callback built this way behaves exactly
     * like one built from kind and target alone.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target)

    /**
     * The opt-in is required because kind 19 calls buildSerialDescriptor, which
     * kotlinx.serialization marks as internal API.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 28 each have a branch, and any other value reaches the final else, which
        // casts target to q.x_2 and invokes its D only when C is true. Every branch casts target
        // and p1 unchecked, so a mismatched kind and target fails with a cast exception when the
        // callback is called, not when it is constructed.
        return when (kind) {
            0 -> {
                val s = target as a1_2
                val d = p1 as Float
                val state = s.b
                // When state.o() is zero the delta is forced to 0 instead of dividing by zero.
                // Otherwise the drag is divided by it and rounded with roundToInt, which rounds
                // halves upward: d = 250 and o() = 100 give 2.5, so 3, while d = -250 gives -2.5,
                // so -2.
                val pageDelta = (if (state.o() != 0) d / state.o() else 0.0f).roundToInt()
                // The rounded step is added to state.k() and passed through state.j before being
                // stored, so whatever range j enforces applies to the final page.
                val page = state.j(state.k() + pageDelta)
                state.s_3.h(page)
                Unit
            }
            1 -> drawWordmarkGradient(target as u0.o0_2, p1 as t1.c_2)
            // An element that is the collection itself prints as a placeholder, because calling
            // its toString would recurse forever. A null element prints as "null" through Kotlin's
            // nullable toString.
            2 -> { val it = p1; val c = target as kotlin.collections.AbstractCollection<*>; if (it === c) "(this Collection)" else it.toString() }
            // Key and value are checked separately, so an entry whose value is the map prints as
            // key=(this Map) while its key is still rendered normally.
            3 -> { val m = target as kotlin.collections.AbstractMap<*, *>; val e = p1 as Map.Entry<*, *>; (if (e.key === m) "(this Map)" else "${e.key}") + '=' + (if (e.value === m) "(this Map)" else "${e.value}") }
            4 -> {
                val s = target as p0.k_2
                val selManager = p1 as r2.x_2
                val key = p0.a0_2.c
                // The handle info is rebuilt on every call from s.a(), so it reflects the current
                // state of s rather than a value captured earlier.
                val handleInfo = p0.z_2(e0.x0_2.Cursor, s.a(), p0.y_2.Middle, true)
                (selManager as r2.j_2).e(key, handleInfo)
                Unit
            }
            // Keeps s.a.g() + dragAmount within 0 to s.b.g() and returns the part of the drag
            // actually applied. Example: with s.a.g() = 80 and s.b.g() = 100, a drag of 30 gives
            // 110, so 20 is applied and 100 stored; a drag of -90 gives -10, so -80 is applied and
            // 0 stored.
            5 -> { val s = target as m2; val dragAmount = p1 as Float; val nextValue = s.a.g() + dragAmount; val d2 = if (nextValue > s.b.g()) { s.b.g() - s.a.g() } else if (nextValue < 0.0f) { -s.a.g() } else { dragAmount }; s.a.h(s.a.g() + d2); d2 }
            // When c is null the result defaults to true; otherwise it is whatever c.a returns for
            // the argument.
            6 -> { val p = p1; (target as h1.f_2).c?.a(p) ?: true }
            7 -> assessCardSheetAction(target as AssessCard, p1 as l4_2)
            8 -> drawCardLayer(target as u1.c_2, p1 as t1.c_2)
            9 -> recordLayer(target as t1.c_2, p1 as t1.e_2)
            10 -> drawRecordPulse(target as r2_2, p1 as t1.e_2)
            11 -> {
                val observer = target as i1.x_2
                // Everything below runs under the lock on observer.g, so the lazy creation of
                // readMap and its registration through scope.f.m cannot race for the same scope.
                // Both !! accesses throw if i or its b are null when the callback fires.
                synchronized(observer.g) {
                    val scope = observer.i!!
                    val currentScope = scope.b!!
                    val token = scope.d
                    var readMap = scope.c
                    if (readMap == null) {
                        readMap = l.a0_2()
                        scope.c = readMap
                        // The new map is stored on scope before being registered, so later calls
                        // in the same scope reuse it instead of creating another.
                        scope.f.m(currentScope, readMap)
                    }
                    scope.c(p1, token, currentScope, readMap)
                }
                Unit
            }
            12 -> drawLessonListContent(target as r1.n_2, p1 as t1.c_2)
            13 -> {
                val adjustedDrawable = target as Drawable
                val drawScope = p1 as t1.e_2
                val canvas = drawScope.L().m()
                // The draw size is a Long holding two floats as raw bits, width in the high 32
                // bits and height in the low 32. Each half is decoded and truncated to Int, so a
                // 100.7 by 40.2 size gives bounds 0, 0, 100, 40.
                adjustedDrawable.setBounds(
                    0,
                    0,
                    Float.fromBits((drawScope.d() shr 32).toInt()).toInt(),
                    Float.fromBits((drawScope.d() and 0xffffffffL).toInt()).toInt()
                )
                adjustedDrawable.draw(r1.c_2.a(canvas))
                Unit
            }
            14 -> {
                val handleNode = target as k0.b_2
                val event = p1 as g0.a_2
                // The event is forwarded together with a value looked up through j2.f_2.i from the
                // node and AndroidCompositionLocals_androidKt.b, resolved anew at each call.
                handleNode.x.invoke(event, j2.f_2.i(handleNode, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            15 -> {
                val event = target as g0.a_2
                (p1 as Function1<g0.a_2, Any?>).invoke(event)
                Unit
            }
            16 -> {
                val callback = target as DispatchLambda2
                val node = p1 as e2_2
                // A node of any other type makes the callback throw rather than being skipped;
                // after a matching node is handled the branch returns true.
                if (node !is k0.a_2) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                callback.invoke(node.v)
                true
            }
            17 -> setRate(target as PlaylistViewModel, p1 as Float)
            18 -> updatePlaylistPlayerState(target as y0.y0_2, p1 as g3.l_2)
            19 -> {
                val serializer = target as PolymorphicSerializer<*>
                val ra = p1 as ClassSerialDescriptorBuilder
                // Element order fixes the indices: type is element 0 and value is element 1. The
                // value descriptor's name embeds the base class simple name, which appears as
                // "null" in the text when the class has none.
                ra.element("type", String.serializer().descriptor)
                ra.element(
                    "value",
                    buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", SerialKind.CONTEXTUAL)
                )
                Unit
            }
            // Unlike the other branches, p1 is ignored here; only target is passed, with a fixed
            // first argument of 8.
            20 -> e.c_2(8, target as l0.c_2)
            21 -> clipsDisposableEffect(target as VocabularyViewModel, p1 as y0.i0_2)
            22 -> createPlayerDisposable(target as RecordingPreviewPlayer, p1 as y0.i0_2)
            23 -> StudyTimeWiring.submitPlayedMs(target as StudyTimeTracker, p1 as Long)
            // The call's own result is dropped and Unit returned.
            24 -> { (target as n0.r_2).a(p1 as z2.g_2); Unit }
            25 -> {
                val serializer = target as p1_2
                val sa = p1 as ClassSerialDescriptorBuilder
                // The elements first, second and third get indices 0, 1 and 2, each taking its
                // descriptor from the matching serializer held by target.
                sa.element("first", serializer.a_4.descriptor)
                sa.element("second", serializer.b.descriptor)
                sa.element("third", serializer.c.descriptor)
                Unit
            }
            26 -> VocabularyViewModel.withoutWord(target as SavedWord, p1 as VocabularyUiState)
            27 -> {
                val node = target as q.q_2
                val cacheScope = p1 as o1.c_2
                val width = node.y
                val drawResult: b5.e_2
                // Border drawing proceeds only when cacheScope.c() * node.y is non-negative and
                // q1.e_2.c of the size is positive; otherwise the last else draws p8.e_2(3).
                if (cacheScope.c() * width >= 0.0f && q1.e_2.c(cacheScope.a.d()) > 0.0f) {
                    // A node.y equal to 0 per g3.f_2.a still draws a 1-pixel stroke; any other
                    // width is scaled by cacheScope.c() and rounded up.
                    val desiredStrokeWidth = if (g3.f_2.a(node.y, 0.0f)) {
                        1.0f
                    } else {
                        ceil(cacheScope.c() * node.y)
                    }
                    val minDimension = q1.e_2.c(cacheScope.a.d())
                    // The stroke is capped at half of minDimension, rounded up. Example: c() =
                    // 2.75 and y = 1.5 give ceil(4.125) = 5; with minDimension 8 the cap is 4, so
                    // strokeWidth is 4 and halfStroke is 2.
                    val strokeWidth = min(desiredStrokeWidth, ceil(minDimension / 2f))
                    val halfStroke = strokeWidth / 2f
                    // halfStroke is packed into both 32-bit halves, giving equal x and y.
                    // insetSize below packs width and height minus one full stroke in the same
                    // high/low layout.
                    val halfStrokeOffset = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    val insetWidth = Float.fromBits((cacheScope.a.d() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((cacheScope.a.d() and 0xffffffffL).toInt()) - strokeWidth
                    val insetSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidth * 2f
                    // the stroke is wider than the shape, so the whole area gets filled
                    val fillArea = doubleStroke > q1.e_2.c(cacheScope.a.d())
                    // The outline is recomputed from node.A for the current size, layout direction
                    // and density. The three branches below handle r1.d0_2, r1.f0_2 and r1.e0_2,
                    // and any other outline type throws.
                    val outline = node.A.a(cacheScope.a.d(), cacheScope.a.getLayoutDirection(), cacheScope)
                    if (outline is r1.d0_2) {
                        val brush = node.z
                        val outlinePath = outline.e
                        if (fillArea) {
                            // When fillArea holds, no bitmap is built; the outline and brush are
                            // drawn directly through c0_2 kind 28.
                            drawResult = cacheScope.a(c0_2(28, outline, brush))
                        } else {
                            val bitmapConfig: Int
                            val colorFilter: r1.l_2?
                            if (brush != null) {
                                val opaqueColor = r1.r_2.b(1.0f, brush.a)
                                colorFilter = r1.l_2(opaqueColor, 5)
                                bitmapConfig = 1
                            } else {
                                bitmapConfig = 0
                                colorFilter = null
                            }
                            val pathBounds = outlinePath.c()
                            val top = pathBounds.b
                            val left = pathBounds.a
                            // The cache on node.x and its path are created once and reused across
                            // rebuilds; borderPath.g() runs before reuse so content from a
                            // previous size does not carry over.
                            if (node.x == null) {
                                node.x = q.l_2()
                            }
                            val cache = node.x!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = r1.k_2.a()
                                cache.d = borderPath
                            }
                            borderPath.g()
                            val rectLeft = pathBounds.a
                            val rectBottom = pathBounds.d
                            val rectRight = pathBounds.c
                            val rectTop = pathBounds.b
                            // A NaN in any bound is reported through r1.k_2.b before the rectangle
                            // is set.
                            if (rectLeft.isNaN() || rectTop.isNaN() || rectRight.isNaN() || rectBottom.isNaN()) {
                                r1.k_2.b("Invalid rectangle, make sure no value is NaN")
                            }
                            if (borderPath.b == null) {
                                borderPath.b = RectF()
                            }
                            val rect = borderPath.b!!
                            rect.set(rectLeft, rectTop, rectRight, rectBottom)
                            val androidPath = borderPath.a
                            // The path becomes the bounds rectangle, and borderPath.f then
                            // combines it with the outline path using operation 0.
                            androidPath.addRect(borderPath.b!!, Path.Direction.CCW)
                            borderPath.f(borderPath, outlinePath, 0)
                            val bitmapRef = Ref.ObjectRef<r1.f_2>()
                            // Bitmap dimensions are the bounds width and height rounded up and
                            // packed as two Ints; bounds running from 10.2 to 60.5 give a width of
                            // ceil(50.3) = 51.
                            val bitmapSize = (ceil(pathBounds.c - left).toInt().toLong() shl 32) or
                                (ceil(pathBounds.d - top).toInt().toLong() and 0xffffffffL)
                            val borderCache = node.x!!
                            var bitmap = borderCache.a
                            var canvas = borderCache.b
                            val currentConfig = if (bitmap != null) r1.z_2(bitmap.a()) else null
                            // Traced case by case: with no bitmap the result is false; when the
                            // bitmap's config value is 0 it is true; otherwise it is true only if
                            // that config equals bitmapConfig.
                            val configMatches = if (currentConfig == null || currentConfig.a != 0) {
                                val configBox = if (bitmap != null) r1.z_2(bitmap.a()) else null
                                !(configBox == null || bitmapConfig != configBox.a)
                            } else {
                                true
                            }
                            var reuseBitmap = false
                            // The cached bitmap and canvas are reused only if both exist, neither
                            // dimension of cacheScope.a.d() exceeds the bitmap's, and
                            // configMatches holds. Otherwise a new bitmap and canvas replace them
                            // in borderCache.
                            if (bitmap != null && canvas != null) {
                                val requiredWidth = Float.fromBits((cacheScope.a.d() shr 32).toInt())
                                val androidBitmap: Bitmap = bitmap.a
                                if (!(requiredWidth > androidBitmap.width) &&
                                    (!(Float.fromBits((cacheScope.a.d() and 0xffffffffL).toInt()) > androidBitmap.height) && configMatches)
                                ) {
                                    reuseBitmap = true
                                }
                            }
                            if (!reuseBitmap) {
                                bitmap = r1.j0_2.g((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), bitmapConfig)
                                borderCache.a = bitmap
                                canvas = r1.j0_2.a(bitmap)
                                borderCache.b = canvas
                            }
                            var drawScope = borderCache.c
                            if (drawScope == null) {
                                drawScope = t1.b_2()
                                borderCache.c = drawScope
                            }
                            val drawContext = drawScope.b
                            val drawParams = drawScope.a
                            val scope: t1.e_2 = drawScope
                            val drawSize = android.support.v4.media.session.b_2.P(bitmapSize)
                            val layoutDirection = cacheScope.a.getLayoutDirection()
                            // The shared draw scope's density, layout direction, canvas and size
                            // are saved, pointed at this bitmap, and restored after drawing, so
                            // borderCache.c can be reused later without keeping this state.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            drawParams.a = cacheScope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = drawSize
                            canvas.k()
                            t1.e_2.f(scope, r1.r_2.b, 0L, drawSize, 0.0f, 58)
                            // Translating by the negated bounds origin moves the outline so its
                            // bounds start at the bitmap's 0,0. The outer finally undoes the
                            // translation even if drawing throws.
                            val translateX = -left
                            val translateY = -top
                            (drawContext.b as w1_2).t(translateX, translateY)
                            try {
                                // The outline is stroked at doubleStroke width first, and
                                // borderPath is then drawn scaled about the pivot.
                                t1.e_2.i0(scope, outline.e, brush, 0.0f, t1.i_2(doubleStroke, 0.0f, 0, 0, 30), 52)
                                // Each axis grows by one pixel, so a width of 100 gives a scale of
                                // 101/100 = 1.01.
                                val scaleX = (Float.fromBits((scope.d() shr 32).toInt()) + 1f) / Float.fromBits((scope.d() shr 32).toInt())
                                val scaleY = (Float.fromBits((scope.d() and 0xffffffffL).toInt()) + 1f) /
                                    Float.fromBits((scope.d() and 0xffffffffL).toInt())
                                val pivot = scope.c0()
                                val savedSize = drawContext.s()
                                // The canvas save here is paired with the restore and size reset
                                // in finally, so the scale does not reach later drawing.
                                drawContext.m().k()
                                try {
                                    (drawContext.b as w1_2).m(scaleX, scaleY, pivot)
                                    t1.e_2.i0(scope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.m().j()
                                    drawContext.E(savedSize)
                                }
                            } finally {
                                (drawContext.b as w1_2).t(-translateX, -translateY)
                            }
                            canvas.j()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            // Once the content is final, prepareToDraw asks Android to prepare the
                            // pixels for drawing. The bitmap is then handed to q.o_2 through
                            // bitmapRef, together with the bounds, size and color filter.
                            bitmap.a.prepareToDraw()
                            bitmapRef.element = bitmap
                            drawResult = cacheScope.a(q.o_2(pathBounds, bitmapRef, bitmapSize, colorFilter))
                        }
                    } else if (outline is r1.f0_2) {
                        val brush = node.z
                        val roundRect = outline.e
                        // When za.l_2.D accepts the round rect, drawing goes through q.n_2 with
                        // the precomputed stroke values and no path; otherwise a path is built.
                        if (za.l_2.D(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = t1.i_2(strokeWidth, 0.0f, 0, 0, 30)
                            drawResult = cacheScope.a(q.n_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, halfStrokeOffset, insetSize, stroke))
                        } else {
                            if (node.x == null) {
                                node.x = q.l_2()
                            }
                            val cache = node.x!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = r1.k_2.a()
                                cache.d = borderPath
                            }
                            borderPath.g()
                            r1.h.a(borderPath, roundRect)
                            // Unless fillArea holds, an inner round rect is combined into
                            // borderPath with operation 0. It starts at strokeWidth on both axes,
                            // ends at roundRect.b() and roundRect.a() minus strokeWidth, and
                            // passes each corner radius through b2.c_2.K with strokeWidth.
                            if (!fillArea) {
                                val insetPath = r1.k_2.a()
                                val innerRight = roundRect.b() - strokeWidth
                                val innerBottom = roundRect.a() - strokeWidth
                                val topLeftRadius = b2.c_2.K(strokeWidth, roundRect.e)
                                val topRightRadius = b2.c_2.K(strokeWidth, roundRect.f)
                                val bottomLeftRadius = b2.c_2.K(strokeWidth, roundRect.h)
                                val bottomRightRadius = b2.c_2.K(strokeWidth, roundRect.g)
                                r1.h.a(
                                    insetPath,
                                    q1.d_2(strokeWidth, strokeWidth, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                                )
                                borderPath.f(borderPath, insetPath, 0)
                            }
                            drawResult = cacheScope.a(c0_2(27, borderPath, brush))
                        }
                    } else {
                        if (outline !is r1.e0_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.z
                        // With fillArea, the rectangle is drawn at offset 0 over the full size in
                        // style t1.h.a; otherwise it is offset by halfStroke and shrunk by one
                        // stroke. Example: a 100 by 60 size with strokeWidth 4 gives offset 2,2
                        // and an inset of 96 by 56.
                        val offset = if (fillArea) 0L else halfStrokeOffset
                        val rectSize = if (fillArea) cacheScope.a.d() else insetSize
                        val style: t1.f_2 = if (fillArea) t1.h.a else t1.i_2(strokeWidth, 0.0f, 0, 0, 30)
                        drawResult = cacheScope.a(q.m_2(brush, offset, rectSize, style))
                    }
                } else {
                    drawResult = cacheScope.a(p8.e_2(3))
                }
                drawResult
            }
            28 -> {
                val cpp = target as Ref.BooleanRef
                val node = p1 as e2_2
                // Once cpp.element is true it stays true and node is not cast. Before that, the
                // result is read from (node as e1_2).v, which throws for a node of another type.
                val found = if (!cpp.element) {
                    (node as e1_2).v
                } else {
                    true
                }
                cpp.element = found
                // The negation is returned, so the first node whose v is true yields false and so
                // does every call after it. Example: v values false, true, false give returns
                // true, false, false.
                !found
            }
            else -> { val clickable = target as q.x_2; if (clickable.C) { clickable.D.invoke() }; Unit }
        }
    }
}
