/*
 * Adapts a per-lesson content-type lambda into a function of a list index by looking up the lesson
 * at that index.
 */
package com.dorrevo.app.feature.playlist

internal class LessonContentTypeFunction(
    private val contentType: (PlaylistLesson) -> Any?,
    private val items: List<PlaylistLesson>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
