/*
 * Each method passes its arguments to ReviewAnchor together with the context given at
 * construction. The class keeps no state and adds no logic.
 */
package com.dorrevo.app.feature.home

import android.content.Context

/**
 * [ReviewAnchorStore] 的生产实现，委托 [ReviewAnchor]。
 */
class PrefsReviewAnchorStore(private val appContext: Context) : ReviewAnchorStore {

    override fun peek(): String? = ReviewAnchor.peek(appContext)
    override fun current(refresh: Boolean): String? = ReviewAnchor.current(appContext, refresh)
    override fun set(lessonId: String) = ReviewAnchor.set(appContext, lessonId)
    override fun clearIfAnchored(lessonId: String) = ReviewAnchor.clearIfAnchored(appContext, lessonId)
    override fun clear() = ReviewAnchor.clear(appContext)
}
