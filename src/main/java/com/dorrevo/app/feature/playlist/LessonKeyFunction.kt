/*
 * Turns a per-lesson key lambda into a key function of a list index over the given list.
 */
package com.dorrevo.app.feature.playlist

internal class LessonKeyFunction(
    private val key: (PlaylistLesson) -> Any,
    private val items: List<PlaylistLesson>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
