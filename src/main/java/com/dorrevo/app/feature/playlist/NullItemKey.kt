/*
 * Key function that ignores its item and returns null for any input.
 */
package com.dorrevo.app.feature.playlist

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
